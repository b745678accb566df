// Stand-in for the Banner library (com.youth.banner), which no registry serves: only what this app calls, written from its callers.
package com.youth.banner.listener;

/** Called with the position of the clicked banner image. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
