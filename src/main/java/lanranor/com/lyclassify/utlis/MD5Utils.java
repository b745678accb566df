package lanranor.com.lyclassify.utlis;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密工具
 */
public class MD5Utils {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private MD5Utils() {
    }

    /**
     * 对字符串(UTF-8)做MD5摘要
     *
     * @param s 原文, null按空串处理
     * @return 32位小写十六进制
     */
    public static String MD5(String s) {
        if (s == null) {
            s = "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(s.getBytes(Charset.forName("UTF-8")));
            char[] out = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                out[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // 每个JVM/Android都带MD5, 不会走到这里
            throw new IllegalStateException(e);
        }
    }
}
