// Stand-in for Matisse (com.zhihu.matisse), which no registry serves: only what this app calls, written from its callers.
package com.zhihu.matisse.internal.entity;

/** Where a captured photo goes: the FileProvider authority, and whether the photo is added to the public gallery. */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
