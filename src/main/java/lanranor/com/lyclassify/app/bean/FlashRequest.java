/*
 * Holds four String values with matching getters and setters; it is Serializable and every field
 * is a String, so an instance can be written with Java serialization whatever values it holds,
 * nulls included.
 */
package lanranor.com.lyclassify.app.bean;

import java.io.Serializable;

public class FlashRequest implements Serializable {

    private String khdjx;    //设备机型
    private String pmfbl;    //屏幕分辨率
    private String wllx;    //网络类型
    private String yhwz;    //用户位置

    public String getKhdjx() {
        return khdjx;
    }

    public void setKhdjx(String khdjx) {
        this.khdjx = khdjx;
    }

    public String getPmfbl() {
        return pmfbl;
    }

    public void setPmfbl(String pmfbl) {
        this.pmfbl = pmfbl;
    }

    public String getWllx() {
        return wllx;
    }

    public void setWllx(String wllx) {
        this.wllx = wllx;
    }

    public String getYhwz() {
        return yhwz;
    }

    public void setYhwz(String yhwz) {
        this.yhwz = yhwz;
    }
}
