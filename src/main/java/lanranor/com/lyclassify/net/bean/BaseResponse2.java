/*
 * Gson model of a second reply header in which "code" is read as a string and the text is under
 * "message" instead of "msg".
 */
package lanranor.com.lyclassify.net.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 用来存放Code和Msg
 */
public class BaseResponse2 {

    @SerializedName("code")
    public String code;

    @SerializedName("message")
    public String message;

    @Override
    public String toString() {
        return "BaseBeanSass{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
