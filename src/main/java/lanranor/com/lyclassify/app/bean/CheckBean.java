/*
 * Read-only view of the code and msg fields inherited from BaseResponse.
 */
package lanranor.com.lyclassify.app.bean;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 发送验证码的返回结果，code 为 1 表示已发送
 */
public class CheckBean extends BaseResponse {

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
