// Stand-in for Baidu face SDK config (com.baidu.idl.face), which no registry serves: only what this app calls, written from its callers.
package com.baidu.idl.face;

/** License id and the license file name (in assets) handed to FaceSDKManager.initialize. */
public class Config {
    public static String licenseID = "YOUR_FACE_LICENSE_ID";
    public static String licenseFileName = "idl-license.face-android";
}
