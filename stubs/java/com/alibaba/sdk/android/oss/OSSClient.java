// Stand-in for the Aliyun OSS Android SDK (com.alibaba.sdk.android.oss), which no registry serves: only what this app calls, written from its callers.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a file with an HTTP PUT to {@code <endpoint>/<bucket>/<objectKey>}, sending the
 * security token in {@code x-oss-security-token} and the upload callback settings, when set,
 * as Base64 JSON in {@code x-oss-callback} and {@code x-oss-callback-var}.
 */
public class OSSClient implements OSS {

    private final String endpoint;
    private volatile OSSCredentialProvider credentialProvider;
    private final OkHttpClient httpClient = new OkHttpClient();

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        this.endpoint = endpoint.contains("://") ? endpoint : "http://" + endpoint;
        this.credentialProvider = credentialProvider;
    }

    @Override
    public void updateCredentialProvider(OSSCredentialProvider credentialProvider) {
        this.credentialProvider = credentialProvider;
    }

    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        // The address is path-style, endpoint/bucket/key, whereas the OSS SDK by default puts the
        // bucket into the host name, as bucket.endpoint/key.
        HttpUrl url = HttpUrl.get(endpoint).newBuilder()
                .addPathSegment(request.getBucketName())
                .addPathSegments(request.getObjectKey())
                .build();
        File file = new File(request.getUploadFilePath());
        if (!file.isFile()) {
            throw new ClientException("Upload file not found: " + file, null);
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody body = RequestBody.create(
                MediaType.parse(type != null ? type : "application/octet-stream"), file);
        Request.Builder builder = new Request.Builder().url(url).put(body);
        // Only the security token goes out: no Authorization signature is computed from the access
        // key pair, which the OSS SDK computes and adds to each request.
        String token = credentialProvider.getSecurityToken();
        if (token != null) {
            builder.header("x-oss-security-token", token);
        }
        if (request.getCallbackParam() != null) {
            builder.header("x-oss-callback", base64Json(request.getCallbackParam()));
        }
        if (request.getCallbackVars() != null) {
            builder.header("x-oss-callback-var", base64Json(request.getCallbackVars()));
        }
        try (Response response = httpClient.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                String raw = response.body() != null ? response.body().string() : "";
                String requestId = response.header("x-oss-request-id");
                throw new ServiceException(response.code(), errorCode(raw, response),
                        requestId != null ? requestId : "", url.host(), raw);
            }
            return new PutObjectResult();
        } catch (IOException e) {
            throw new ClientException("Upload of " + file + " to " + url + " failed: " + e, e);
        }
    }

    @Override
    public void asyncPutObject(final PutObjectRequest request,
                               final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        // A new thread is started for each upload and nothing is returned, while the OSS SDK's
        // asyncPutObject returns an OSSAsyncTask that can be cancelled or waited on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PutObjectResult result = putObject(request);
                    callback.onSuccess(request, result);
                } catch (ClientException e) {
                    callback.onFailure(request, e, null);
                } catch (ServiceException e) {
                    callback.onFailure(request, null, e);
                }
            }
        }, "oss-put").start();
    }

    private static String base64Json(Map<String, String> map) {
        String json = new JSONObject(map).toString();
        return Base64.encodeToString(json.getBytes(java.nio.charset.Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    // The <Code> of an XML error body, or the HTTP status line's code.
    private static String errorCode(String raw, Response response) {
        int start = raw.indexOf("<Code>");
        int end = raw.indexOf("</Code>");
        if (start >= 0 && end > start) {
            return raw.substring(start + 6, end);
        }
        return String.valueOf(response.code());
    }
}
