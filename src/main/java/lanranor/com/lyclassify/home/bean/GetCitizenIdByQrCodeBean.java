/*
 * Exposes the inherited code and msg; data, null until set, is read through getters only.
 */
package lanranor.com.lyclassify.home.bean;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 扫业主二维码查到的业主 id 和手机号
 */
public class GetCitizenIdByQrCodeBean extends BaseResponse {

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

    /**
     * Static nested with getters only, so its two strings get their values only from
     * deserialization or reflection.
     */
    public static class DataBean {
        private String citizenId;
        private String mobilephone;

        public String getCitizenId() {
            return citizenId;
        }

        public String getMobilephone() {
            return mobilephone;
        }
    }
}
