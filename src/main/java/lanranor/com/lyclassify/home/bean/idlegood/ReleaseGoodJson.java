/*
 * Gathers the fields sent when releasing a good, all as String, through setters only. With no
 * getters, the private values can be read back solely through reflection on the fields, the way a
 * field-based JSON serializer works, so the field names act as the output keys and renaming one
 * changes the produced data.
 */
package lanranor.com.lyclassify.home.bean.idlegood;

public class ReleaseGoodJson {

    private String sjhm;

    private String title;
    /**
     * goodstype, isfree, degree and tradeway are String here although MyReleasedBean holds them as
     * int, so numbers must be turned into text before they are set.
     */
    private String goodstype;
    private String description;
    private String pictures;
    private String appaddressid;
    private String saleprice;
    private String isfree;
    private String buyingprice;
    private String degree;
    private String tradeway;
    private String salertenantaccountid;
    private String tenantgroupid;

    public void setSjhm(String sjhm) {
        this.sjhm = sjhm;
    }

    public void setSalertenantaccountid(String salertenantaccountid) {
        this.salertenantaccountid = salertenantaccountid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGoodstype(String goodstype) {
        this.goodstype = goodstype;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public void setAppaddressid(String appaddressid) {
        this.appaddressid = appaddressid;
    }

    public void setSaleprice(String saleprice) {
        this.saleprice = saleprice;
    }

    public void setIsfree(String isfree) {
        this.isfree = isfree;
    }

    public void setBuyingprice(String buyingprice) {
        this.buyingprice = buyingprice;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setTradeway(String tradeway) {
        this.tradeway = tradeway;
    }

    public void setTenantgroupid(String tenantgroupid) {
        this.tenantgroupid = tenantgroupid;
    }
}
