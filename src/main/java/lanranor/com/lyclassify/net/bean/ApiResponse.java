/*
 * Gson model for replies whose code is text, whose message is under "message", and whose payload
 * of any type is under "data".
 */
package lanranor.com.lyclassify.net.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 用来存放Code和Msg
 */
public class ApiResponse<T> {

    @SerializedName("code")
    public String code;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public T data;

    @Override
    public String toString() {
        // The printed form leaves out data.
        return "BaseBeanSass{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
