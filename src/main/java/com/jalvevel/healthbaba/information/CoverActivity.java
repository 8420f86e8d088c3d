/*
 * Lets the user pick a cover, either from the images in the assets' covers folder, each row
 * showing its bitmap beside the name, or through the system image picker, whose image is first
 * copied into the cache directory. Both paths end in done, which sets RESULT_OK with EXTRA_COVER
 * and finishes; CreateMaterialActivity tells the two kinds apart by the ASSET prefix.
 */
package com.jalvevel.healthbaba.information;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvevel.healthbaba.R;
import com.jalvevel.healthbaba.utils.BitmapUtils;
import com.jalvevel.healthbaba.utils.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 类介绍：设置封面. Offers the preset backgrounds of the assets' covers folder (handed back as
 * "file:///android_asset/covers/NAME") and an image picked from the phone (handed back as the path
 * of its copy), under EXTRA_COVER.
 */
public class CoverActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    public static final String EXTRA_COVER = "cover";
    /**
     * Package-visible so CreateMaterialActivity can recognise asset covers and strip this prefix
     * before loading them.
     */
    static final String ASSET = "file:///android_asset/";
    private static final String FOLDER = "covers/";
    private String[] names;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover);
        try {
            // AssetManager.list takes the folder without its trailing slash, so "covers/" becomes
            // "covers"; it returns bare file names, to which FOLDER is prepended when loading or
            // returning one.
            names = getAssets().list(FOLDER.substring(0, FOLDER.length() - 1));
        } catch (IOException e) {
            // With no readable folder the list is just empty and only the pick button remains
            // useful.
            names = new String[0];
        }
        ListView list = findViewById(R.id.cover_list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(),
                        BitmapUtils.getBitmap(getContext(), FOLDER + names[position])), null, null, null);
                return row;
            }
        });
        list.setOnItemClickListener(this);
        findViewById(R.id.cover_pick).setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        done(ASSET + FOLDER + names[position]);
    }

    @Override
    public void onClick(View v) {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker is the only request started here, so the request code is not checked; a
        // cancel leaves this screen open.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The copy is named by a timestamp in the app's cache directory, and its absolute path is
        // what goes back to the caller.
        File file = new File(getCacheDir(), TimeUtils.getTimeStamp() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // When the copy fails nothing is returned and the screen stays open for another
            // choice.
            return;
        }
        done(file.getAbsolutePath());
    }

    private void done(String cover) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_COVER, cover));
        finish();
    }
}
