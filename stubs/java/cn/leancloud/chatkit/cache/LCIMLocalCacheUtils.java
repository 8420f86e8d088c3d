package cn.leancloud.chatkit.cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Stand-in for the chat kit's file cache (not served): downloads a URL to a local path on a
 * background thread, unless the file is there already.
 */
public class LCIMLocalCacheUtils {
    public static void downloadFileAsync(final String url, final String localPath) {
        if (url == null || new File(localPath).exists()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File part = new File(localPath + ".part");
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (Exception e) {
                    part.delete();
                    return;
                }
                part.renameTo(new File(localPath));
            }
        }).start();
    }
}
