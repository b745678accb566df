/*
 * Re-exports CacheKeys entries under the names the home scan flow uses, and adds its own
 * check-date key and a mutable flag.
 */
package lanranor.com.lyclassify.constant;

/**
 * 首页扫码投递用到的常量
 */
public class Constants {
    public static boolean isHomeChecked = false;

    //每日检查账号类型的日期
    public static final String KEY_CHECK_DATE = "key_check_date";
    public static final String KEY_PHONE = CacheKeys.USER_PHONE;
    public static final String KEY_USER_TYPE = CacheKeys.USER_TYPE;
    public static final String KEY_PERSONAL_CITIZEN_ID = CacheKeys.GREEN_USER_ID;
    public static final String KEY_GROUP_CITIZEN_ID = CacheKeys.OWNER_ID;
    /**
     * Personal maps to the green type 0 and group to the owner type 2.
     */
    public static final int USER_TYPE_PERSONAL = CacheKeys.USER_TYPE_GREEN;
    public static final int USER_TYPE_GROUP = CacheKeys.USER_TYPE_OWNER;
}
