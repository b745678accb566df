// Stand-in for Baidu face SDK (com.baidu.idl.face.platform), which no registry serves: only what this app calls, written from its callers.
package com.baidu.idl.face.platform;

import android.content.Context;

import java.io.InputStream;

/** Plain stand-in: no face engine here; it only records the license and whether its file is in assets. */
public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private String licenseId;
    private boolean licenseFound;

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String licenseId, String licenseFileName) {
        this.licenseId = licenseId;
        licenseFound = false;
        try {
            InputStream in = context.getAssets().open(licenseFileName);
            in.close();
            licenseFound = true;
        } catch (Exception e) {
            // no license file: face features stay unavailable
        }
    }
}
