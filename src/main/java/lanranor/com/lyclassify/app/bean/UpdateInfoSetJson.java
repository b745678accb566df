/*
 * Extends BaseResponse2 and adds four String values set through setters only; with no getters they
 * are readable solely by reflection.
 */
package lanranor.com.lyclassify.app.bean;

import lanranor.com.lyclassify.net.bean.BaseResponse2;

public class UpdateInfoSetJson extends BaseResponse2 {
    private String imei;
    private String bbh;
    private String updateOrClose;
    private String equipmentversionid;

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setBbh(String bbh) {
        this.bbh = bbh;
    }

    public void setUpdateOrClose(String updateOrClose) {
        this.updateOrClose = updateOrClose;
    }

    public void setEquipmentversionid(String equipmentversionid) {
        this.equipmentversionid = equipmentversionid;
    }
}
