/*
 * Holds a single order serial number string, read and written directly.
 */
package lanranor.com.lyclassify.home.bean;

public class OrderNoBean {
    public String ordersn;
}
