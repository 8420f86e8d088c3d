package cn.leancloud.chatkit.utils;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the chat kit's path helper (not served): audio files are cached by message id.
 */
public class LCIMPathUtils {
    public static String getAudioCachePath(Context context, String id) {
        File dir = new File(context.getCacheDir(), "audio");
        dir.mkdirs();
        return new File(dir, id).getAbsolutePath();
    }
}
