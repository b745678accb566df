// Stand-in for Umeng share SDK (com.umeng.socialize), which no registry serves: only what this app calls, written from its callers.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** One entry on the share board: a platform, or a custom button (mPlatform null) named by mKeyword. */
public class SnsPlatform {
    public String mKeyword;
    public String mShowWord;
    public SHARE_MEDIA mPlatform;

    public SnsPlatform(String keyword, String showWord, SHARE_MEDIA platform) {
        this.mKeyword = keyword;
        this.mShowWord = showWord;
        this.mPlatform = platform;
    }
}
