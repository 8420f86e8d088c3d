/*
 * Deletes files given as a File or a path, doing nothing for a null or missing file, and gives the
 * external storage root path ending in a slash.
 */
package com.jalvevel.healthbaba.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";

    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public static void deleteFileByPath(String path) {
        deleteFile(new File(path));
    }
}
