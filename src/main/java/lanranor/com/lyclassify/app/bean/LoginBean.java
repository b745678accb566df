/*
 * Login response carrying the inherited code and msg plus a UserInfoBean payload, all read through
 * getters.
 */
package lanranor.com.lyclassify.app.bean;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 登录返回：code、msg 和用户信息
 */
public class LoginBean extends BaseResponse {

    private UserInfoBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UserInfoBean getData() {
        return data;
    }
}
