/*
 * Carries a single idlegoodsid, written through its setter and readable only by reflection.
 */
package lanranor.com.lyclassify.home.bean.idlegood;

public class RemoveGoodJson {

    private String idlegoodsid;

    public void setIdlegoodsid(String idlegoodsid) {
        this.idlegoodsid = idlegoodsid;
    }
}
