/*
 * Gson model that adds a payload of type T under "data" to BaseResponse's numeric code and msg.
 */
package lanranor.com.lyclassify.net.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 用来存放泛型类型
 *
 * @param <T>
 */
public class ApiResponse2<T> extends BaseResponse {

    //T 数据类型
    @SerializedName("data")
    public T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The payload is printed through its own toString.
        return "ResultBean{" +
                "data=" + data +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
