/*
 * Extends BaseResponse2, whose code and message fields toString reads, and adds a data object
 * holding a credits count, a tenant group id and a url. The data field has package access, and its
 * accessors are named getDataBean and setDataBean rather than after the field.
 */
package lanranor.com.lyclassify.home.bean;

import lanranor.com.lyclassify.net.bean.BaseResponse2;

public class DuiBaUrlBean extends BaseResponse2 {
    DataBean data;

    public DataBean getDataBean() {
        return data;
    }

    public void setDataBean(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The nested value prints through DataBean.toString, so a missing data shows as data=null.
        return "DuiBaUrlBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Non-static inner class, so each DataBean needs an enclosing DuiBaUrlBean instance when built
     * with new.
     */
    public class DataBean {
        int credits;
        String tenantgroupid;
        String url;

        public int getCredits() {
            return credits;
        }

        public void setCredits(int credits) {
            this.credits = credits;
        }

        public String getTenantgroupid() {
            return tenantgroupid;
        }

        public void setTenantgroupid(String tenantgroupid) {
            this.tenantgroupid = tenantgroupid;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            // Prints the three fields on one line, wrapping the strings in single quotes; a null
            // prints as null.
            return "EveryDayMissions{" +
                    "credits=" + credits +
                    ", tenantgroupid='" + tenantgroupid + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

}
