// Stand-in for the vendor QR/bar code module com.lyzh.zxing_library, which no registry serves: only what this app calls, written from its callers.
package com.lyzh.zxing_library.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.util.HashMap;
import java.util.Map;

public class CodeCreator {

    /**
     * Draws content as a CODE 128 bar code whose short side is shortSide pixels and whose long
     * side is shortSide * longDivideShort; when vertical, the bars are turned 90 degrees so the
     * long side runs down the screen. Returns null for empty content.
     */
    public static Bitmap createBarCode(String content, int shortSide, double longDivideShort, boolean vertical) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        int longSide = (int) (shortSide * longDivideShort);
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix;
        try {
            matrix = new Code128Writer().encode(content, BarcodeFormat.CODE_128, longSide, shortSide, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        Bitmap bitmap = QrCodeUtils.toBitmap(matrix);
        if (vertical) {
            Matrix rotate = new Matrix();
            rotate.postRotate(90);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, false);
        }
        return bitmap;
    }
}
