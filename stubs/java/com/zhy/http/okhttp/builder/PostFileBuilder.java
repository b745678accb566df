// Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: only what this app calls, written
// from its callers, over real OkHttp; callbacks are delivered on the main thread.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostFileBuilder extends OkHttpRequestBuilder<PostFileBuilder> {
    private File file;

    public PostFileBuilder file(File file) {
        this.file = file;
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        return new RequestCall(requestBuilder().url(url).post(body).build(), id);
    }
}
