package lanranor.com.lyclassify.constant;

/**
 * 本地缓存的键
 */
public class CacheKeys {
    public static final String ACCOUNT_KEY = "account_key";
    public static final String ACCOUNT_ID = "account_id";
    public static final String ADDRESS = "address";
    public static final String COMMUNITY_ID = "community_id";
    public static final String GREEN_ACCOUNT_ID = "green_account_id";
    public static final String GREEN_USER_ID = "green_user_id";
    public static final String HOST_NAME = "host_name";
    public static final String MUNIT_ID = "munit_id";
    public static final String MUNIT_NAME = "munit_name";
    public static final String PROJECT_ID = "project_id";
    public static final String USER_PASSWORD = "user_password";
    public static final String USER_PHONE = "remember_phone";
    public static final String USER_TYPE = "user_type";

    public static final int USER_TYPE_OWNER = 1;
    public static final int USER_TYPE_GREEN = 2;
}
