/*
 * Callback for OkhttpUtilis.post, which passes the data object of successful responses.
 */
package lanranor.com.lyclassify.utlis;

import org.json.JSONObject;

interface NetCallBack<T> {
    void onResponse(JSONObject message);

    void onFailure(String reason);
}
