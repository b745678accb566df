/*
 * Static helpers that check, convert and serialize strings: a phone-number check, number parsing
 * that falls back to zero, a digit-only check, a filter for province names, and two builders that
 * turn a string map or a RecyclableBean list into JSON text. The methods keep no state. Both JSON
 * builders catch JSONException themselves and still return a string.
 */
package lanranor.com.lyclassify.utlis;

import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import lanranor.com.lyclassify.home.bean.RecyclableBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringUtils {
    // 判断是否为手机号码
    public static boolean isPhone(String str) throws PatternSyntaxException {
        // Anchored at both ends, so the input must be exactly eleven digits starting with 1:
        // "13812345678" passes, while ten digits or a leading "+86" fail.
        String regExp = "^(1)\\d{10}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);

        return m.matches();
    }

    /**
     * 将Map拼接为Json字符串
     * @param map map参数
     * @return json字符串
     */
    @WorkerThread
    public @NonNull static String formatMap(@NonNull Map<String,String> map){
        String json = "" ;
        JSONObject jsonObject = new JSONObject();
        try {
            // An empty map yields an empty string, not "{}".
            if(map.size() <= 0) {
                return json;
            }else {
                Set<String> keySet = map.keySet();
                for(String s:keySet){
                    // Values under these two keys hold JSON array text and are nested as real
                    // arrays, so "[1,2]" becomes an array rather than a quoted string; an empty or
                    // null value becomes [].
                    if("recyclable".equals(s) || "bigRecyclable".equals(s)){
                        String jsonStr = map.get(s);
                        if(TextUtils.isEmpty(jsonStr)){
                            jsonObject.put(s,new JSONArray());
                        }else {
                            // Malformed array text throws here and ends the loop, so the result
                            // holds only the keys put before it, in the map's key-set order.
                            JSONArray jsonArray = new JSONArray(jsonStr);
                            jsonObject.put(s,jsonArray);
                        }
                    }else {
                        jsonObject.put(s,map.get(s));
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        json = jsonObject.toString();

        return json;
    }

    public static String checkProvince(String provinceName){
        // Returns an empty string for these four names and the input unchanged otherwise,
        // including null.
        if ("北京".equals(provinceName) || "天津".equals(provinceName) || "重庆".equals(provinceName) || "上海".equals(provinceName)){
            return "";
        }
        return provinceName;
    }

    /**
     * 把bag集合转成json数组字符串
     * @param mDetailsBeanList
     * @return
     */
    public static String parseToJsonArray(List<RecyclableBean> mDetailsBeanList) {
        String json = "" ;
        // A null or empty list yields an empty string rather than "[]".
        if (mDetailsBeanList == null || mDetailsBeanList.size() == 0)
            return json;
        JSONArray array = new JSONArray();
        try {
            for (int i = 0;  i < mDetailsBeanList.size() ; i++){
                JSONObject jsonObject=new JSONObject();
                RecyclableBean bagBean = mDetailsBeanList.get(i);
                jsonObject.put("goodsName",bagBean.goodsName);
                jsonObject.put("goodsCount",bagBean.goodsCount);
                jsonObject.put("garKind",bagBean.garKind);
                array.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        json = array.toString();
        return json;
    }

    public static long stringToLong(String content){
        long time = 0 ;
        // Null, empty or unparsable input returns 0, so "12a" and "12.5" both give 0 here, the
        // same result as a parsed "0".
        if(!TextUtils.isEmpty(content)){
            try {
                time = Long.valueOf(content);
            } catch (Exception e) {

            }
        }
        return time;
    }
    public static double stringToDouble(String content){
        double time = 0 ;
        // "12.5" parses to 12.5 here; null, empty or unparsable input returns 0.
        if(!TextUtils.isEmpty(content)){
            try {
                time = Double.valueOf(content);
            } catch (Exception e) {

            }
        }
        return time;
    }

    public static int stringToInt(String content){
        int time = 0 ;
        // Values beyond int range, such as "3000000000", fail to parse and return 0.
        if(!TextUtils.isEmpty(content)){
            try {
                time = Integer.valueOf(content);
            } catch (Exception e) {

            }
        }
        return time;
    }

    /**
     * 判断是否为纯数字(空字符串视为数字)
     * @param str
     * @return
     */
    public static  boolean isNumeric(String str){

        // The empty check runs first, so null and "" return true; otherwise only ASCII digits
        // pass, so "-1" and "1.5" return false.
        if(!TextUtils.isEmpty(str)){
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher isNum = pattern.matcher(str);
            if( !isNum.matches() ){
                return false;
            }
        }
        return true;
    }
}
