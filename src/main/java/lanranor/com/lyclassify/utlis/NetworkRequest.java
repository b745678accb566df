package lanranor.com.lyclassify.utlis;

import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

/**
 * 表单方式的网络请求
 */
public class NetworkRequest {

    private NetworkRequest() {
    }

    /**
     * 以表单(application/x-www-form-urlencoded)提交参数, 结果在主线程回调
     *
     * @param url      地址
     * @param params   表单参数
     * @param context  作为请求的tag, 可用 OkHttpUtils.getInstance().cancelTag(context) 取消
     * @param callback 回调
     */
    public static void doPost(String url, HashMap<String, String> params, Context context, StringCallback callback) {
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .tag(context)
                .build()
                .execute(callback);
    }
}
