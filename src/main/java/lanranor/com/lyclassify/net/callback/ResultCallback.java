/*
 * Common base for the app's OkHttp callbacks. Every error is logged, and a short failure toast is
 * shown through the application context unless the message says the socket was closed or the call
 * was cancelled.
 */
package lanranor.com.lyclassify.net.callback;

import android.util.Log;
import android.widget.Toast;

import com.zhy.http.okhttp.callback.Callback;

import lanranor.com.lyclassify.app.MyApplication;

import okhttp3.Call;

/**
 * 回调基类
 */
public abstract class ResultCallback<T> extends Callback<T> {
    private static final String TAG = "BaseCallBack";

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e(TAG, "onError: ---------" + e.getMessage());
        // A null message passes both checks and so still shows the toast; only the two exact texts
        // suppress it.
        if (MyApplication.getContext() != null && !"Socket closed".equals(e.getMessage()) && !"Canceled".equals(e.getMessage())) {
            Toast.makeText(MyApplication.getContext(), "服务器请求失败", Toast.LENGTH_SHORT).show();
        }
    }

}
