// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves: only what this app calls, written from its callers.
package cn.qqtheme.framework.entity;

/** An administrative area: id and name. */
public abstract class Area {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
