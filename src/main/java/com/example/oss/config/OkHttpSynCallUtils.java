/*
 * Sends a JSON string as a blocking POST and hands back the OkHttp Response.
 */
package com.example.oss.config;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;

public class OkHttpSynCallUtils {

    public static Response postSynCall(String url, String ParamsEntity) {
        Response response =null;
        try {
            // Blocks the calling thread until the reply arrives, so callers must be off the main
            // thread; non-2xx replies are returned, and only an IOException yields null.
            response = OkHttpUtils.postString().url(url)
                    .mediaType(MediaType.parse("application/json;charset=UTF-8"))
                    .content(ParamsEntity)
                    .build()
                    .execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

}
