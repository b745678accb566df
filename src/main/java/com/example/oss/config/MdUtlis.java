/*
 * Static string helpers: md5 hashes the UTF-8 bytes of a string into lowercase hex, and getSign
 * signs the UTF-8 bytes with an RSA key decoded from Base64 PKCS#8 text and returns a Base64
 * signature. Both encode text through the shared UTF_8 constant, so the same input always yields
 * the same bytes. md5 rethrows failures unchecked, while getSign swallows them and returns null.
 */
package com.example.oss.config;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class MdUtlis {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * MD5摘要
     *
     * @param content 内容
     * @return 32位小写十六进制
     */
    public static String md5(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes(UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes from sign-extending, so each byte gives
                // exactly two hex digits, e.g. byte -1 becomes "ff" and 10 becomes "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // The failure is wrapped unchecked, so callers need no try block.
            throw new RuntimeException(e);
        }
    }

    /**
     * RSA签名(SHA1withRSA)
     *
     * @param content    待签名内容
     * @param privateKey Base64编码的PKCS#8私钥
     * @return Base64编码的签名，失败返回null
     */
    public static String getSign(String content, String privateKey) {
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(key);
            signature.update(content.getBytes(UTF_8));
            // NO_WRAP keeps the Base64 signature on one line, without the line breaks DEFAULT
            // would insert.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as malformed Base64 or a key that is not valid PKCS#8 RSA, is
            // printed and reported as null, so callers must check for null.
            return null;
        }
    }

}
