/*
 * Uploads files to an OSS bucket using temporary STS credentials fetched from the app's own
 * backend and cached through SpUtils. init stores the Application and base URI in static fields
 * and builds a client from the cached credentials. Before each upload, upData compares the cached
 * expiration with the clock; once it has passed, upData runs the two-step token exchange
 * (initAppAccess, then initStsAccess) synchronously and rebuilds the client. The static upData
 * runs the per-file uploads on an RxJava io thread and delivers the paths on the main thread. init
 * must run before any upload or getMoule, since both read the static application.
 */
package com.example.oss.config;

import android.app.Application;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.example.oss.bean.AppAccessBean;
import com.example.oss.bean.ModulePathsBean;
import com.example.oss.bean.StsAccessBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class OssUtils {
    /**
     * application and baseUri are set only by init and are read by every upload and by getMoule.
     */
    private static Application application;
    private static String baseUri;

    private String oss_version = "1.0";

    /**
     * Replaced in upData whenever the cached credentials have expired; upData returns null while
     * it is still unset.
     */
    private static OSS oss;

    public static String oss_appid = "YOUR_OSS_APP_ID";

    private static OssUtils ossUtils;

    /**
     * Set from the matched module on each upload and sent as the x:moduleid callback variable;
     * when no module matches, it keeps the value from an earlier call.
     */
    String moduleid = "";

    /**
     * Lazily creates the single shared instance; the null check inside the lock stops two threads
     * that both saw null from creating two.
     */
    public static OssUtils with() {
        if (ossUtils == null) {
            synchronized (OssUtils.class) {
                if (ossUtils == null) {
                    ossUtils = new OssUtils();
                }
            }
        }
        return ossUtils;
    }

    //初始化
    public void init(Application app, String baseUri) {
        OssUtils.application = app;
        OssUtils.baseUri = baseUri;
        // Fixed endpoint used only for this first client; after a refresh, upData switches to the
        // endpoint the backend returned.
        String endpoint = "http://oss-cn-hangzhou.aliyuncs.com";
        SpUtils spUtils = SpUtils.with(application);
        String tempAK = spUtils.getString(ConfigUtils.tempAK);
        String tempSK = spUtils.getString(ConfigUtils.tempSK);
        String securityToken = spUtils.getString(ConfigUtils.securityToken);

        // Uses whatever credentials an earlier refresh cached; they are not checked here, because
        // upData checks the expiration before each upload.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(tempAK, tempSK, securityToken);

        oss = new OSSClient(application, endpoint, credentialProvider);
    }

    //获取accessToken接口
    private void initAppAccess() {
        // The same millisecond time goes into the timestamp and the MD5 sign (appid + version +
        // time, concatenated as strings), and is passed on to initStsAccess for its sign.
        long time = System.currentTimeMillis();
        AppAccessBean appAccessBean = new AppAccessBean(oss_appid, oss_version, "" + time,
                MdUtlis.md5(oss_appid + oss_version + time));
        if (gson == null) gson = new Gson();
        String content = gson.toJson(appAccessBean);
        // Blocking call; this runs on the uploading thread, which the static upData places on an
        // io scheduler.
        Response response = OkHttpSynCallUtils.postSynCall(baseUri + UriUtils.GET_APP_ACCESS, content);
        if (response == null) {
            toast("令牌获取失败");
        } else {
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                if (body != null) {
                    try {
                        String datas = body.string();
                        JSONObject jsonObject = new JSONObject(datas);
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data != null) {
                            // Only a body with a data object moves on to the second step; any
                            // other reply ends the refresh without storing new credentials.
                            initStsAccess(data.optString("accessToken"), data.optString("privateKey"), data.optString("publicKey"), time);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {

                try {
                    toast(response.message());

                } catch (Exception e) {
                    toast("令牌获取失败");
                }
            }

        }
    }

    /**
     * Created on first use by either token step and reused afterwards.
     */
    private Gson gson;

    //获取StsAccess接口
    private void initStsAccess(String accessToken, String privateKey, String publicKey, long time) {
        // Signs appid + accessToken + time with the privateKey returned by the first step.
        String sign = MdUtlis.getSign(oss_appid + accessToken + time, privateKey);

        StsAccessBean stsAccessBean = new StsAccessBean(oss_appid, accessToken, "" + time, sign, "android");

        if (gson == null) gson = new Gson();

        String content = gson.toJson(stsAccessBean);
        Response response = OkHttpSynCallUtils.postSynCall(baseUri + UriUtils.GET_STS_ACCESS, content);
        if (response == null) {
            toast("令牌获取失败");
        } else {
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                if (body != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(body.string());
                        // A code of 1 marks success; any other code leaves the cache unchanged and
                        // shows no toast.
                        if (jsonObject != null && jsonObject.optInt("code") == 1) {
                            String data = jsonObject.optString("data");
                            JSONObject mData = new JSONObject(data);
                            String expiration = mData.optString("expiration");
                            // Parsed in the device's default time zone into epoch milliseconds,
                            // which upData compares with System.currentTimeMillis(); a string in
                            // another format throws and falls to the toast below.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date parse = format.parse(expiration);
                            long time1 = parse.getTime();
                            // All values go into one edit; upData reads them back after
                            // initAppAccess returns, to rebuild the client and build the request.
                            SpUtils.with(application).edit()
                                    .put(ConfigUtils.tempAK, mData.optString("accessKeyId"))
                                    .put(ConfigUtils.tempSK, mData.optString("accessKeySecret"))
                                    .put(ConfigUtils.securityToken, mData.optString("securityToken"))

                                    .put(ConfigUtils.bucketName, mData.optString("bucketName"))
                                    .put(ConfigUtils.filePath, mData.optString("filePath"))
                                    .put(ConfigUtils.endpoint, mData.optString("endpoint"))
                                    .put(ConfigUtils.callbackUrl, mData.optString("callbackUrl"))
                                    .put(ConfigUtils.expiration, time1)


                                    .put(ConfigUtils.modulePaths, mData.optString("modulePaths"))

                                    .commite();
                        }

                    } catch (Exception e) {
                        toast("令牌获取失败");
                    }
                }
            } else {
                try {
                    toast(response.message());

                } catch (Exception e) {
                    toast("令牌获取失败");
                }
            }

        }
    }

    /**
     * Toasts may be raised from the upload thread; Toast.makeText needs a Looper on the calling
     * thread, so one is prepared there if missing.
     */
    private void toast(String content) {
        // A thread can only prepare its looper once
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        Toast.makeText(application, content, Toast.LENGTH_SHORT).show();

    }

    /**
     * 上传文件到阿里云oss
     *
     * @param file       上传的文件
     * @param file_type  文件分类
     * @return 上传后的文件路径，失败返回null
     */
    public String upData(File file, String file_type) {
        // Null until init has run.
        if (oss == null) return null;
        SpUtils spUtils = SpUtils.with(application);
        long newTime = System.currentTimeMillis();
        long oldTime = spUtils.getLong(ConfigUtils.expiration);
        // Refreshes once the current time passes the stored expiration: a stored 1000 with a
        // current time of 1001 triggers it, while equal values do not.
        if (newTime > oldTime) {
            //重新获取
            initAppAccess();
            //重新获取凭证
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(spUtils.getString(ConfigUtils.tempAK),
                    spUtils.getString(ConfigUtils.tempSK), spUtils.getString(ConfigUtils.securityToken));
            // Rebuilt from the cache even if the refresh failed, in which case the old values are
            // used again.
            oss = new OSSClient(application, spUtils.getString(ConfigUtils.endpoint), credentialProvider);
        }

        String file_path = spUtils.getString(ConfigUtils.filePath);
        // A matching module replaces the default filePath with its own modulepath, and the object
        // key becomes path + "/" + file name; for example, modulepath "img/avatar" and "a.png"
        // give "img/avatar/a.png".
        ModulePathsBean modulePathsBean = getMoule(file_type);
        if (modulePathsBean != null) {
            file_path = modulePathsBean.getModulepath();
            moduleid = modulePathsBean.getModuleid();
        }
        file_path = file_path + "/" + file.getName();
        PutObjectRequest put = new PutObjectRequest(spUtils.getString(ConfigUtils.bucketName), file_path, file.getPath());
        put.setCallbackParam(new HashMap<String, String>() {
            {
                SpUtils spUtils = SpUtils.with(application);
                put("callbackUrl", spUtils.getString(ConfigUtils.callbackUrl));
                put("callbackHost", spUtils.getString(ConfigUtils.endpoint));
                put("callbackBodyType", "application/json");
                // The server fills ${mimeType} and ${size} itself, and fills each ${x:...}
                // placeholder from the callback variables set below.
                put("callbackBody", "{\"mimeType\":${mimeType},\"size\":${size},\"appid\":${x:appid},\"moduleid\":${x:moduleid},\"file_name\":${x:file_name},\"file_path\":${x:file_path},\"file_extension\":${x:file_extension},\"upload_ip\":${x:upload_ip}}");
            }
        });
        final String finalFile_path = file_path;
        put.setCallbackVars(new HashMap<String, String>()  {


            {
                put("x:appid", oss_appid);
                put("x:file_name", file.getName());
                put("x:file_path", finalFile_path);
                // The extension is taken from the last dot onward, so "img/a.png" gives ".png";
                // with no dot it is empty.
                put("x:file_extension", finalFile_path.lastIndexOf(".") < 0 ? "" : finalFile_path.substring(finalFile_path.lastIndexOf(".")));
                put("x:upload_ip", getIpAddressString());
                put("x:moduleid",moduleid);

            }
        });


        // Blocks until the put finishes; a null result means the upload failed, and the method
        // then returns null instead of the object key.
        PutObjectResult putObjectResult = synchronization(put);
        if (putObjectResult == null) {
            return null;
        } else
            return finalFile_path;
    }


    /**
     * 批量上传文件到阿里云oss: 在io线程逐个调用 upData(File, String), 全部成功后在主线程把上传后的
     * 文件路径(顺序与 files 相同)交给 callback.onNext; 任何一个失败时在主线程交给 callback.onError
     *
     * @param moduleId 模块id(文件分类), 如 "030103"
     * @param files    要上传的文件
     * @param callback 结果回调, 一般是 lanranor.com.lyclassify.image.ActivityCallback
     */
    public static void upData(final String moduleId, final List<File> files, Observer<List<String>> callback) {
        Observable.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                List<String> paths = new ArrayList<>();
                // A null list yields an empty result through onNext.
                if (files != null) {
                    for (File file : files) {
                        String path = with().upData(file, moduleId);
                        // Throwing ends the loop and reaches callback.onError; files already
                        // uploaded stay in the bucket.
                        if (path == null) {
                            throw new IOException("oss upload failed: " + file);
                        }
                        paths.add(path);
                    }
                }
                return paths;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    //同步上传
    private PutObjectResult synchronization(final PutObjectRequest putObjectRequest) {
        PutObjectResult putObjectResult = null;
        try {
            // Any exception from the blocking put is logged and turned into a null result.
            putObjectResult = oss.putObject(putObjectRequest);
        } catch (Exception clientException) {
            Log.d("synchronization", clientException.toString());
        }
            return putObjectResult;
    }

    //异步上传
    private void asynchronous(PutObjectRequest putObjectRequest) {
        // Non-blocking variant: the result is only logged, and a failure with no service exception
        // logs nothing.
        oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("RequestId", "1111");
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }

            }
        });
    }

    //获取Ip
    private String getIpAddressString() {
        try {
            // Returns the first non-loopback IPv4 address in interface enumeration order.
            for (Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces(); enNetI.hasMoreElements();) {
                NetworkInterface netI = enNetI.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = netI.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress instanceof Inet4Address && !inetAddress.isLoopbackAddress())
                        return inetAddress.getHostAddress();
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Fallback when no such address exists or the interfaces cannot be read.
        return "0.0.0.0";
    }


    /**
     * 通过ModuleID获取存路径
     * @param moduleid 模块id
     * @return 对应的模块路径信息，没有则返回null
     */
    public static ModulePathsBean getMoule(String moduleid) {
        //从本地获取
        String string = SpUtils.with(application).getString(ConfigUtils.modulePaths);
        // Module paths are the JSON list stored by initStsAccess; a null string gives a null list,
        // which the loop guard treats as no match.
        List<ModulePathsBean> mPathList = new Gson().fromJson(string, new TypeToken<List<ModulePathsBean>>() {
        }.getType());

        // Returns the first entry whose moduleid equals the argument.
        for (int i = 0; mPathList != null && i < mPathList.size(); i++) {
            if (moduleid.equals(mPathList.get(i).getModuleid())) {
                return mPathList.get(i);
            }
        }
            return null;
    }
}
