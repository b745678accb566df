// Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: only what this app calls, written
// from its callers, over real OkHttp; callbacks are delivered on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {
    /** What a request with no callback reports to. */
    public static final Callback NONE = new Callback() {
        @Override
        public Object parseNetworkResponse(Response response, int id) {
            return null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(Object response, int id) {
        }
    };

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    /** progress runs from 0 to 1. */
    public void inProgress(float progress, long total, int id) {
    }

    /** Runs on the network thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
