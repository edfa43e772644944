package com.elvano.analysis;

public class AnalysisSDK {
    private static final AnalysisSDK instance = new AnalysisSDK();

    public boolean isForeign;

    public static AnalysisSDK getInstance() {
        return instance;
    }

    public void reportEvent(String event, String appId, String content) {
    }
}
