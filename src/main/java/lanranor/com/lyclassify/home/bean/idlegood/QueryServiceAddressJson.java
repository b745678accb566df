/*
 * Request body for looking up nearby service addresses.
 */
package lanranor.com.lyclassify.home.bean.idlegood;

/**
 * 查询附近服务地址的请求参数：中心点和直径（米）；没有定位时不带经纬度
 */
public class QueryServiceAddressJson {

    private int diameter;
    /**
     * Boxed Double, so a request without a location keeps both coordinates null instead of 0.0,
     * which would be a real position.
     */
    private Double latitude;
    private Double longitude;

    public void setDiameter(int diameter) {
        this.diameter = diameter;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
