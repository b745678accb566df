// Stand-in for Umeng share SDK (com.umeng.socialize), which no registry serves: only what this app calls, written from its callers.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * share() hands the web page (title, description, URL) to the platform's installed app with a
 * plain ACTION_SEND intent; a platform that is not set up in PlatformConfig or whose app is not
 * installed reports onError. open() shows a dialog listing the display list and custom buttons.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener callback;
    private ShareBoardlistener boardListener;
    private final List<SHARE_MEDIA> displayList = new ArrayList<SHARE_MEDIA>();
    private final List<SnsPlatform> buttons = new ArrayList<SnsPlatform>();

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList.clear();
        displayList.addAll(Arrays.asList(platforms));
        return this;
    }

    /**
     * The icon and grayIcon arguments are ignored. The board in this stub is a plain text list,
     * while Umeng's share board shows these icons beside each custom button.
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        buttons.add(new SnsPlatform(keyword, showWord, null));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        if (callback != null) {
            callback.onStart(target);
        }
        String pkg = packageOf(target);
        if (target == null || !PlatformConfig.isConfigured(configKeyOf(target))) {
            error(target, new IllegalStateException("platform not configured: " + target));
            return;
        }
        if (!isInstalled(pkg)) {
            error(target, new IllegalStateException(labelOf(target) + " is not installed"));
            return;
        }
        // Only the title, description and URL go into the shared text. The thumbnail set on the
        // UMWeb is never sent, whereas Umeng hands it to the platform with the page.
        StringBuilder text = new StringBuilder();
        if (media != null) {
            append(text, media.getTitle());
            append(text, media.getDescription());
            append(text, media.toUrl());
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(pkg);
        if (media != null && media.getTitle() != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, media.getTitle());
        }
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            error(target, e);
            return;
        }
        // onResult fires as soon as the intent starts, not when the platform confirms the share,
        // and onCancel is never called. Umeng reports both from the platform's own reply.
        if (callback != null) {
            callback.onResult(target);
        }
    }

    public void open(ShareBoardConfig config) {
        final List<SnsPlatform> entries = new ArrayList<SnsPlatform>();
        for (SHARE_MEDIA m : displayList) {
            entries.add(new SnsPlatform(m.name(), labelOf(m), m));
        }
        entries.addAll(buttons);
        String[] labels = new String[entries.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = entries.get(i).mShowWord;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (config == null || config.isTitleVisible()) {
            builder.setTitle(config == null ? "分享到" : config.getTitleText());
        }
        builder.setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SnsPlatform picked = entries.get(which);
                if (boardListener != null) {
                    boardListener.onclick(picked, picked.mPlatform);
                } else if (picked.mPlatform != null) {
                    platform = picked.mPlatform;
                    share();
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void error(SHARE_MEDIA target, Throwable t) {
        if (callback != null) {
            callback.onError(target, t);
        }
    }

    private boolean isInstalled(String pkg) {
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void append(StringBuilder sb, String s) {
        if (!TextUtils.isEmpty(s)) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(s);
        }
    }

    private static String packageOf(SHARE_MEDIA m) {
        if (m == null) {
            return "";
        }
        switch (m) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case SINA:
                return "com.sina.weibo";
            default:
                return "com.tencent.mobileqq";
        }
    }

    private static String configKeyOf(SHARE_MEDIA m) {
        switch (m) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "WEIXIN";
            case SINA:
                return "SINA";
            default:
                return "QQ";
        }
    }

    private static String labelOf(SHARE_MEDIA m) {
        switch (m) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "微信朋友圈";
            case SINA:
                return "新浪微博";
            case QQ:
                return "QQ";
            default:
                return "QQ空间";
        }
    }
}
