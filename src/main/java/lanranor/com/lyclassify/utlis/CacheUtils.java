/*
 * Keeps app settings and session data in one private SharedPreferences file named by TABLE_NAME.
 * The simple put/get helpers write one typed value per key with commit, so each write is
 * synchronous, and the getters fall back to "", 0 or false. The per-account methods read the
 * current account from CacheKeys.ACCOUNT_KEY and add a suffix such as "area" or "community" to it,
 * so that data is kept separately for each account. Lists are Java-serialized and Base64-encoded
 * into strings. saveUserInfo sets that account key, and until it is stored the per-account getters
 * return null and the setters do nothing.
 */
package lanranor.com.lyclassify.utlis;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import lanranor.com.lyclassify.app.MyApplication;
import lanranor.com.lyclassify.app.bean.UserInfoBean;
import lanranor.com.lyclassify.app.bean.UserInfoBean2;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.home.bean.CommunitBean;

public class CacheUtils {

    /**
     * Every method shares this file name; changing it hides all values stored under the old name.
     */
    private static String TABLE_NAME = "ZJLY";


    public static void putBoolean(Context context, String key,
                                  boolean value) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME,
                context.MODE_PRIVATE);
        // commit writes to disk before it returns; the boolean it returns is ignored here and in
        // every other setter.
        sharedPreferences.edit().putBoolean(key, value).commit();

    }

    public static Boolean getBoolean(Context context, String key) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME,
                context.MODE_PRIVATE);
        // A missing key gives false, so the boxed result is never null.
        return sharedPreferences.getBoolean(key, false);
    }
    /**
     * 保存手机号
     */
    public static void putStringPhone(Context context, String key, String telNo) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, context.MODE_PRIVATE);
        sharedPreferences.edit().putString(key, telNo).commit();
    }

    /**
     * 获取手机号
     */
    public static String getStringPhone(Context context, String key) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, context.MODE_PRIVATE);
        // A missing key gives "" rather than null.
        return sharedPreferences.getString(key, "");
    }

    /**
     * 保存用户所在的市
     */

    public static void putCity(Context context, String key, String city) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, context.MODE_PRIVATE);
        sharedPreferences.edit().putString(key, city).commit();
    }

    /***
     * 返回市
     */
    public static String getCity(Context mContext, String cityKey) {

        SharedPreferences preferences = mContext.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        return preferences.getString(cityKey, "");
    }

    /**
     * 保存用户昵称
     */

    public static void putNickName(Context context, String key, String nickName) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, context.MODE_PRIVATE);
        sharedPreferences.edit().putString(key, nickName).commit();
    }

    /***
     * 返回用户昵称
     */
    public static String getNickName(Context mContext, String nickNameKey) {

        SharedPreferences preferences = mContext.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        return preferences.getString(nickNameKey, "");
    }

    /**
     * 保存用string类型
     */

    public static void putString(Context context, String key, String txt) {

        // Any exception from opening or editing the preferences is swallowed, so callers,
        // saveUserInfo included, get no sign that a write failed.
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, context.MODE_PRIVATE);
            sharedPreferences.edit().putString(key, txt).commit();
        } catch (Exception e) {

        }
    }

    /***
     * 返回string类型
     */
    public static String getString(Context mContext, String nickNameKey) {

        SharedPreferences preferences = mContext.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        return preferences.getString(nickNameKey, "");
    }

    /**
     * Like getString, but the literal text "null" is also turned into "": a stored "null" is
     * returned as "".
     */
    public static String getString2(Context mContext, String key) {

        SharedPreferences preferences = mContext.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        String string = preferences.getString(key, "");
        if (TextUtils.isEmpty(string) || "null".equals(string)) {
            return "";
        }
        return string;
    }


    /**
     * 保存int类型
     */

    public static void putInt(Context context, String key, int num) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, context.MODE_PRIVATE);
        sharedPreferences.edit().putInt(key, num).commit();
    }

    /***
     * 返回int类型
     */
    public static int getInt(Context mContext, String nickNameKey) {

        SharedPreferences preferences = mContext.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        // A missing key gives 0.
        return preferences.getInt(nickNameKey, 0);
    }

    /**
     * Serializes the object with Java serialization, then Base64-encodes it with DEFAULT flags,
     * which add line breaks that decode accepts. Any IOException gives null, including
     * NotSerializableException for a non-serializable element.
     */
    private static String Object2String(Object object) {
        ByteArrayOutputStream mobile = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        String string = null;
        try {
            oos = new ObjectOutputStream(mobile);
            oos.writeObject(object);
            string = new String(android.util.Base64.encode(mobile
                    .toByteArray(), android.util.Base64.DEFAULT));
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
            string = null;
        }
        return string;
    }

    /**
     * The input must be non-null Base64. Decoding runs before the try, so only failures while
     * reading the object stream, such as corrupt bytes or changed classes, become null.
     */
    private static Object String2Object(String string) {
        Object obj = null;
        byte[] mobileBytes = android.util.Base64.decode(string.getBytes(), android.util.Base64.DEFAULT);
        ByteArrayInputStream bis = new ByteArrayInputStream(mobileBytes);
        try {
            ObjectInputStream ois = new ObjectInputStream(bis);
            obj = ois.readObject();
            ois.close();
        } catch (Exception e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    // 以当前账号的值作为键保存对象
    public static void save(Object saveObject) {

        // Stores under the bare account value. When no account is set it falls back to the literal
        // key "id", whereas the other per-account methods skip the write.
        MyApplication.getInstance();
        SharedPreferences config = MyApplication.getContext().getSharedPreferences(
                TABLE_NAME, Context.MODE_PRIVATE);

        String accout = config.getString(CacheKeys.ACCOUNT_KEY, "id");

        String dataString = Object2String(saveObject);
        SharedPreferences.Editor editor = config.edit();
        editor.putString(accout, dataString);
        editor.commit();

    }

    /**
     * For account "A1" this reads "A1area". The result is whatever was serialized there, a List of
     * String from setAreaList, or null. Callers must cast it.
     */
    public static Object getAreaList() {
        Object result = null;
        MyApplication.getInstance();
        SharedPreferences config = MyApplication.getContext()
                .getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        String accout = config.getString(CacheKeys.ACCOUNT_KEY, null);
        if (accout != null) {
            String dataString = config.getString(accout + "area", null);
            if (dataString != null) {
                result = String2Object(dataString);
            }
        }

        return result;
    }


    /**
     * Reads "<account>community" and returns the deserialized CommunitBean list, or null if there
     * is no account, no value, or the stream fails to read.
     */
    public static Object getCommunityList() {
        Object result = null;
        MyApplication.getInstance();
        SharedPreferences config = MyApplication.getContext()
                .getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        String accout = config.getString(CacheKeys.ACCOUNT_KEY, null);
        if (accout != null) {
            String dataString = config.getString(accout + "community", null);
            if (dataString != null) {
                result = String2Object(dataString);
            }
        }

        return result;
    }

    /**
     * Returns the raw stored string; null if no account is set or nothing is stored.
     */
    public static String getCommunityId() {
        String result = null;
        MyApplication.getInstance();
        SharedPreferences config = MyApplication.getContext()
                .getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        String accout = config.getString(CacheKeys.ACCOUNT_KEY, null);
        if (accout != null) {
            String dataString = config.getString(accout + "communityid", null);
            result = dataString;

        }
        return result;
    }

    public static String getMunitId() {
        String result = null;
        MyApplication.getInstance();
        SharedPreferences config = MyApplication.getContext()
                .getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        String accout = config.getString(CacheKeys.ACCOUNT_KEY, null);
        if (accout != null) {
            String dataString = config.getString(accout + "munitid", null);
            result = dataString;

        }
        return result;
    }

    /**
     * Returns an Object, although setCommunityName only ever stores a String.
     */
    public static Object getCommunityName() {
        Object result = null;
        MyApplication.getInstance();
        SharedPreferences config = MyApplication.getContext()
                .getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        String accout = config.getString(CacheKeys.ACCOUNT_KEY, null);
        if (accout != null) {
            String dataString = config.getString(accout + "communityname", null);
            result = dataString;

        }
        return result;
    }


    /**
     * A null list or a missing account leaves storage unchanged. A failed serialization gives
     * null, and putString with null removes the existing key.
     */
    public static void setAreaList(List<String> areaList) {
        if (areaList != null) {
            MyApplication.getInstance();
            SharedPreferences config = MyApplication.getContext()
                    .getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
            String accout = config.getString(CacheKeys.ACCOUNT_KEY, null);
            if (accout != null) {
                String dataString = Object2String(areaList);
                SharedPreferences.Editor editor = config.edit();
                editor.putString(accout + "area", dataString);
                editor.commit();
            }

        }

    }

    /**
     * The CommunitBean elements must be Serializable; otherwise Object2String returns null and the
     * stored list is removed.
     */
    public static void setCommunityList(List<CommunitBean> communityList) {
        if (communityList != null) {
            MyApplication.getInstance();
            SharedPreferences config = MyApplication.getContext()
                    .getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
            String accout = config.getString(CacheKeys.ACCOUNT_KEY, null);
            if (accout != null) {
                String dataString = Object2String(communityList);
                SharedPreferences.Editor editor = config.edit();
                editor.putString(accout + "community", dataString);
                editor.commit();
            }
        }
    }

    /**
     * A null id is ignored. setMunitId and setCommunityName have no such guard, so for them null
     * removes the stored value.
     */
    public static void setCommunityId(String commuId) {
        if (commuId != null) {
            MyApplication.getInstance();
            SharedPreferences config = MyApplication.getContext()
                    .getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
            String accout = config.getString(CacheKeys.ACCOUNT_KEY, null);
            if (accout != null) {

                SharedPreferences.Editor editor = config.edit();
                editor.putString(accout + "communityid", commuId);
                editor.commit();
            }
        }
    }

    public static void setMunitId(String munitId) {
        MyApplication.getInstance();
        SharedPreferences config = MyApplication.getContext()
                .getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        String accout = config.getString(CacheKeys.ACCOUNT_KEY, null);
        if (accout != null) {


            SharedPreferences.Editor editor = config.edit();
            editor.putString(accout + "munitid", munitId);
            editor.commit();
        }

    }

    public static void setCommunityName(String commuName) {
        MyApplication.getInstance();
        SharedPreferences config = MyApplication.getContext()
                .getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        String accout = config.getString(CacheKeys.ACCOUNT_KEY, null);
        if (accout != null) {


            SharedPreferences.Editor editor = config.edit();
            editor.putString(accout + "communityname", commuName);
            editor.commit();
        }

    }


    //保存用户信息
    public static void saveUserInfo(Context context, UserInfoBean userInfo) {

        // When an owner with a non-empty accountId is present, the account key becomes ownerId and
        // the address is munitName followed by communityName. Otherwise HOST_NAME is blanked, the
        // account key becomes the green accountId, and the address is the city. The green fields
        // are read on both paths, so greenuser must be non-null.
        StringBuffer sb = new StringBuffer();
        UserInfoBean.OwnerBean owner = userInfo.getOwner();
        UserInfoBean.GreenuserBean greenuser = userInfo.getGreenuser();
        if (owner != null && !TextUtils.isEmpty(owner.getAccountId())) {
            // StringBuffer appends a null name as the text "null", so a missing munitName gives an
            // address that starts with "null".
            sb.append(owner.getMunitName()).append(owner.getCommunityName());
            String userName = owner.getHostName();
            putString(context, CacheKeys.HOST_NAME, userName);
            putInt(context, CacheKeys.USER_TYPE, CacheKeys.USER_TYPE_OWNER);
            // Changing ACCOUNT_KEY changes which "<account>…" entries every per-account getter and
            // setter uses from now on.
            putString(context, CacheKeys.ACCOUNT_KEY, owner.getOwnerId());


            putString(context, CacheKeys.PROJECT_ID, owner.getProjectId());
            putString(context, CacheKeys.MUNIT_ID, owner.getMunitId());
            putString(context, CacheKeys.ACCOUNT_ID, owner.getAccountId());

            //业主
            putString(context, "key_owner_kitchenqr", owner.kitchenQR);
            putString(context, "key_owner_otherqr", owner.otherQR);
            // key_host_name gets the community name; the host name itself goes to HOST_NAME.
            putString(context, "key_host_name", owner.getCommunityName());
            putString(context, "key_host_id", owner.getHostNo());

            putString(context, CacheKeys.MUNIT_NAME, owner.getMunitName());
            putString(context, CacheKeys.COMMUNITY_ID, owner.getCommunityId());


        } else {
            // The green path does not touch owner-only keys such as PROJECT_ID or MUNIT_ID, so
            // values from an earlier owner login stay stored.
            putString(context, CacheKeys.HOST_NAME, "");

            sb.append(greenuser.getCity());
            putInt(context, CacheKeys.USER_TYPE, CacheKeys.USER_TYPE_GREEN);
            putString(context, CacheKeys.ACCOUNT_KEY, greenuser.getAccountId());


        }
        //绿色账户
        putString(context, "key_green_account_kitchenqr", greenuser.kitchenQR);
        putString(context, "key_green_account_otherqr", greenuser.otherQR);
        putString(context, "key_green_account_host_name", greenuser.getCity());
        // The green host id is always stored as empty.
        putString(context, "key_green_account_host_id", "");
        putString(context, "key_green_userid", greenuser.getGreenUserId());

        putString(context, CacheKeys.GREEN_USER_ID, greenuser.getGreenUserId());
        putString(context, CacheKeys.GREEN_ACCOUNT_ID, greenuser.getAccountId());

        String detailAdress = sb.toString();
        sb.setLength(0);

        putString(context, CacheKeys.USER_PHONE, greenuser.getUserPhone());
        putString(context, CacheKeys.USER_PASSWORD, greenuser.getUserPassword());
        putString(context, CacheKeys.ADDRESS, detailAdress);



    }



    //保存用户信息
    public static void saveUserInfo(Context context, UserInfoBean2 userInfo) {

        // Applies the same mapping as the UserInfoBean overload, reading UserInfoBean2's fields
        // directly; the two need to change together.
        StringBuffer sb = new StringBuffer();


        UserInfoBean2.OwnerBean owner = userInfo.getOwnerBean();
        UserInfoBean2.GreenuserBean greenuser = userInfo.getGreenuserBean();
        if (owner != null && !TextUtils.isEmpty(owner.accountId)) {
            sb.append(owner.munitName).append(owner.communityName);
            String userName = owner.hostName;
            putString(context, CacheKeys.HOST_NAME, userName);
            putInt(context, CacheKeys.USER_TYPE, CacheKeys.USER_TYPE_OWNER);
            putString(context, CacheKeys.ACCOUNT_KEY, owner.ownerId);


            putString(context, CacheKeys.PROJECT_ID, owner.projectId);
            putString(context, CacheKeys.MUNIT_ID, owner.munitId);
            putString(context, CacheKeys.ACCOUNT_ID, owner.accountId);

            //业主
            putString(context, "key_owner_kitchenqr", owner.kitchenQR);
            putString(context, "key_owner_otherqr", owner.otherQR);
            putString(context, "key_host_name", owner.communityName);
            putString(context, "key_host_id", owner.hostNo);

            putString(context, CacheKeys.MUNIT_NAME, owner.munitName);
            putString(context, CacheKeys.COMMUNITY_ID, owner.communityId);


        } else {
            putString(context, CacheKeys.HOST_NAME, "");

            sb.append(greenuser.city);
            putInt(context, CacheKeys.USER_TYPE, CacheKeys.USER_TYPE_GREEN);
            putString(context, CacheKeys.ACCOUNT_KEY, greenuser.accountId);


        }
        //绿色账户
        putString(context, "key_green_account_kitchenqr", greenuser.kitchenQR);
        putString(context, "key_green_account_otherqr", greenuser.otherQR);
        putString(context, "key_green_account_host_name", greenuser.city);
        putString(context, "key_green_account_host_id", "");
        putString(context, "key_green_userid", greenuser.greenUserId);

        putString(context, CacheKeys.GREEN_USER_ID, greenuser.greenUserId);
        putString(context, CacheKeys.GREEN_ACCOUNT_ID, greenuser.accountId);

        String detailAdress = sb.toString();
        sb.setLength(0);

        putString(context, CacheKeys.USER_PHONE, greenuser.userPhone);
        putString(context, CacheKeys.USER_PASSWORD, greenuser.userPassword);
        putString(context, CacheKeys.ADDRESS, detailAdress);
    }


    /**
     * Only phone and password are blanked, to "" rather than removed; the account key and all
     * other session data remain.
     */
    public static void clearData(Context context) {
        putString(context, CacheKeys.USER_PHONE, "");
        putString(context, CacheKeys.USER_PASSWORD, "");

    }

    /**
     * Removes every key in the file, including ACCOUNT_KEY and every per-account entry.
     */
    public static void clear(Context context) {
        SharedPreferences config = context.getSharedPreferences(
                TABLE_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = config.edit();
        editor.clear().commit();
    }


}
