/*
 * Adds no data; only exposes the inherited code and msg through public getters.
 */
package lanranor.com.lyclassify.home.bean;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 审核入群申请的返回结果
 */
public class OperGroupBean extends BaseResponse {

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
