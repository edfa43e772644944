package com.elvano.analysis;

public class AnalysisLog {
    public static void d(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void w(String tag, String msg) {
    }
}
