/*
 * Search result of owners that can be bound: the inherited code and msg plus a list whose entries
 * each carry a citizen id, owner name, mobile phone, block, house number and bind status, all as
 * strings.
 */
package lanranor.com.lyclassify.home.bean;

import java.util.List;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 按姓名或手机号搜到的可绑定业主
 */
public class SearchBindBean extends BaseResponse {

    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String citizenId;
        private String hostName;
        private String mobilephone;
        /**
         * BlockName starts with a capital, unlike its neighbours. The field name is the key the
         * reply is matched against, and getBlockName returns the value unchanged.
         */
        private String BlockName;
        private String hostNo;
        /**
         * 绑定状态
         */
        private String bindStatus;

        public String getCitizenId() {
            return citizenId;
        }

        public String getHostName() {
            return hostName;
        }

        public String getMobilephone() {
            return mobilephone;
        }

        public String getBlockName() {
            return BlockName;
        }

        public String getHostNo() {
            return hostNo;
        }

        public String getBindStatus() {
            return bindStatus;
        }
    }
}
