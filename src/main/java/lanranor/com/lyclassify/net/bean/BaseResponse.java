/*
 * Gson model of the common reply header, an integer "code" and a "msg" string, which the typed
 * reply models extend.
 */
package lanranor.com.lyclassify.net.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 用来存放Code和Msg
 */
public class BaseResponse {

    /**
     * If the reply has no "code", the int stays 0.
     */
    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    @Override
    public String toString() {
        return "BaseBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
