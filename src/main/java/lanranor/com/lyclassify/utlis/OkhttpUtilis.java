/*
 * Wraps the OkHttpUtils library for GET and POST requests that send one form parameter,
 * paramsEntity, plus file downloads, file and JSON uploads and a connectivity check. Text
 * responses go to listeners set beforehand: responseListner per instance through setResponse,
 * while fileResponseListner and uploadFileSucceedListener are static, so setting them on any
 * instance replaces them for all. The matching listener must be set before a response or download
 * result arrives, because the callbacks call it with no null check. Most error paths show a toast
 * or snackbar and hide whatever loading indicator the caller passed.
 */
package lanranor.com.lyclassify.utlis;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.ActivityListener;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class OkhttpUtilis {

    /**
     * Receives every text response from the instance request methods; set it with setResponse
     * before sending.
     */
    private OkhttpUtilis.ResponseListner responseListner;
    /**
     * Static, so it is shared by all instances and by the static upload callbacks below.
     */
    private static FileResponseListner fileResponseListner;
    /**
     * Static target for download results from okHttpDownloadAPk and okHttpDownloadFile, including
     * the missing-storage error.
     */
    private static UploadFileSucceedListener uploadFileSucceedListener;

    public void getOkhttp(String url, final Context context, String paramsEntity) {
        OkHttpUtils.get().url(url).addParams("paramsEntity", paramsEntity).build().
                execute(new StringCallback() {
                    // Failures are dropped here: no toast is shown and the listener is not called.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw response string and the library's request id go straight to
                        // responseListner.
                        responseListner.onOkhttpResponse(response, id);
                    }
                });
    }


    /**
     * 网络请求
     *
     * @param url
     * @param context
     * @param paramsEntity
     * @param noData 网络请求的容器
     * @param noNet 无网络连接图片
     * @param dialog
     */
    public void getOkhttp(String url, final Context context, String paramsEntity, final RelativeLayout noData, final ImageView noNet, final ProgressDialog dialog) {
        // Sends the same request as the first getOkhttp, adding UI handling, and sends it without
        // checking connectivity.
        OkHttpUtils.get().url(url).addParams("paramsEntity", paramsEntity).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // noData is only touched when noNet is non-null, so pass both or neither;
                        // dialog must be non-null on both paths.
                        Toast.makeText(context, "服务器请求失败", Toast.LENGTH_SHORT).show();
                        if (noNet != null) {
                            noData.setVisibility(View.VISIBLE);
                            noNet.setImageResource(R.drawable.no_net);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Dismisses the dialog first, then hands the raw string and request id to
                        // responseListner.
                        dialog.dismiss();
                        responseListner.onOkhttpResponse(response, id);
                    }
                });
    }

    /**
     * 获取网络请求的
     *
     * @param url   地址
     * @param json  post的data
     * @return 请求调用对象
     */
    public RequestCall postOkhttpCall(String url, final Context context, String json) {
        // Builds the request but does not send it; the caller executes the returned RequestCall
        // with its own callback.
        return OkHttpUtils.post().url(url).addParams("paramsEntity", json).build();
    }


    public RequestCall getOkhttpCall(String url, final Context context, String json) {
        return OkHttpUtils.get().url(url).addParams("paramsEntity", json).build();
    }

    /**
     * Delegates with isLoadAnim true, so the loading indicator is shown.
     */
    public void getOkhttp(String url, final Context context, String paramsEntity, final RelativeLayout noData, final ImageView noNet,  final ActivityListener baseView) {
        getOkhttp(url, context, paramsEntity, noData, noNet, baseView, true);
    }

    public void getOkhttp(String url, final Context context, String paramsEntity, final RelativeLayout noData, final ImageView noNet, final ActivityListener baseView, final boolean isLoadAnim) {
        // When offline, only a toast is shown: no request is sent, and neither baseView nor the
        // listener is called.
        if(!isConnect(context)){
            Toast.makeText(context, "没有网络连接...", Toast.LENGTH_SHORT).show();
        }else {
            OkHttpUtils.get().url(url).addParams("paramsEntity", paramsEntity).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            // Loading is shown only when isLoadAnim is set.
                            if (isLoadAnim) {
                                baseView.showLoading("正在加载...");
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toast.makeText(context, "服务器请求失败", Toast.LENGTH_SHORT).show();
                            if (noNet != null) {
                                noData.setVisibility(View.VISIBLE);
                                noNet.setImageResource(R.drawable.no_net);
                            }
                            // hideLoading runs on both outcomes, even when isLoadAnim was false
                            // and nothing was shown.
                            baseView.hideLoading();

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            baseView.hideLoading();
                            responseListner.onOkhttpResponse(response, id);
                        }
                    });
        }
    }

    /**
     * Works like the Context variant below, except that errors appear as a long Snackbar anchored
     * to view.
     */
    public void postOkhttp(String url, final View view, String json) {
        OkHttpUtils.post().url(url).
                addParams("paramsEntity", json).
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Snackbar.make(view, "服务器请求失败", Snackbar.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                responseListner.onOkhttpResponse(response, id);
            }


        });
    }


    public void postOkhttp(String url, final Context context, String json) {
        OkHttpUtils.post().url(url).
                addParams("paramsEntity", json).
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A null context skips the toast, so the error is then silent.
                if (context != null)
                    Toast.makeText(context, "服务器请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                responseListner.onOkhttpResponse(response, id);
            }
        });
    }

    /**
     * Parses the response envelope {code, msg, data} and passes data to callBack only when code is
     * 1.
     */
    public void post(String url, final Context context, String json, final NetCallBack callBack) {
        OkHttpUtils.post().url(url).
                addParams("paramsEntity", json).
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // HTTP errors only show a toast; callBack is not invoked.
                Toast.makeText(context, "服务器请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    // optJSONObject gives null when data is missing or not an object, so callBack
                    // can receive null; optInt gives 0 for a missing code, which counts as
                    // failure.
                    JSONObject dataJson = jsonObject.optJSONObject("data");
                    // Any code other than 1, for example 0, produces no callback at all.
                    if (code == 1) {
                        callBack.onResponse(dataJson);
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed, and callBack is not told.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * okhttp下载apk
     *
     * @param url
     * @param context
     * @param fileName
     * @param dialog
     */
    public void okHttpDownloadAPk(String url, final Context context, String fileName,
                                  final ProgressDialog dialog) {
        // The app-specific Downloads folder on external storage; it is null when that storage is
        // unavailable.
        File f = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (f == null) {
            // Reports the missing storage through the same error callback, with id 0, and sends no
            // request.
            uploadFileSucceedListener.uploadFileError(new IllegalStateException("external storage unavailable"), 0);
            return;
        }
        if (!f.exists()) {
            //文件不存在，进行创建文件
            f.mkdirs();
        }
        // FileCallBack writes the body to fileName inside that folder, then passes the saved File
        // to the static listener.
        OkHttpUtils.get().url(url)
                .build()
                .execute(new FileCallBack(f.getAbsolutePath(), fileName)
                {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("ContentValues", "onError: " + e.getMessage());
                        uploadFileSucceedListener.uploadFileError(e, i);
                    }

                    @Override
                    public void onResponse(File file, int i) {
                        uploadFileSucceedListener.uploadFileSucceed(file, i);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // progress runs from 0 to 1, so 0.42 sets 42, matching a dialog whose max
                        // is 100; dialog must be non-null.
                        dialog.setProgress((int) (100 * progress));
                    }
                });
    }

    /**
     * okhttp请求服务器根据路径返回文件
     *
     * @param url
     * @param context
     * @param fileName
     * @param dialog
     */
    public void okHttpDownloadFile(String url, final Context context, String fileName,
                                   final ProgressDialog dialog) {
        // Saves fileName at the root of shared external storage; results go to the static
        // uploadFileSucceedListener as in okHttpDownloadAPk.
        OkHttpUtils.get().url(url)
                .build().execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), fileName)
        {

            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("ContentValues", "onError: " + e.getMessage());
                uploadFileSucceedListener.uploadFileError(e, i);
            }

            @Override
            public void onResponse(File file, int i) {
                uploadFileSucceedListener.uploadFileSucceed(file, i);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                dialog.setProgress((int) (100 * progress));
            }
        });
    }

    /**
     * okhttp上传json
     * @param url
     * @param gsonData
     * @param context
     * @param stringCallback
     */
    public static void okHttpSendGson(String url, String gsonData, Context context, com.zhy.http.okhttp.callback.StringCallback stringCallback) {
        // Sends gsonData as the raw request body with a JSON content type, whereas the other posts
        // send form parameters; the caller's callback handles all results.
        OkHttpUtils.postString().url(url).content(gsonData)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(stringCallback);
    }

    /**
     * okhttp上传一个文件
     * @param url
     * @param file
     * @param context
     * @param progressBar
     */
    public static void okHttpSendFile(String url, File file, Context context, ProgressBar progressBar) {
        // Posts the file bytes as the body; the response goes to the static fileResponseListner
        // through MyStringCallback.
        OkHttpUtils
                .postFile()
                .url(url)
                .file(file)
                .build()
                .execute(new MyStringCallback(context,progressBar));
    }

    /**
     * okhttp以表单方式上传第一个文件
     * @param url
     * @param file1
     * @param file2
     * @param context
     * @param progressBar
     */
    public static void okHttpSendMultiFile(String url, File file1, File file2, Context context, ProgressBar progressBar) {
        // Attaches file1 as form field mFile under the fixed upload name messenger_01.png.
        OkHttpUtils.post()
                .addFile("mFile", "messenger_01.png", file1)
                .url(url)
                .build()
                .execute(new MyStringCallback(context,progressBar));
    }

    /**
     * okhttp以表单方式上传一个文件
     * @param url
     * @param file
     * @param context
     * @param progressBar
     */
    public static void okHttpSendMultiFile(String url, File file, Context context, ProgressBar progressBar) {
        // Sends the file as form field file under the file's own name.
        OkHttpUtils.post()
                .addFile("file", file.getName(), file)
                .url(url)
                .build()
                .execute(new MyStringCallback(context,progressBar));
    }

    /**
     * Upload callback that forwards successful responses to the static fileResponseListner and
     * only logs errors and progress.
     */
    public static class MyStringCallback extends com.zhy.http.okhttp.callback.StringCallback {
        private final Context context;

        public MyStringCallback(Context context, ProgressBar progressBar) {
            this.context = context;
        }

        @Override
        public void onBefore(Request request, int id) {
        }

        @Override
        public void onAfter(int id) {
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.e("df", "onError: " + e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            Log.e("df", "onResponse：complete" + response);
            // fileResponseListner must be set first through setFileResponseListner, or this
            // throws.
            fileResponseListner.onOkhttpResponse(response,id);
        }

        @Override
        public void inProgress(float progress, long total, int id) {
            Log.e("df", "inProgress:" + progress);
        }
    }

    /**
     * Like MyStringCallback, but shows the optional dialog in onBefore, dismisses it in onAfter
     * and shows a toast on error.
     */
    public static class MyViewCallback extends com.zhy.http.okhttp.callback.StringCallback {
        private final Context context;
        private final ProgressDialog mDialog;

        public MyViewCallback(Context context, ProgressDialog progressDialog) {
            this.context = context;
            mDialog = progressDialog;
        }

        @Override
        public void onBefore(Request request, int id) {
            // A null dialog is allowed; then nothing is shown or dismissed.
            if(mDialog!=null)
            mDialog.show();
        }

        @Override
        public void onAfter(int id) {
            if(mDialog!=null)
            mDialog.dismiss();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.e("df", "onError: " + e.getMessage());
            Toast.makeText(context, "服务器请求失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.e("df", "onResponse：complete" + response);
            fileResponseListner.onOkhttpResponse(response,id);
        }

        @Override
        public void inProgress(float progress, long total, int id) {
            Log.e("df", "inProgress:" + progress);
        }
    }
    /**
     * Must run before any instance request's response arrives, since onResponse calls the listener
     * directly.
     */
    public void setResponse(final OkhttpUtilis.ResponseListner responseListner) {
        this.responseListner = responseListner;
    }

    /**
     * Writes the static field, so the last call on any instance wins.
     */
    public void setFileResponseListner(FileResponseListner fileResponseListner) {
        OkhttpUtilis.fileResponseListner = fileResponseListner;
    }

    /**
     * Also static; it must be set before calling either download method.
     */
    public void setUploadFileSucceedListener(UploadFileSucceedListener uploadFileSucceedListener) {
        OkhttpUtilis.uploadFileSucceedListener = uploadFileSucceedListener;

    }

    public interface ResponseListner {
        public void onOkhttpResponse(String response, int Id);
    }

    /**
     * Same signature as ResponseListner; this type backs the static listener used by the upload
     * callbacks.
     */
    public interface FileResponseListner {
        public void onOkhttpResponse(String response, int Id);
    }

    /**
     * Returns false when there is no active network, so callers treat that as offline.
     */
    private boolean isConnect(Context context) {
        boolean connected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo reports the default network, and isConnected tells whether it can
        // pass data now.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null) {
            connected = info.isConnected();
        }
        return connected;
    }

    /**
     * Receives download results: the saved File on success, or the exception and request id on
     * failure.
     */
    public interface UploadFileSucceedListener {
        /**
         * 文件传输成功
         *
         * @param file
         */
        void uploadFileSucceed(File file, int Id);

        /**
         * 文件传输失败
         *
         * @param e
         * @param Id
         */
        void uploadFileError(Exception e, int Id);
    }

    /**
     * Cancels, through the shared OkHttpUtils instance, requests built with this tag.
     */
    public static void cancelTag(Object tag) {
        OkHttpUtils.getInstance().cancelTag(tag);
    }
}
