/*
 * Holds seven String values that callers set one by one; only setters exist, so once filled the
 * values can be read back only by reflection.
 */
package lanranor.com.lyclassify.app.bean;

public class FlashClickRequest {

    private String flashscreenpageid;    //开屏页ID
    private String gglx;                 //广告类型
    private String pmzb;                 //屏幕坐标
    private String pmfbl;                //屏幕分辨率
    private String wllx;                 //网络类型
    private String khdjx;                //设备机型

    public void setPmzb(String pmzb) {
        this.pmzb = pmzb;
    }

    public void setPmfbl(String pmfbl) {
        this.pmfbl = pmfbl;
    }

    public void setWllx(String wllx) {
        this.wllx = wllx;
    }

    public void setFlashscreenpageid(String flashscreenpageid) {
        this.flashscreenpageid = flashscreenpageid;
    }

    public void setSpylx(String spylx) {
        this.spylx = spylx;
    }

    /**
     * Declared after the setter that assigns it; Java resolves instance fields by name anywhere in
     * the class, so this order has no effect.
     */
    private String spylx;   //视频音频

    public void setGglx(String gglx) {
        this.gglx = gglx;
    }

    public void setKhdjx(String khdjx) {
        this.khdjx = khdjx;
    }
}
