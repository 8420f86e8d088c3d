/*
 * Loads images from a URL into an ImageView through Glide, tied to the view's context.
 */
package com.jalvevel.healthbaba.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {
    public static void loadImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    /**
     * An avatar of size dp by dp.
     */
    public static void loadAvatar(ImageView view, String url, int size) {
        // Converts dp to pixels by screen density and truncates, so 40 dp at density 2.0 gives 80
        // pixels.
        int pixels = (int) (size * view.getResources().getDisplayMetrics().density);
        Glide.with(view.getContext()).load(url).override(pixels, pixels).into(view);
    }
}
