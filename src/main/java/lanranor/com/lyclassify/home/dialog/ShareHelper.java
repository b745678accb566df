/*
 * Builds a web-link share (URL, title, description, thumbnail) and opens the Umeng share board
 * with four platforms listed. shareWeb lets the board share straight to the chosen platform.
 * shareWebWithBoard adds a custom download button and handles board clicks itself: a platform
 * click starts a second ShareAction with the same media, and the custom button calls a JavaScript
 * function in the Cordova web view. Both methods report through one shared listener, and callers
 * reach them through the lazily created instance from getInstance.
 */
package lanranor.com.lyclassify.home.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.MyApplication;
import lanranor.com.lyclassify.utlis.ToastUtil;

import org.apache.cordova.CordovaWebView;

public class ShareHelper {

    /**
     * Created on the first getInstance call; the second null check inside the class lock stops a
     * thread that waited on the lock from building another instance.
     */
    private static ShareHelper instance=null;
    public static ShareHelper getInstance() {
        if (null == instance) {
            synchronized (ShareHelper.class) {
                if (null == instance) {
                    instance = new ShareHelper();
                }
            }
        }
        return instance;
    }


    /**
     * Shared by both share methods and by every platform; only success gives the user feedback, a
     * toast, while start, error and cancel are only logged.
     */
    private UMShareListener shareListener=new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {
            Log.i("share","start");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.i("share","success");
            ToastUtil.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.i("share","error");

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.i("share","cancel");


        }
    };


    /**
     * 界面分享
     */
    public   void shareWeb(final Activity activity, String mTitle,String mShareTitle,String mShareDescription,String mShareURL,String mShareIMG){
        UMWeb web = new UMWeb(mShareURL);
        web.setTitle(mShareTitle);
        // A null or empty image string falls back to the app logo drawable; any other string is
        // passed to UMImage as the image source.
        UMImage thumb;
        if(TextUtils.isEmpty(mShareIMG)){
            thumb = new UMImage(MyApplication.getContext(), R.drawable.logo);
        }else{
            thumb= new UMImage(MyApplication.getContext(), mShareIMG);
        }

        web.setThumb(thumb);
        web.setDescription(mShareDescription==null?"":mShareDescription);//分享自定义简要概述

        // The board shows mTitle as its heading, and setDisplayList limits it to Sina, QQ, WeChat
        // and WeChat Moments.
        final com.umeng.socialize.shareboard.ShareBoardConfig config=new com.umeng.socialize.shareboard.ShareBoardConfig();
        config.setTitleVisibility(true);
        config.setTitleText(mTitle);
        new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA,SHARE_MEDIA.QQ,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open(config) ;

    }

    /**
     * Builds the same media as shareWeb, but the click callback set here takes over board clicks,
     * so this method has to start the actual share itself for platform clicks.
     */
    public   void shareWebWithBoard(final Activity activity, final CordovaWebView mWebView, String mTitle, String mShareTitle, String mShareDescription, String mShareURL, String mShareIMG){
        UMWeb web = new UMWeb(mShareURL);
        web.setTitle(mShareTitle);
        UMImage thumb;
        if (TextUtils.isEmpty(mShareIMG)){
            thumb = new UMImage(MyApplication.getContext(), R.drawable.logo);
        }else{
            thumb = new UMImage(MyApplication.getContext(), mShareIMG);
        }

        web.setThumb(thumb);
        web.setDescription(mShareDescription==null?"":mShareDescription);//分享自定义简要概述

        final com.umeng.socialize.shareboard.ShareBoardConfig config=new com.umeng.socialize.shareboard.ShareBoardConfig();
        config.setTitleVisibility(true);
        config.setTitleText(mTitle);
        new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA,SHARE_MEDIA.QQ,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                .addButton("umeng_sharebutton_custom","umeng_sharebutton_custom","downloadpng","downloadpng")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // A null platform means the click came from the custom button, whose
                        // keyword is the one registered in addButton above.
                        if (share_media ==null){
                            if (snsPlatform.mKeyword.equals("umeng_sharebutton_custom")){ //下载
                                // The JavaScript call is posted with runOnUiThread so the web view
                                // is driven from the main thread, as Android web views require.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mWebView.loadUrl("javascript:savecreateposter()");
                                    }
                                });

                            }

                        }else {
                            // A platform click shares the same web media straight to that
                            // platform, without reopening the board, and reports through the
                            // shared listener.
                            new ShareAction(activity) .setPlatform(share_media)
                                    .withMedia(web)
                                    .setCallback(shareListener)
                                    .share();
                        }
                    }
                })
                .open(config) ;

    }
}
