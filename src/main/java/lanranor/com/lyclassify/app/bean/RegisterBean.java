/*
 * Read-only view of the code and msg fields inherited from BaseResponse.
 */
package lanranor.com.lyclassify.app.bean;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 注册、重置密码的返回结果，code 为 1 表示成功
 */
public class RegisterBean extends BaseResponse {

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
