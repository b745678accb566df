// Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: only what this app calls, written
// from its callers, over real OkHttp; callbacks are delivered on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    private final int id;
    private Call call;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public Call getCall() {
        return call;
    }

    public Response execute() throws IOException {
        call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        return call.execute();
    }

    public void execute(Callback callback) {
        final Callback cb = callback == null ? Callback.NONE : callback;
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        cb.onBefore(request, id);
        call = utils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                fail(utils, cb, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        fail(utils, cb, call, new IOException("Canceled"));
                    } else if (!response.isSuccessful()) {
                        fail(utils, cb, call, new IOException("request failed, response code is: " + response.code()));
                    } else {
                        final Object result = cb.parseNetworkResponse(response, id);
                        utils.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onResponse(result, id);
                                cb.onAfter(id);
                            }
                        });
                    }
                } catch (Exception e) {
                    fail(utils, cb, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(OkHttpUtils utils, final Callback cb, final Call call, final Exception e) {
        utils.post(new Runnable() {
            @Override
            public void run() {
                cb.onError(call, e, id);
                cb.onAfter(id);
            }
        });
    }

    public void cancel() {
        if (call != null) call.cancel();
    }
}
