/*
 * Keeps a yzid copy on external storage. write replaces a file's content in one step.
 * YZIDFileReader is a Runnable to hand to an executor: it reads the file off the main thread, then
 * delivers the trimmed text to its callback on the main thread. Both swallow I/O errors after
 * logging them, so callers see either nothing or "".
 */
package com.elvano.analysis.yzid;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.elvano.analysis.AnalysisLog;
import com.elvano.analysis.yzid.callback.OnYZIDCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The yzid copy kept on external storage, so it outlives the app's own data.
 */
class YZIDFileUtils {
    /**
     * Absolute path of the primary external storage root, to which callers join their file name.
     */
    static String getSdcardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * FileOutputStream truncates an existing file, so the old content is replaced, not appended
     * to.
     */
    static void write(String content, File file) {
        try {
            FileOutputStream out = new FileOutputStream(file);
            out.write(content.getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            AnalysisLog.w("YZIDFileUtils", "write " + file + ": " + e);
        }
    }

    /**
     * Reads the file ("" when it is missing or unreadable) and hands the content to the callback on
     * the main thread, whose Looper the callers need.
     */
    static class YZIDFileReader implements Runnable {
        private final OnYZIDCallback callback;
        private final String path;

        /**
         * Holds the callback and path until run is called on the executor's thread.
         */
        YZIDFileReader(OnYZIDCallback callback, String path) {
            this.callback = callback;
            this.path = path;
        }

        @Override
        public void run() {
            String content = "";
            File file = new File(path);
            // A missing path or a directory is skipped and delivers "".
            if (file.isFile()) {
                try {
                    InputStream in = new FileInputStream(file);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                    in.close();
                    // Trim drops the whitespace or newlines around the stored id.
                    content = out.toString("UTF-8").trim();
                } catch (IOException e) {
                    AnalysisLog.w("YZIDFileUtils", "read " + path + ": " + e);
                }
            }
            final String yzid = content;
            // The callback is always posted to the main Looper, never called on the reading
            // thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.callback(yzid);
                }
            });
        }
    }
}
