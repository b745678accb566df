/*
 * Holds an operation type, a user id and an order serial number as Strings.
 */
package lanranor.com.lyclassify.home.bean;

public class ReclainInfoJson {
    private String SystemOperationType;
    private String userId;
    private String ordersn;

    public String getSystemOperationType() {
        return SystemOperationType;
    }

    public void setSystemOperationType(String systemOperationType) {
        SystemOperationType = systemOperationType;
    }

    /**
     * The accessors are named OrderSn while the field is ordersn, so a field-based mapper uses the
     * key "ordersn" and a property-based one would use "orderSn".
     */
    public String getOrderSn() {
        return ordersn;
    }

    public void setOrderSn(String orderSn) {
        this.ordersn = orderSn;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
