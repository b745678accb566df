/*
 * Passes the string to MdUtlis.md5, substituting an empty string for null.
 */
package lanranor.com.lyclassify.utlis;

import com.example.oss.config.MdUtlis;

/**
 * MD5加密工具
 */
public class MD5Utils {

    private MD5Utils() {
    }

    /**
     * 对字符串(UTF-8)做MD5摘要, null按空串处理, 返回32位小写十六进制
     */
    public static String MD5(String s) {
        return MdUtlis.md5(s == null ? "" : s);
    }
}
