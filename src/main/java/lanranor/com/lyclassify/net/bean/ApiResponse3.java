/*
 * Gson model that reads "data" as a list of T, on top of BaseResponse's code and msg.
 */
package lanranor.com.lyclassify.net.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 结果集实体类
 */
public class ApiResponse3<T> extends BaseResponse {

    @SerializedName("data")
    public List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
