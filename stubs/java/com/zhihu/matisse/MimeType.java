// Stand-in for Matisse (com.zhihu.matisse), which no registry serves: only what this app calls, written from its callers.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/** Image types the picker can offer; the app asks for all image types. */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
