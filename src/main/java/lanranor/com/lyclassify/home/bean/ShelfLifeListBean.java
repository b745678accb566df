/*
 * Holds a paged list of shelf-life records: the outer object carries paging values typed as Object
 * and a list of DataBean entries, each describing one product by the String fields named here plus
 * int and boolean status values. Getters and setters pass values straight through with no checks
 * or conversion, and the outer and inner objects share no state.
 */
package lanranor.com.lyclassify.home.bean;

import java.util.List;

import lanranor.com.lyclassify.net.bean.BaseResponse2;

public class ShelfLifeListBean extends BaseResponse2 {

    /**
     * pageNum, pageSize, total and object are typed Object, so their runtime class depends on the
     * JSON; Gson turns a number such as 10 into the Double 10.0 and a JSON object into a map, so
     * callers check the type before casting.
     */
    private Object pageNum;
    private Object pageSize;
    private Object total;
    private Object object;
    private List<DataBean> data;

    public Object getPageNum() {
        return pageNum;
    }

    public void setPageNum(Object pageNum) {
        this.pageNum = pageNum;
    }

    public Object getPageSize() {
        return pageSize;
    }

    public void setPageSize(Object pageSize) {
        this.pageSize = pageSize;
    }

    public Object getTotal() {
        return total;
    }

    public void setTotal(Object total) {
        this.total = total;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be created without an outer ShelfLifeListBean and holds no
     * reference to one.
     */
    public static class DataBean {

        private String qualityguaranteeperiodid;
        private String cpmc;
        private String cplx;
        private String cpscrq;
        private String cpbzqrqlx;
        /**
         * cplx, cpbzqrqlx and cpbzq are Strings here, while ShelfListRegisterBody sets them as
         * int, int and long, so values read here need parsing before reuse in a register body.
         */
        private String cpbzq;
        private String cptp;
        private String cpsxq;
        private String tenantaccountid;
        /**
         * A primitive int, so an absent key reads as 0, not null, and a caller cannot tell that
         * apart from an explicit 0.
         */
        private int active;
        /**
         * cpscrqlong is a long, so it holds epoch-millisecond values; getCpscrqlong narrows it to int.
         */
        private long cpscrqlong;
        private String bzqString;
        /**
         * This and cpscrqString have getters but no setters; nothing in this class assigns them,
         * so they keep 0 and null unless field-level mapping fills them.
         */
        private int isOutOfTime;
        private String cpscrqString;
        private String sysjOrygq;
        /**
         * DataBean repeats pageNum and pageSize as its own Object fields, separate from the outer
         * ones; setting one level never changes the other.
         */
        private Object pageNum;
        private Object pageSize;
        /**
         * countSql and pageData are primitive booleans, so a missing key leaves them false rather
         * than null; their getters use the is prefix.
         */
        private boolean countSql;
        private boolean pageData;

        public int getIsOutOfTime() {
            return isOutOfTime;
        }

        public String getCpscrqString() {
            return cpscrqString;
        }

        public Object getPageNum() {
            return pageNum;
        }

        public void setPageNum(Object pageNum) {
            this.pageNum = pageNum;
        }

        public Object getPageSize() {
            return pageSize;
        }

        public void setPageSize(Object pageSize) {
            this.pageSize = pageSize;
        }

        public boolean isCountSql() {
            return countSql;
        }

        public void setCountSql(boolean countSql) {
            this.countSql = countSql;
        }

        public boolean isPageData() {
            return pageData;
        }

        public void setPageData(boolean pageData) {
            this.pageData = pageData;
        }

        public String getQualityguaranteeperiodid() {
            return qualityguaranteeperiodid;
        }

        public void setQualityguaranteeperiodid(String qualityguaranteeperiodid) {
            this.qualityguaranteeperiodid = qualityguaranteeperiodid;
        }

        public String getCpmc() {
            return cpmc;
        }

        public void setCpmc(String cpmc) {
            this.cpmc = cpmc;
        }

        public String getCplx() {
            return cplx;
        }

        public void setCplx(String cplx) {
            this.cplx = cplx;
        }

        public String getCpscrq() {
            return cpscrq;
        }

        public void setCpscrq(String cpscrq) {
            this.cpscrq = cpscrq;
        }

        public String getCpbzqrqlx() {
            return cpbzqrqlx;
        }

        public void setCpbzqrqlx(String cpbzqrqlx) {
            this.cpbzqrqlx = cpbzqrqlx;
        }

        public String getCpbzq() {
            return cpbzq;
        }

        public void setCpbzq(String cpbzq) {
            this.cpbzq = cpbzq;
        }

        public String getCptp() {
            return cptp;
        }

        public void setCptp(String cptp) {
            this.cptp = cptp;
        }

        public String getCpsxq() {
            return cpsxq;
        }

        public void setCpsxq(String cpsxq) {
            this.cpsxq = cpsxq;
        }

        public String getTenantaccountid() {
            return tenantaccountid;
        }

        public void setTenantaccountid(String tenantaccountid) {
            this.tenantaccountid = tenantaccountid;
        }

        public int getActive() {
            return active;
        }

        public void setActive(int active) {
            this.active = active;
        }

        public int getCpscrqlong() {
            return (int) cpscrqlong;
        }

        public void setCpscrqlong(int cpscrqlong) {
            this.cpscrqlong = cpscrqlong;
        }

        public String getBzqString() {
            return bzqString;
        }

        public void setBzqString(String bzqString) {
            this.bzqString = bzqString;
        }

        public String getSysjOrygq() {
            return sysjOrygq;
        }

        public void setSysjOrygq(String sysjOrygq) {
            this.sysjOrygq = sysjOrygq;
        }
    }
}
