package lanranor.com.lyclassify.utlis;

/**
 * Base64 编解码(标准字母表, 不换行)
 */
public class Base64 {

    private Base64() {
    }

    /**
     * 编码为不带换行的 Base64 字符串
     */
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    /**
     * 解码 Base64 字符串(可带换行)
     *
     * @throws IllegalArgumentException 不是合法的 Base64
     */
    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }
}
