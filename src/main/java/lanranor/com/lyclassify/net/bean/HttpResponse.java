/*
 * Extends the string-coded header with "data" read as a list of T.
 */
package lanranor.com.lyclassify.net.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 结果集实体类
 */
public class HttpResponse<T> extends BaseResponse2 {

    @SerializedName("data")
    public List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Only data is printed; code and message are left out.
        return "ResultListBeanSass{" +
                "data=" + data +
                '}';
    }
}
