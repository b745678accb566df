/*
 * Holds only a record id behind a setter with no getter, read out by field-level serialization.
 */
package lanranor.com.lyclassify.home.bean;

public class ShelfLifeListDealBody {

    private String qualityguaranteeperiodid;

    public void setQualityguaranteeperiodid(String qualityguaranteeperiodid) {
        this.qualityguaranteeperiodid = qualityguaranteeperiodid;
    }
}
