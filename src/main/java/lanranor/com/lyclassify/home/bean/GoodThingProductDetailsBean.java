/*
 * Carries one idlegoodsid string through a plain getter and setter; it is null until set.
 */
package lanranor.com.lyclassify.home.bean;

public class GoodThingProductDetailsBean {

	private String idlegoodsid;

	public String getIdlegoodsid() {
		return idlegoodsid;
	}

	public void setIdlegoodsid(String idlegoodsid) {
		this.idlegoodsid = idlegoodsid;
	}
}
