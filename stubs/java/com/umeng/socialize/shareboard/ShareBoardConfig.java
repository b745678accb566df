// Stand-in for Umeng share SDK (com.umeng.socialize), which no registry serves: only what this app calls, written from its callers.
package com.umeng.socialize.shareboard;

/** Look of the share board shown by ShareAction.open. */
public class ShareBoardConfig {
    String titleText = "分享到";
    boolean titleVisible = true;

    public ShareBoardConfig setTitleText(String text) {
        this.titleText = text;
        return this;
    }

    public ShareBoardConfig setTitleVisibility(boolean visible) {
        this.titleVisible = visible;
        return this;
    }

    public String getTitleText() { return titleText; }
    public boolean isTitleVisible() { return titleVisible; }
}
