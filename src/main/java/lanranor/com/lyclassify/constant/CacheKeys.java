/*
 * Holds the string keys for the local cache and a few mutable static values that pages share in
 * memory. Many constants are aliases assigned from one base key, so any of those names reads and
 * writes the same cache entry. The int constants give the stored values for user type and role.
 * The non-final statics keep their values only while the process lives.
 */
package lanranor.com.lyclassify.constant;

/**
 * 本地缓存（CacheUtils）的键，以及页面间共享的临时值。
 * 同一个值在不同页面下有不同的名字时，这些名字指向同一个键。
 */
public class CacheKeys {
    //登录手机号（LoginActivity.REMEMBER_PHONE_KEY）
    public static final String USER_PHONE = "remember_phone";
    /**
     * Each of these names equals USER_PHONE, so changing that one string moves all of them.
     */
    public static final String LOGIN_PHONE = USER_PHONE;
    public static final String TEL_NO = USER_PHONE;
    public static final String PHONE = USER_PHONE;
    public static final String KEY_PHONE = USER_PHONE;
    public static final String KEY_USER_PHONE = USER_PHONE;
    public static final String phoneKey = USER_PHONE;

    //登录密码
    public static final String USER_PASSWORD = "user_password";
    /**
     * The same entry as USER_PASSWORD.
     */
    public static final String KEY_PASSWORD = USER_PASSWORD;

    //当前账号：业主为业主id，绿色账户为账户id；也是提交时的市民id
    public static final String ACCOUNT_KEY = "account_key";
    /**
     * The aliases below all share account_key; ACCOUNT_ID further down is a separate entry despite
     * its similar name.
     */
    public static final String KEY_ACCOUNT_ID = ACCOUNT_KEY;
    public static final String KEY_USER_ID = ACCOUNT_KEY;
    public static final String USER_ID = ACCOUNT_KEY;
    public static final String CITIZEN_ID = ACCOUNT_KEY;
    public static final String KEY_CITIZEN_ID = ACCOUNT_KEY;
    public static final String citizenIdKey = ACCOUNT_KEY;

    //业主的账户id
    public static final String ACCOUNT_ID = "account_id";

    //绿色账户
    public static final String GREEN_USER_ID = "key_green_userid";
    public static final String KEY_GREEN_USER_ID = GREEN_USER_ID;
    public static final String GREEN_ID = GREEN_USER_ID;
    /**
     * Not an alias: green_account_id is an entry of its own, apart from GREEN_USER_ID.
     */
    public static final String GREEN_ACCOUNT_ID = "green_account_id";

    //绑定的业主（户）id
    public static final String OWNER_ID = "owner_id";
    public static final String KEY_OWNER_ID = OWNER_ID;
    public static final String BIND_OWNER_ID = OWNER_ID;

    //用户类型
    public static final String USER_TYPE = "user_type";
    public static final String KEY_USER_TYPE = USER_TYPE;
    public static final String KEY_IDENTITY_TYPE = USER_TYPE;
    public static final String ACCOUNT_TYPE = USER_TYPE;
    /**
     * Stored user types are 0 for green and 2 for owner; every other int name in this group maps
     * onto one of these two.
     */
    public static final int USER_TYPE_GREEN = 0;
    public static final int USER_TYPE_OWNER = 2;
    public static final int USER_TYPE_DEFAULT = USER_TYPE_GREEN;
    public static final int USER_TYPE_CITIZEN = USER_TYPE_OWNER;
    public static final int IDENTITY_GREEN_USER = USER_TYPE_GREEN;
    public static final int IDENTITY_OWNER = USER_TYPE_OWNER;

    //用户角色
    public static final String KEY_ROLE_TYPE = "role_type";
    /**
     * Values stored under KEY_ROLE_TYPE.
     */
    public static final int ROLE_DEFAULT = 0;
    public static final int ROLE_MULTI_COMMUNITY = 1;

    public static final String HOST_NAME = "host_name";
    public static final String KEY_NICK_NAME = HOST_NAME;
    public static final String ADDRESS = "address";
    public static final String KEY_ADDRESS = ADDRESS;
    public static final String CITY = "city";
    public static final String PROJECT_ID = "project_id";
    public static final String MUNIT_ID = "munit_id";
    public static final String MUNIT_NAME = "munit_name";
    public static final String COMMUNITY_ID = "community_id";
    /**
     * AREA_NAME and MUNIT_NAME are one key, so they hold one value.
     */
    public static final String AREA_NAME = MUNIT_NAME;
    public static final String ADDRESS_TYPE = "address_type";
    public static final String BIND_STATE = "bind_state";
    public static final String ZERO_TYPE_SEARCH_ID = "zero_type_search_id";
    public static final String TWO_TYPE_SEARCH_ID = "two_type_search_id";

    //预约回收选中的联系人
    public static String contactPerson = "";
    /**
     * Like contactPerson, these are in-memory statics rather than cache entries; all three are
     * empty again after the process restarts.
     */
    public static String contactPhone = "";
    public static String contactAddress = "";
    //未选过时用第一个联系人（AddressInfoListActivity 直接按它取列表项）
    public static final int DEFAULT_ADDRESS_INDEX = 0;
    /**
     * Mutable index of the chosen contact, starting at DEFAULT_ADDRESS_INDEX; it goes back to 0
     * when the process restarts.
     */
    public static int ADDRESS_POSITION = DEFAULT_ADDRESS_INDEX;

    /**
     * Process-wide flags that start false and are not persisted.
     */
    public static boolean needRefreshMine = false;
    public static boolean FLAG_SERVER = false;
    public static boolean isMoneyService = false;
}
