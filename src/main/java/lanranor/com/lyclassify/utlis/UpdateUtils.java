/*
 * Decides whether an online version name is newer than the hard-coded current version. It turns
 * the dotted name into one int code and compares that code with the current version's code.
 */
package lanranor.com.lyclassify.utlis;

import android.text.TextUtils;

public class UpdateUtils {
    /**
     * 判断线上版本是否高于当前版本 5.0.8.7
     */
    public static boolean isUpdate(String onLineVersionName){
        if (TextUtils.isEmpty(onLineVersionName)){
            return false;
        }

        if (onLineVersionName.equals("5.0.8.7")){
            return false;
        }

        int onLineVersionCode = parseNameToCode(onLineVersionName);

        // 50000807 为当前版本 5.0.8.7 对应的版本码
        if (onLineVersionCode > 50000807){
            return true ;
        }
        return false;
    }

    private static int parseNameToCode(String versionName) {
        int code = 0;
        String[] arrays = versionName.split("\\.");
        //版本号 114.4.17.2
        try {
            switch (arrays.length) {
                case 1:
                    code = Integer.parseInt(arrays[0]) % 214 * (int) Math.pow(10, 7);
                    break;
                case 2:
                    code = Integer.parseInt(arrays[0]) % 214 * (int) Math.pow(10, 7) +
                            Integer.parseInt(arrays[1]) % 100 * (int) Math.pow(10, 5);
                    break;
                case 3:
                    code = Integer.parseInt(arrays[0]) % 214 * (int) Math.pow(10, 7) +
                            Integer.parseInt(arrays[1]) % 100 * (int) Math.pow(10, 5) +
                            Integer.parseInt(arrays[2]) % 1000 * (int) Math.pow(10, 2);
                    break;
                case 4:
                    code = Integer.parseInt(arrays[0]) % 214 * (int) Math.pow(10, 7) +
                            Integer.parseInt(arrays[1]) % 100 * (int) Math.pow(10, 5) +
                            Integer.parseInt(arrays[2]) % 1000 * (int) Math.pow(10, 2) +
                            Integer.parseInt(arrays[3]) % 100;
                    break;
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return code;
    }
}
