/*
 * Extends BaseResponse2 with a data list of DataBean entries, each holding four strings: a
 * community name, zhhh, sflszh and a tenant group id. The accessors neither copy nor check the
 * list, so getData returns the very list object that was last set, or null if none was.
 */
package lanranor.com.lyclassify.home.bean.ownerinfo;

import java.util.List;

import lanranor.com.lyclassify.net.bean.BaseResponse2;

public class SassResultBean extends BaseResponse2 {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * sflszh is held as a string, as in the sample "1", so compare it with equals rather than
     * parsing or using ==.
     */
    public static class DataBean {
        /**
         * sflszh : 1
         */

        private String communityName;
        private String zhhh;
        private String sflszh;
        private String tenantgroupid;

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public String getZhhh() {
            return zhhh;
        }

        public void setZhhh(String zhhh) {
            this.zhhh = zhhh;
        }

        public String getSflszh() {
            return sflszh;
        }

        public void setSflszh(String sflszh) {
            this.sflszh = sflszh;
        }

        public String getTenantgroupid() {
            return tenantgroupid;
        }

        public void setTenantgroupid(String tenantgroupid) {
            this.tenantgroupid = tenantgroupid;
        }
    }
}
