/*
 * Parses a payment result string made of semicolon-separated key={value} segments into a status, a
 * memo and a result text, and reports whether the status code means success (9000) or pending
 * (8000).
 */
package com.elvano.sdk.platform.module.pay;

import android.text.TextUtils;

public class AlipayResult {
    String resultStatus;
    String result;
    String memo;

    /**
     * 解析形如 resultStatus={...};memo={...};result={...} 的支付结果
     */
    public AlipayResult(String rawResult) {
        // Any exception, such as a null input or a segment with no closing brace, is caught here
        // and leaves the fields not yet reached as null.
        try {
            String[] split = rawResult.split(";");
            for (String s : split) {
                if (s.startsWith("resultStatus")) {
                    resultStatus = extractValue(s, "resultStatus");
                }
                if (s.startsWith("result")) {
                    result = extractValue(s, "result");
                }
                if (s.startsWith("memo")) {
                    memo = extractValue(s, "memo");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the text between "key={" and the segment's last "}"; for "memo={ok}" that is
     * substring(6, 8), which gives "ok".
     */
    private String extractValue(String part, String key) {
        key += "={";
        int i = part.indexOf(key);
        return part.substring(i + key.length(), part.lastIndexOf("}"));
    }

    public String getResult() {
        return result;
    }

    public boolean isSuccess() {
        return TextUtils.equals(resultStatus, "9000");
    }

    public boolean isPending() {
        return TextUtils.equals(resultStatus, "8000");
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={"
                + memo + "};result={" + result + "}";
    }
}
