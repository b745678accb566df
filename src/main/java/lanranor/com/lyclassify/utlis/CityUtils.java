/*
 * Finds the device's city and caches it. The constructor chooses a location provider and reads its
 * last known fix; if there is one, getLocation sends a reverse-geocoding GET to the map geocoder.
 * On a reply, the JSONP wrapper is stripped, the city is saved with CacheUtils.putCity, and
 * CityResult.citySucceed is called. The lookup starts inside the constructor, so setCityResult has
 * to be called before the reply is handled.
 */
package lanranor.com.lyclassify.utlis;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.net.ApiUrls;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CityUtils {
    private final View view;
    /**
     * Holds the last error message or the stripped reply body; only the network callback uses it.
     */
    private String result = "";
    private Context mContext;
    private String provider;
    private Location location;
    private final LocationManager locationManager;

    public CityUtils(Activity context, View view) {
        this.mContext = context;
        this.view = view;
        // 获取到 LocationManager 服务
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 获取Location Provider
        provider = judgeProvider(locationManager);

        // With no provider, judgeProvider has already shown its toast and no request is made.
        if (provider != null) {
            // 获取当前位置，这里只用到了经纬度
            location = locationManager.getLastKnownLocation(provider);

            // getLastKnownLocation returns a cached fix and can be null, for example when the
            // provider has never had a fix; in that case only a toast is shown.
            if (location != null) {

                getLocation(location);

            } else {
                Toast.makeText(context, "暂时无法获得当前位置", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 根据经纬度请求当前所在城市
     *
     * @param location
     */
    public void getLocation(Location location) {
        // 获取纬度：
        String latitude = "" + location.getLatitude();
        // 获取经度：
        String longitude = "" + location.getLongitude();
        // Latitude comes before longitude: 30.5 and 120.1 give
        // "location=30.5,120.1&output=json&pois=0". callback=renderReverse makes the reply
        // JSONP-wrapped.
        String stringBuffer = ApiUrls.at("http://api.map.baidu.com/geocoder/v2/?ak=YOUR_BAIDU_MAP_AK&callback=renderReverse&location=")
                + latitude + "," + longitude + "&output=json&pois=0";//当前位置经纬度
        GetOkhttp(stringBuffer);
    }

    /**
     * The network provider is preferred over GPS, and only providers that are currently enabled
     * are considered.
     */
    private String judgeProvider(LocationManager locationManager) {

        List<String> prodiverlist = locationManager.getProviders(true);
        String provide;

        if (prodiverlist.contains(LocationManager.NETWORK_PROVIDER)) {
            provide = LocationManager.NETWORK_PROVIDER;// 网络定位
        } else if (prodiverlist.contains(LocationManager.GPS_PROVIDER)) {
            provide = LocationManager.GPS_PROVIDER;// GPS定位
        } else {
            Toast.makeText(mContext, "没有可用的位置提供器", Toast.LENGTH_SHORT).show();
            provide = null;
        }
        return provide;
    }

    //根据经纬度获取到城市的名字
    private void GetOkhttp(String method) {

        OkHttpUtils
                .get()
                .url(method)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure, only the message is kept; the stored city stays as it was
                        // and no callback fires.
                        Log.e("df", "onError: " + e.getMessage());
                        result = e.getMessage();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Log.e("df", "onPostExecute: " + result);
                            // Strips the "renderReverse&&renderReverse(" wrapper and then every
                            // parenthesis in the text, including any inside address values.
                            result = response.replace("renderReverse&&renderReverse", "");
                            result = result.replace("(", "");
                            result = result.replace(")", "");
                            JSONObject jSONObject = new JSONObject(result);
                            JSONObject resultObject = jSONObject.getJSONObject("result");
                            JSONObject addressComponentObject = resultObject.getJSONObject("addressComponent");
                            // optString gives "" when "city" is absent, and that empty value is
                            // still stored.
                            String city = addressComponentObject.optString("city");
                            CacheUtils.putCity(mContext, CacheKeys.CITY, city);
                            cityResult.citySucceed();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public CityResult getCityResult() {
        return cityResult;
    }

    private CityResult cityResult;

    public void setCityResult(CityResult cityResult) {
        this.cityResult = cityResult;
    }

    public interface CityResult {
        void citySucceed();
    }
}
