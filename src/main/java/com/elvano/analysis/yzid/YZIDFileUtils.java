package com.elvano.analysis.yzid;

import com.elvano.analysis.yzid.callback.OnYZIDCallback;

import java.io.File;

class YZIDFileUtils {
    static String getSdcardPath() {
        return "";
    }

    static void write(String content, File file) {
    }

    static class AccountReader implements Runnable {
        AccountReader(OnYZIDCallback callback, String path) {
        }

        @Override
        public void run() {
        }
    }
}
