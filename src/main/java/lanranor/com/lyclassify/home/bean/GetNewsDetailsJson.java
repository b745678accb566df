/*
 * Carries a system type and an article id, both strings; the id is not converted to the int Id
 * that GetNewsDetailsBean.DataBean returns.
 */
package lanranor.com.lyclassify.home.bean;

public class GetNewsDetailsJson {
    private String SystemType;//系统类型
    private String id;//新闻ID

    public String getSystemType() {
        return SystemType;
    }

    public void setSystemType(String systemType) {
        SystemType = systemType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
