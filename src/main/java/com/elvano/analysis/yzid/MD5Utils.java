package com.elvano.analysis.yzid;

import java.security.MessageDigest;

class MD5Utils {
    /**
     * 32-character lower-case hex MD5 of the UTF-8 bytes, or "" on failure.
     */
    static String md5Decode32(String content) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
