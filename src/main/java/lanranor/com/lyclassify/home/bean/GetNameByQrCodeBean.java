/*
 * Exposes the inherited code and msg; data, null until set, carries one string read through its
 * getter.
 */
package lanranor.com.lyclassify.home.bean;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 扫群组二维码查到的户主名
 */
public class GetNameByQrCodeBean extends BaseResponse {

    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * No setter exists, so hostName reaches the object only through reflection.
         */
        private String hostName;

        public String getHostName() {
            return hostName;
        }
    }
}
