/*
 * Cancellation response for a reclaim reservation. Its data is a bare string holding the cancel
 * time, not a nested object.
 */
package lanranor.com.lyclassify.home.bean;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 取消回收预约单的返回，data 为取消时间
 */
public class UpdataInfoBean extends BaseResponse {

    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
