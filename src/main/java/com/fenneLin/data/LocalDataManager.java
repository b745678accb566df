/*
 * Keeps the SDK's local state in three stores: key/value settings in the preferences object from
 * AdSdk.getPreferences(), rows in the AdRecord and TaskRecord tables reached through
 * AdDatabase.getInstance, and small text files in app-private storage or at the root of external
 * storage. Each preference setter writes through a fresh editor, using apply() from API 9 up and
 * commit() below it, and each getter falls back to the caller's default when the read throws. The
 * user profile lives in one static UserInfo2 object and is mirrored as JSON under the "userInfo2"
 * preference, while the setup config string is cached in a static field after its first file read.
 * Most database and file failures are caught and printed, so callers get -1, null, false or a
 * default instead of an exception.
 */
package com.fenneLin.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;

import com.fenneLin.activityComm.DownloadService;
import com.fenneLin.adMgr.MTaskItem;
import com.fenneLin.adsdk.AdSdk;
import com.fenneLin.utils.DeviceUtils;
import com.fenneLin.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地数据管理 包括配置、数据库及文件管理
 *
 */
public class LocalDataManager {

	/**
	 * config(key value) save/get
	 * @param key
	 * @param value
	 */
	public static void putStringPref(String key,String value){
		// apply() exists only from GINGERBREAD (API 9) and queues the disk write; older devices
		// use the blocking commit(). Any exception, for example one from AdSdk.getPreferences(),
		// is swallowed, so the value may silently go unstored.
		try{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				AdSdk.getPreferences().edit().putString(key, value).apply();
			}else {
				AdSdk.getPreferences().edit().putString(key, value).commit();
			}
		}catch (Exception e){

		}
	}

	public static String getStringPref(String key,String value){
		// The caller's default is both the fallback passed to getString and the value kept if the
		// read throws, e.g. the ClassCastException that SharedPreferences raises when the key
		// holds a non-string value.
		String result=value;
		try{
			result=AdSdk.getPreferences().getString(key,value);
		}catch (Exception e){

		}
		return result;
	}

	/**
	 * config(key value) save/get
	 * @param key
	 * @param value
	 */
	public static void putBooleanPref(String key,boolean value){
		// Same API-level split and silent failure as putStringPref.
		try{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				AdSdk.getPreferences().edit().putBoolean(key, value).apply();
			}else {
				AdSdk.getPreferences().edit().putBoolean(key, value).commit();
			}
		}catch (Exception e){}
	}

	public static boolean getBooleanPref(String key,boolean value){
		boolean result=value;
		try{
			// A key written earlier as another type makes getBoolean throw ClassCastException,
			// which lands in the catch and yields the caller's default.
			result=AdSdk.getPreferences().getBoolean(key,value);
		}catch (Exception e){

		}
		return result;
	}

	/**
	 * config(key value) save/get
	 * @param key
	 * @param value
	 *
	 */
	public static void putLongPref(String key,long value){
		try{
			// apply() on API 9 and later, commit() below it; failures are dropped.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				AdSdk.getPreferences().edit().putLong(key, value).apply();
			}else {
				AdSdk.getPreferences().edit().putLong(key, value).commit();
			}
		}catch (Exception e){}

	}

	public static long getLongPref(String key,long value){
		long result=value;
		try{
			// Returns the passed default both for an absent key and for a read that throws.
			result=AdSdk.getPreferences().getLong(key,value);
		}catch (Exception e){

		}
		return result;
	}

	/**
	 * config(key value) save/get
	 * @param key
	 * @param value
	 */
	public static void putIntPref(String key,int value){
		try{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				// Same write path as the other setters; a failure leaves the old value in place.
				AdSdk.getPreferences().edit().putInt(key, value).apply();
			}else {
				AdSdk.getPreferences().edit().putInt(key, value).commit();
			}
		}catch (Exception e){}
	}

	public static int getIntPref(String key,int value){
		int result=value;
		try{
			// Default returned on absence or on any exception, such as a type mismatch.
			result=AdSdk.getPreferences().getInt(key,value);
		}catch (Exception e){

		}
		return result;
	}

	/**
	 * 存储浮点数到配置文件中
	 *
	 * @param key
	 * @param value
	 */
	public static void putFloatPref(String key, float value) {

		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				// apply() on API 9 and later, blocking commit() otherwise.
				AdSdk.getPreferences().edit().putFloat(key, value).apply();
			} else {
				AdSdk.getPreferences().edit().putFloat(key, value).commit();
			}
		} catch (Exception e) {
		}

	}

	public static float getFloatPref(String key, float value) {
		float result = value;
		try {
			// A key stored as int or long is not converted, so getFloat throws and the default is
			// returned.
			result = AdSdk.getPreferences().getFloat(key, value);
		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * 移除多个key，未传key时清空全部配置
	 * @param keys
	 * @see SharedPreferences.Editor#remove(String)
	 */
	public static void removePrefs(String... keys) {
		try {
			// A null or zero-length varargs array clears every key in the preferences file, so
			// removePrefs() with no arguments also wipes the saved "userInfo2" profile.
			if (keys == null || keys.length == 0) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
					AdSdk.getPreferences().edit().clear().apply();
				} else {
					AdSdk.getPreferences().edit().clear().commit();
				}
			} else {
				// All removals go through one editor, so they are written by a single apply or
				// commit.
				SharedPreferences.Editor editor = AdSdk.getPreferences().edit();
				for (String key : keys) {
					editor.remove(key);
				}
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
					editor.apply();
				} else {
					editor.commit();
				}
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Writes the string as UTF-8 to a file named .ymuid at the root of external storage, replacing
	 * earlier content. Returns true only if open and write both returned normally; any failure,
	 * including unmounted storage or a null argument, is caught and printed, and close errors in
	 * the finally block are printed too.
	 */
	public static boolean saveYmuid(String ymuid) {
		boolean result = false;
		FileOutputStream fis = null;
		try {
			String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".ymuid";
			fis = new FileOutputStream(path);
			fis.write(ymuid.getBytes("utf-8"));
			result = true;
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			try {
				fis.close();
			} catch (Throwable e2) {
				e2.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Reads the .ymuid file written by saveYmuid into a buffer sized from available() and decodes
	 * it as UTF-8. Returns null when the file cannot be opened or read.
	 */
	public static String loadYmuid() {
		String result = null;
		FileInputStream fos = null;
		try {
			String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".ymuid";
			fos = new FileInputStream(path);
			byte[] buffer = new byte[fos.available()];
			fos.read(buffer);
			result = new String(buffer, "utf-8");
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			try {
				fos.close();
			} catch (Throwable e2) {
				e2.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Builds one AdRecord row from the info and returns the new row id from AdDatabase.insert, or
	 * -1 if anything throws. Optional text columns are only put when non-empty, and returnId is
	 * stored as its decimal string. Like every database method here, it is static synchronized, so
	 * calls from different threads run one at a time on the class lock.
	 */
	public static synchronized long insertAdRecord(DownloadService.AdRecordInfo info) {
		long id = -1;
		try {
			ContentValues values = new ContentValues();
			values.put("url", info.url);
			if (StringUtils.isNotEmpty(info.packageName)) {
				values.put("package", info.packageName);
			}
			if (StringUtils.isNotEmpty(info.className)) {
				values.put("class", info.className);
			}
			if (StringUtils.isNotEmpty(info.taction)) {
				values.put("taction", info.taction);
			}
			values.put("name", info.name);
		    values.put("return_id",String.valueOf(info.returnId));
			// New records start in state 1, the state that hasPendingAdRecord matches.
			// markAdRecordDone moves a record to state 2.
			values.put("state", 1);
			// Wall-clock milliseconds; deleteExpiredAdRecords compares this column against now
			// minus one day.
			values.put("timestamp", System.currentTimeMillis());
			if (StringUtils.isNotEmpty(info.cpdUrls)){
				values.put("cpd_urls",info.cpdUrls);
			}
			if (StringUtils.isNotEmpty(info.cpaUrls)){
				values.put("cpa_urls",info.cpaUrls);
			}
			if (StringUtils.isNotEmpty(info.cppdUrls)) {
				values.put("cppd_urls", info.cppdUrls);
			}
			if (StringUtils.isNotEmpty(info.clickId)){
				values.put("click_id",info.clickId);
			}
			id = AdDatabase.getInstance(AdSdk.getContext()).insert("AdRecord", values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}


	public static synchronized void markAdRecordDone(long id) {
		try {
			// The id goes through %d, so only a number is placed into the SQL text.
			AdDatabase.getInstance(AdSdk.getContext()).execSql(String.format("UPDATE AdRecord SET state = 2 WHERE id = %d", id));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static synchronized void deleteAdRecord(long id) {
		try {
			AdDatabase.getInstance(AdSdk.getContext()).execSql(String.format("DELETE FROM AdRecord WHERE id = %d", id));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static synchronized void updateAdRecordPackage(long id, String packageName) {
		try {
			// escapeSql doubles single quotes so the name can sit inside the '%s' literal, e.g.
			// a'b becomes 'a''b'. A null name is formatted as the text null inside the quotes.
			AdDatabase.getInstance(AdSdk.getContext()).execSql(String.format("UPDATE AdRecord SET package = '%s' WHERE id = %d", escapeSql(packageName), id));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escapeSql(String value) {
		// Returns null for null, which String.format then prints as the four letters null.
		return value == null ? null : value.replace("'", "''");
	}


	/**
	 * True when at least one row with exactly this url is still in state 1, i.e. inserted but not
	 * yet marked done. False on no match, a null cursor or any exception.
	 */
	public static synchronized boolean hasPendingAdRecord(String url) {
		AdDatabase.CursorWrapper cursor = null;
		try {
			cursor = AdDatabase.getInstance(AdSdk.getContext()).query(String.format("SELECT id FROM AdRecord WHERE url = '%s' AND state == 1", escapeSql(url)), null);

			if (cursor == null) {
				return false;
			}
			int count = cursor.getCount();
			if (count > 0) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on the early returns as well, so the cursor is closed whichever path exits the
			// method.
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}

	/**
	 * Because rows of every state go, findAdRecordByPackage returns null once all of a package's
	 * records are older than a day.
	 */
	public static synchronized void deleteExpiredAdRecords() {
		try {
			// Deletes every row older than one day, whatever its state. The
			// cutoff is 24*60*60*1000 = 86,400,000 ms, which fits in an int before it is
			// subtracted from the long time.
			AdDatabase.getInstance(AdSdk.getContext()).execSql(String.format("DELETE FROM AdRecord WHERE timestamp < %d", System.currentTimeMillis() - 24 * 60 * 60 * 1000));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * ORDER BY id DESC LIMIT 0,1 selects the newest row for the package, and the loop body returns
	 * on its first pass. url, name, cpd_urls and cppd_urls are not copied onto the result.
	 */
	public static synchronized DownloadService.AdRecordInfo findAdRecordByPackage(String packageName) {
		AdDatabase.CursorWrapper cursor = null;
		try {
			cursor = AdDatabase.getInstance(AdSdk.getContext()).query(String.format("SELECT * FROM AdRecord WHERE package = '%s' ORDER BY id DESC LIMIT 0,1", escapeSql(packageName)), null);

			while (cursor != null && cursor.moveToNext()) {
				DownloadService.AdRecordInfo info = new DownloadService.AdRecordInfo();
				info.id = cursor.getLong(cursor.getColumnIndex("id"));
				// return_id was written as a string by insertAdRecord; here it is read back as a
				// long with 0 passed as the default.
				info.returnId=cursor.getLongOrDefault(cursor.getColumnIndex("return_id"),0L);
				info.packageName = packageName;
				info.className = cursor.getStringOrDefault(cursor.getColumnIndex("class"), "");
				info.taction = cursor.getStringOrDefault(cursor.getColumnIndex("taction"), "");
				info.timestamp = cursor.getLongOrDefault(cursor.getColumnIndex("timestamp"), 0l);
				info.state = cursor.getIntOrDefault(cursor.getColumnIndex("state"), 0);
				// Unlike the other text columns, cpa_urls passes null rather than "" as its
				// default.
				info.cpaUrls = cursor.getStringOrDefault(cursor.getColumnIndex("cpa_urls"), null);
				info.clickId = cursor.getStringOrDefault(cursor.getColumnIndex("click_id"), "");
				return info;
			}


		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * Reads an app-private file from the context's files directory into a String using the
	 * platform default charset. Returns null when the file is missing, reports zero available
	 * bytes, or reading throws.
	 */
	public static String readFileText(Context context, String fileName) {
		FileInputStream fis = null;
		String result = null;
		try {
			fis = context.openFileInput(fileName);
			int length = fis.available();
			if (length > 0) {
				byte[] buffer = new byte[length];
				while (fis.read(buffer) != -1) {
				}
				result = new String(buffer);
			}
		} catch (Exception e) {
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * Writes content to fileName plus ".bak" first, then, only if that write completed, renames
	 * the .bak file onto fileName. For "ibk_setup_config.json" the data first lands in
	 * "ibk_setup_config.json.bak". A failed write, including a null content, leaves the previous
	 * target file untouched.
	 */
	public static void saveFileSafely(Context context,String fileName,String content){
		FileOutputStream fos = null;
		boolean written = false;
		String fileNameBak = fileName+".bak";
		try {
			fos = context.openFileOutput(fileNameBak, Context.MODE_PRIVATE);
			fos.write(content.getBytes());
			fos.flush();
			written = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
					File fileBak = context.getFileStreamPath(fileNameBak);
					File file = context.getFileStreamPath(fileName);
					// written gates both steps, so after a failed write the target is neither
					// created nor replaced.
					if (written && !file.exists()){
						file.createNewFile();
					}
					// The .bak file is deleted only when renameTo reports success; otherwise it
					// stays on disk.
					if (written && fileBak.renameTo(file)){
						fileBak.delete();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The one process-wide profile returned by getUserInfo; saveUserInfo, restoreUserInfo and
	 * clearUserInfo all change this same object, so any caller holding the reference sees their
	 * changes.
	 */
	private static UserInfo2 userInfo=new UserInfo2();

	/**
	 * Mutable holder whose setters return this for chaining; only loggedIn, userId and token have
	 * getters.
	 */
	public static class UserInfo2 {
		private boolean loggedIn=false;
		private long userId=0;
		private String token="";
		private String userName="";
		private String imgUrl="";
		private String displayName="";

		public UserInfo2 setUserId(long userId) {
			this.userId = userId;
			return this;
		}
		public UserInfo2 setToken(String token) {
			this.token = token;
			return this;
		}
		public UserInfo2 setLoggedIn(boolean loggedIn) {
			this.loggedIn = loggedIn;
			return this;
		}
		public boolean isLoggedIn() {
			return loggedIn;
		}
		public long getUserId() {
			return userId;
		}

		public UserInfo2 setUserName(String userName) {
			this.userName = userName;
			return this;
		}
		public UserInfo2 setDisplayName(String displayName) {
			this.displayName = displayName;
			return this;
		}
		public String getToken() {
			return token;
		}
		public UserInfo2 setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
			return this;
		}
	}
	/**
	 * Updates the in-memory profile first, keeping nulls as passed, then stores a JSON copy under
	 * "userInfo2" with nulls turned into "" and the current IMEI from DeviceUtils added, so
	 * restoreUserInfo can check the device. A JSONException leaves memory updated but the
	 * preference unchanged.
	 */
	public static void saveUserInfo(long userId,String token,String userName,String displayName,String imgUrl,boolean loggedIn) {
		userInfo.setUserId(userId)
				.setToken(token)
				.setUserName(userName)
				.setDisplayName(displayName)
				.setImgUrl(imgUrl)
				.setLoggedIn(loggedIn);
		try {
			JSONObject jsonObject=new JSONObject();
			jsonObject.put("userId",userId);
			jsonObject.put("imei",DeviceUtils.getImei());
			jsonObject.put("token",token==null?"":token);
			jsonObject.put("userName",userName==null?"":userName);
			jsonObject.put("displayName",displayName==null?"":displayName);
			jsonObject.put("imgUrl",imgUrl==null?"":imgUrl);
			jsonObject.put("isLogin",loggedIn);
			putStringPref("userInfo2",jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Loads the "userInfo2" JSON into userInfo. With nothing saved, new JSONObject("") throws and
	 * the catch leaves the profile untouched. When userId is above 0, a stored imei that differs
	 * case-insensitively from the current one clears the profile; a match applies isLogin,
	 * defaulting to true. A userId of 0 leaves loggedIn unchanged.
	 */
	public static void restoreUserInfo() {
		try {
			String config= getStringPref("userInfo2", "");
			JSONObject jsonObject=new JSONObject(config);
				userInfo.setUserId(jsonObject.optLong("userId",0))
							.setToken(jsonObject.optString("token",""))
							.setUserName(jsonObject.optString("userName",""))
							.setDisplayName(jsonObject.optString("displayName",""))
							.setImgUrl(jsonObject.optString("imgUrl",""));
				if (userInfo.getUserId()>0){
					// optString returns "" for a missing imei, so an entry saved without one never
					// matches a non-empty device IMEI, and a null current IMEI never matches at
					// all.
					if (!jsonObject.optString("imei").equalsIgnoreCase(DeviceUtils.getImei())){
						clearUserInfo();
					}else{
						userInfo.setLoggedIn(jsonObject.optBoolean("isLogin",true));
					}
				}
		}catch (Exception e){

		}
	}
	/**
	 * Resets only the in-memory profile; the "userInfo2" preference keeps its JSON, so a later
	 * restoreUserInfo can bring the profile back.
	 */
	public static void clearUserInfo() {
		userInfo.setUserId(0).setLoggedIn(false).setToken("").setUserName("").setDisplayName("").setImgUrl("");
	}
	public static UserInfo2 getUserInfo(){
		return userInfo;
	}
	/**
	 * 本地持久化配置信息
	 **/
	private static String setupConfig = null;

	/**
	 * Lazily loads ibk_setup_config.json. A null or empty cached value counts as not loaded, so a
	 * missing or empty file is read again on every call.
	 */
	public synchronized static String getSetupConfig() {
		if (StringUtils.isNotEmpty(setupConfig)) {
			return setupConfig;
		}
		String config = readFileText(AdSdk.getContext(), "ibk_setup_config.json");
		setupConfig = config;
		return setupConfig;
	}

	/**
	 * The cache is updated before the file write, so it holds the new value even if saveFileSafely
	 * fails.
	 */
	public static synchronized void setSetupConfig(String setupConfig) {
		LocalDataManager.setupConfig = setupConfig;
		saveFileSafely(AdSdk.getContext(),"ibk_setup_config.json",setupConfig);
	}

	/**
	 * Only builds the path of a download folder under external storage; nothing here creates the
	 * directory.
	 */
	public static String getDownloadDir() {
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "download";
		return path;
	}

	/********************* 任务记录  **********************/

	public static synchronized void updateTaskItem(MTaskItem taskItem) {
		// Writes back only taskCount and complete, to the TaskRecord row matched by the item's
		// database id rather than its taskId.
		try {
			ContentValues values = new ContentValues();
			values.put("taskCount", taskItem.getTaskCount());
			values.put("complete", taskItem.getComplete());
			AdDatabase.getInstance(AdSdk.getContext()).update("TaskRecord", values, "id=?", new String[]{String.valueOf(taskItem.getId())});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns every item into a row and passes the whole list to AdDatabase.batchReplace in one
	 * call. The id column is not set, and an empty list is still handed over.
	 */
	public static synchronized void insertTaskItems(List<MTaskItem> items) {
		try {
			List<ContentValues> contentValuesList = new ArrayList<ContentValues>();
			for (int i = 0; i < items.size(); i++) {
				MTaskItem item = items.get(i);
				ContentValues values = new ContentValues();
				values.put("taskId", item.getTaskId());
				values.put("adClickDeep", item.getAdClickDeep());
				values.put("adDuration", item.getAdDuration());
				values.put("channelCode", item.getChannelCode());
				values.put("coinRewardCount", item.getCoinRewardCount());
				values.put("complete", item.getComplete());
				values.put("taskCount", item.getTaskCount());
				values.put("description", item.getDescription());
				values.put("linkUrl", item.getLinkUrl());
				values.put("name", item.getName());
				values.put("skipType", item.getSkipType());
				values.put("totalTaskCount", item.getTotalTaskCount());
				values.put("bigPack", item.getBigPack());
				contentValuesList.add(values);
			}
			AdDatabase.getInstance(AdSdk.getContext()).batchReplace("TaskRecord", contentValuesList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes every TaskRecord row; catches Throwable, wider than the Exception caught by the
	 * other database methods.
	 */
	public static synchronized void clearTaskRecords() {
		try {
			AdDatabase.getInstance(AdSdk.getContext()).execSql("DELETE FROM TaskRecord");
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns one incomplete non-bigPack task with taskCount above 0, or null. skipType 0 means no
	 * skipType filter; any other value is bound as the skipType argument. Without ORDER BY, SQLite
	 * chooses which matching row comes first. The calls pass 30 and 2 as the defaults for
	 * adDuration and adClickDeep.
	 */
	public static synchronized MTaskItem loadTaskItem(int skipType) {
		AdDatabase.CursorWrapper cursor = null;
		try {
			if (skipType == 0) {
				cursor = AdDatabase.getInstance(AdSdk.getContext()).query("SELECT * FROM TaskRecord WHERE complete=0 AND taskCount>0 AND bigPack=0 LIMIT 1", null);
			} else {
				cursor = AdDatabase.getInstance(AdSdk.getContext()).query("SELECT * FROM TaskRecord WHERE skipType=? AND complete=0 AND taskCount>0 AND bigPack=0 LIMIT 1", new String[]{String.valueOf(skipType)});
			}
			while (cursor.moveToNext()) {
				MTaskItem item = new MTaskItem();
				item.setId(cursor.getLong(cursor.getColumnIndex("id")));
				item.setTaskId(cursor.getLongOrDefault(cursor.getColumnIndex("taskId"), 0));
				item.setComplete(cursor.getIntOrDefault(cursor.getColumnIndex("complete"), 0));
				item.setTaskCount(cursor.getIntOrDefault(cursor.getColumnIndex("taskCount"), 0));
				item.setLinkUrl(cursor.getStringOrDefault(cursor.getColumnIndex("linkUrl"), null));
				item.setDescription(cursor.getStringOrDefault(cursor.getColumnIndex("description"), null));
				item.setName(cursor.getStringOrDefault(cursor.getColumnIndex("name"), null));
				item.setChannelCode(cursor.getStringOrDefault(cursor.getColumnIndex("channelCode"), null));
				item.setCoinRewardCount(cursor.getIntOrDefault(cursor.getColumnIndex("coinRewardCount"), 0));
				item.setAdDuration(cursor.getIntOrDefault(cursor.getColumnIndex("adDuration"), 30));
				item.setAdClickDeep(cursor.getIntOrDefault(cursor.getColumnIndex("adClickDeep"), 2));
				item.setSkipType(cursor.getIntOrDefault(cursor.getColumnIndex("skipType"), 0));
				item.setTotalTaskCount(cursor.getIntOrDefault(cursor.getColumnIndex("totalTaskCount"), 0));
				// bigPack comes from the query's own filter rather than from the row.
				item.setBigPack(0);
				return item;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * Returns {SUM(taskCount), SUM(totalTaskCount)} over non-bigPack rows with skipType 1; rows
	 * (3, 5) and (2, 4) give {5, 9}. The aggregate yields one row even for no matches, with both
	 * sums SQL NULL and 0 passed as the default. null comes back only when the query or read
	 * throws.
	 */
	public static synchronized int[] getTaskCountTotals() {
		AdDatabase.CursorWrapper cursor = null;
		try {
			cursor = AdDatabase.getInstance(AdSdk.getContext()).query("SELECT SUM(taskCount), SUM(totalTaskCount) FROM TaskRecord WHERE skipType=1 AND bigPack=0", null);
			while (cursor.moveToNext()) {
				int taskCount = cursor.getIntOrDefault(0, 0);
				int totalTaskCount = cursor.getIntOrDefault(1, 0);
				return new int[]{taskCount, totalTaskCount};
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * Same row mapping as loadTaskItem but limited to bigPack=1 and with no skipType filter, so at
	 * most one such task is returned.
	 */
	public static synchronized MTaskItem loadBigPackTaskItem() {
		AdDatabase.CursorWrapper cursor = null;
		try {
			cursor = AdDatabase.getInstance(AdSdk.getContext()).query("SELECT * FROM TaskRecord WHERE complete=0 AND taskCount>0 AND bigPack=1 LIMIT 1", null);
			while (cursor.moveToNext()) {
				MTaskItem item = new MTaskItem();
				item.setId(cursor.getLong(cursor.getColumnIndex("id")));
				item.setTaskId(cursor.getLongOrDefault(cursor.getColumnIndex("taskId"), 0));
				item.setComplete(cursor.getIntOrDefault(cursor.getColumnIndex("complete"), 0));
				item.setTaskCount(cursor.getIntOrDefault(cursor.getColumnIndex("taskCount"), 0));
				item.setLinkUrl(cursor.getStringOrDefault(cursor.getColumnIndex("linkUrl"), null));
				item.setDescription(cursor.getStringOrDefault(cursor.getColumnIndex("description"), null));
				item.setName(cursor.getStringOrDefault(cursor.getColumnIndex("name"), null));
				item.setChannelCode(cursor.getStringOrDefault(cursor.getColumnIndex("channelCode"), null));
				item.setCoinRewardCount(cursor.getIntOrDefault(cursor.getColumnIndex("coinRewardCount"), 0));
				item.setAdDuration(cursor.getIntOrDefault(cursor.getColumnIndex("adDuration"), 30));
				item.setAdClickDeep(cursor.getIntOrDefault(cursor.getColumnIndex("adClickDeep"), 2));
				item.setSkipType(cursor.getIntOrDefault(cursor.getColumnIndex("skipType"), 0));
				item.setTotalTaskCount(cursor.getIntOrDefault(cursor.getColumnIndex("totalTaskCount"), 0));
				item.setBigPack(1);
				return item;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
