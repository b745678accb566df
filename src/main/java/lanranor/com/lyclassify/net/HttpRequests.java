/*
 * Static helpers that send requests through OkHttpUtils and hand the reply to the caller's
 * callback. The form style puts one pre-serialized string into a paramsEntity parameter of a GET
 * query or POST form. The JSON style posts a string body as application/json; charset=utf-8 and
 * adds the stored token as an lyzhtoken header. Overloads differ by tag (none, Activity, support
 * Fragment or Context, which the library can cancel requests by) and by callback type, whose
 * bounded response class selects the method. The ResultCallback2 and ResponseCallback3 postJson
 * variants delegate to postJsonWithToken with the token required and login needed.
 */
package lanranor.com.lyclassify.net;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import lanranor.com.lyclassify.net.bean.ApiResponse;
import lanranor.com.lyclassify.net.bean.BaseResponse;
import lanranor.com.lyclassify.net.bean.BaseResponse2;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.net.callback.ResponseCallback3;
import lanranor.com.lyclassify.net.callback.ResultCallback;
import lanranor.com.lyclassify.net.callback.ResultCallback2;
import lanranor.com.lyclassify.utlis.CacheUtils;

import okhttp3.MediaType;

public class HttpRequests {

    //get请求，参数放入paramsEntity
    @Deprecated
    public static <T extends BaseResponse> void getWithParams(@NonNull String url,
                                                              @NonNull String appDataString,
                                                              ResponseCallback<T> resultCallback) {
        // No tag is set, so this request is not grouped with a screen's other requests for
        // cancellation.
        OkHttpUtils
                .get()
                .url(url)
                .addParams("paramsEntity", appDataString)
                .build()
                .execute(resultCallback);
    }

    /**
     * get请求方法
     *
     * @param url
     * @param key
     * @param parameter
     * @param resultCallback2
     * @param <T>
     */
    public static <T extends BaseResponse> void getWithParams(@NonNull String url,
                                                              @NonNull String key,
                                                              @NonNull String parameter,
                                                              ResponseCallback<T> resultCallback2) {
        // The caller chooses the parameter name instead of paramsEntity; the value goes into the
        // query string.
        OkHttpUtils
                .get()
                .url(url)
                .addParams(key, parameter)
                .build()
                .execute(resultCallback2);

    }

    //post请求，参数放入paramsEntity
    @Deprecated
    public static <T extends BaseResponse> void postWithParams(@NonNull String url,
                                                               @NonNull String appDataString,
                                                               ResponseCallback<T> resultCallback) {
        // post() with addParams sends the string as a form field rather than a query parameter.
        OkHttpUtils
                .post()
                .url(url)
                .addParams("paramsEntity", appDataString)
                .build()
                .execute(resultCallback);
    }

    //get请求，以activity为tag
    public static <T extends BaseResponse> void getWithParams(Activity tag,
                                                              @NonNull String url,
                                                              @NonNull String jsonEntity,
                                                              ResponseCallback<T> resultCallBack) {
        // Tagging with the Activity groups the request under that screen for cancellation.
        OkHttpUtils
                .get()
                .url(url)
                .addParams("paramsEntity", jsonEntity)
                .tag(tag)
                .build()
                .execute(resultCallBack);
    }

    /**
     * Same request as the ResponseCallback version above; only the callback type, bounded by
     * BaseResponse2, differs and decides which overload Java picks.
     */
    public static <T extends BaseResponse2> void getWithParams(Activity tag,
                                                               @NonNull String url,
                                                               @NonNull String jsonEntity,
                                                               ResultCallback2<T> resultCallback2) {
        OkHttpUtils
                .get()
                .url(url)
                .addParams("paramsEntity", jsonEntity)
                .tag(tag)
                .build()
                .execute(resultCallback2);
    }

    public static <T extends BaseResponse> void postWithParams(Activity tag,
                                                               @NonNull String url,
                                                               @NonNull String appDataString,
                                                               ResponseCallback<T> resultCallback) {
        OkHttpUtils
                .post()
                .url(url)
                .addParams("paramsEntity", appDataString)
                .tag(tag)
                .build()
                .execute(resultCallback);
    }

    //get请求，以fragment为tag
    public static <T extends BaseResponse> void getWithParams(Fragment fragment,
                                                              @NonNull String url,
                                                              @NonNull String jsonEntity,
                                                              ResponseCallback<T> resultCallBack) {
        // Fragment here is the support-library class, so a platform Fragment does not match this
        // overload.
        OkHttpUtils
                .get()
                .url(url)
                .addParams("paramsEntity", jsonEntity)
                .tag(fragment)
                .build()
                .execute(resultCallBack);
    }

    /**
     * Fragment-tagged counterpart of the Activity POST, sending the same paramsEntity form field.
     */
    public static <T extends BaseResponse> void postWithParams(Fragment fragment,
                                                               @NonNull String url,
                                                               @NonNull String appDataString,
                                                               ResponseCallback<T> resultCallback) {
        OkHttpUtils
                .post()
                .url(url)
                .addParams("paramsEntity", appDataString)
                .tag(fragment)
                .build()
                .execute(resultCallback);
    }


    /**
     * post参数为json对象
     *
     * @param tag
     * @param isToken        true-需要接口token验证口令 false-无需接口token验证口令
     * @param url
     * @param jsonEntity
     * @param resultCallback
     * @param <T>
     */
    public static <T> void postJson(Activity tag, boolean isToken, @NonNull String url, String jsonEntity, ResultCallback<T> resultCallback) {

        // The builder is kept in a variable so the token header can be added before building, and
        // only when isToken is true.
        PostStringBuilder postStringBuilder = OkHttpUtils.postString().tag(tag).url(url).mediaType(MediaType.parse("application/json; charset=utf-8")).content(jsonEntity);

        if (isToken) {
            // The token is read through CacheUtils with the Activity as context on each call, so a
            // new login takes effect on the next request.
            postStringBuilder.addHeader("lyzhtoken", CacheUtils.getString(tag, "token"));
        }

        // build() turns the builder into a call, and execute() sends it and hands the reply to
        // resultCallback.
        postStringBuilder.build().execute(resultCallback);

    }

    /**
     * post参数为json对象
     *
     * @param jsonEntity
     * @param resultCallback
     * @param <T>
     */
    public static <T extends BaseResponse> void postJson(Context context, @NonNull String url, String jsonEntity, ResponseCallback<T> resultCallback) {
        // Unlike the Activity version, this always adds the token header and has no isToken
        // switch.
        OkHttpUtils.postString()
                .addHeader("lyzhtoken", CacheUtils.getString(context, "token"))
                .url(url)
                .tag(context)
                .content(jsonEntity)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(resultCallback);
    }

    //post参数为json对象
    public static <T extends BaseResponse2> void postJson(Context context, @NonNull String url, String jsonEntity, ResultCallback2<T> resultCallback2) {
        // Sends ResultCallback2 posts through postJsonWithToken, the same path the
        // ResponseCallback3 overload below uses for its callback type.
        postJsonWithToken(context, url, jsonEntity, resultCallback2);
    }

    public static <T extends ApiResponse> void postJson(Context context, @NonNull String url, String jsonEntity, ResponseCallback3<T> resultCallback) {
        postJsonWithToken(context, url, jsonEntity, resultCallback);
    }

    //post参数为json对象
    public static <T extends BaseResponse2> void postJsonWithToken(Context context, @NonNull String url, String jsonEntity, ResultCallback2<T> resultCallback2) {

        // The fixed flags true and false mean the header is added whether or not a token is
        // stored.
        postJsonWithToken(true, false, context, url, jsonEntity, resultCallback2);

    }

    //post参数为json对象
    public static <T extends BaseResponse2> void postJsonWithToken(boolean isToken, boolean noLoginCan, Context context, @NonNull String url, String jsonEntity, ResultCallback2<T> resultCallback2) {

        PostStringBuilder requests = OkHttpUtils.postString();

        // isToken false sends no header. isToken true with noLoginCan true sends the header only
        // when the stored token is non-empty. isToken true with noLoginCan false always sends the
        // stored value.
        if (isToken) {
            if (noLoginCan) {
                String token = CacheUtils.getString(context, "token");
                if (!TextUtils.isEmpty(token)) {
                    requests.addHeader("lyzhtoken", CacheUtils.getString(context, "token"));
                }
            } else {
                requests.addHeader("lyzhtoken", CacheUtils.getString(context, "token"));
            }
        }

        // url, tag, body and content type are applied after the optional header, and the Context
        // passed in becomes the tag.
        requests
                .url(url)
                .tag(context)
                .content(jsonEntity)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(resultCallback2);
    }

    public static <T extends ApiResponse> void postJsonWithToken(Context context, @NonNull String url, String jsonEntity, ResponseCallback3<T> resultCallback) {

        // Applies the same fixed flags as the ResultCallback2 overload, so the token header is
        // always added here too.
        postJsonWithToken(true, false, context, url, jsonEntity, resultCallback);

    }


    /**
     * 为支持游客登录业务处理
     *
     * @param isToken        true-需要token
     * @param noLoginCan     true-未登录可运行（本地token存在时才添加）  false-未登录不可运行（总是添加本地token）
     * @param context
     * @param url
     * @param jsonEntity
     * @param resultCallback
     * @param <T>
     */
    public static <T extends ApiResponse> void postJsonWithToken(boolean isToken, boolean noLoginCan, Context context, @NonNull String url, String jsonEntity, ResponseCallback3<T> resultCallback) {

        PostStringBuilder request = OkHttpUtils.postString();

        // Same three-way token rule as the ResultCallback2 version; the two bodies differ only in
        // callback type and have to be kept in step.
        if (isToken) {
            //是否登录前就可以操作（登录后为正规token，登录前为临时token值）
            if (noLoginCan) {
                String token = CacheUtils.getString(context, "token");
                // A guest with no stored token sends the request without lyzhtoken rather than
                // with an empty header.
                if (!TextUtils.isEmpty(token)) {
                    request.addHeader("lyzhtoken", CacheUtils.getString(context, "token"));
                }
            } else {
                //登录后才可以操作
                request.addHeader("lyzhtoken", CacheUtils.getString(context, "token"));
            }
        }

        request
                .url(url)
                .tag(context)
                .content(jsonEntity)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(resultCallback);

    }

}
