// Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: only what this app calls, written
// from its callers, over real OkHttp; callbacks are delivered on the main thread.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final List<Object[]> files = new ArrayList<>();

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            for (Object[] part : files) {
                String filename = (String) part[1];
                String type = URLConnection.guessContentTypeFromName(filename);
                multipart.addFormDataPart((String) part[0], filename,
                        RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), (File) part[2]));
            }
            body = multipart.build();
        }
        // Upload progress is never reported here, unlike okhttputils, which wraps a form body to
        // count bytes sent and calls the callback's inProgress.
        return new RequestCall(requestBuilder().url(url).post(body).build(), id);
    }
}
