/*
 * Produces a Base64 signature of a string. It decodes privateKey with Base64Codec into a PKCS#8
 * key spec, builds an RSA private key from it, signs the UTF-8 bytes of content with the Signature
 * algorithm named by SIGN_ALGORITHM, and encodes the signature bytes with Base64Codec. Any
 * exception, such as a malformed key, is printed and the method returns null, so null means
 * signing failed.
 */
package com.elvano.sdk.platform.module.pay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA签名公共类
 *  
 */
public class RsaSign {
    private static final String KEY_ALGORITHM = "RSA";
    private static final String SIGN_ALGORITHM = "";
    private static final String CHARSET = "UTF-8";

    /**
     * 用私钥对信息生成数字签名
     * 
     * @param content
     *            待签名数据
     * @param privateKey
     *            私钥(BASE64编码)
     * @return 签名
     */
    public static String sign(String content, String privateKey) {
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
                    Base64Codec.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance(KEY_ALGORITHM);
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            java.security.Signature signature = java.security.Signature
                    .getInstance(SIGN_ALGORITHM);

            signature.initSign(priKey);
            signature.update(content.getBytes(CHARSET));

            byte[] signed = signature.sign();

            return Base64Codec.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
