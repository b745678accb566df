// Stand-in for the vendor QR/bar code module com.lyzh.zxing_library, which no registry serves: only what this app calls, written from its callers.
package com.lyzh.zxing_library.activity;

import android.graphics.Bitmap;

public class CodeImageCreator {

    /** See {@link CodeCreator#createBarCode}. */
    public static Bitmap createBarCode(String content, int shortSide, double longDivideShort, boolean vertical) {
        return CodeCreator.createBarCode(content, shortSide, longDivideShort, vertical);
    }

    /** A square QR code of size pixels. */
    public static Bitmap createQrCode(String content, int size) {
        return QrCodeUtils.createQrCode(content, size, size, null);
    }
}
