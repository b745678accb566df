/*
 * Exposes the inherited code and msg; data holds the two totals as strings and a list of records,
 * each read-only.
 */
package lanranor.com.lyclassify.home.bean;

import java.util.List;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 积分变动明细：收入、支出合计和逐条记录
 */
public class IntegralAetailBean extends BaseResponse {

    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String increaseSum;
        private String decreaseSum;
        /**
         * list is null until set; check before iterating.
         */
        private List<ListBean> list;

        public String getIncreaseSum() {
            return increaseSum;
        }

        public String getDecreaseSum() {
            return decreaseSum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * 变动时间，字符串形式的毫秒时间戳
             */
            private String changeTime;
            /**
             * 变动值，带符号，如 "+5"、"-20"
             */
            private String intChange;
            private String typeName;

            /**
             * Parse with Long.parseLong: millisecond timestamps for recent years run into the
             * trillions, far past the int limit of 2,147,483,647.
             */
            public String getChangeTime() {
                return changeTime;
            }

            /**
             * Integer.parseInt accepts a leading sign, so "+5" gives 5 and "-20" gives -20.
             */
            public String getIntChange() {
                return intChange;
            }

            public String getTypeName() {
                return typeName;
            }
        }
    }
}
