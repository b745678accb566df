/*
 * Holds an unjoinCount string and a list of GroupListBean entries, each a Serializable record of
 * one group's details. Every field is a String, counts included, and nothing is parsed or checked.
 * Lists and strings are held by reference and are null until set.
 */
package lanranor.com.lyclassify.home.bean;

import java.io.Serializable;
import java.util.List;

public class GroupInfoListBean {

    /**
     * A count kept as a String; callers must parse it, and null or non-numeric text passes
     * straight through.
     */
    private String unjoinCount;
    /**
     * Returned without copying, so changes to the returned list change this bean's list.
     */
    private List<GroupListBean> groupList;

    public String getUnjoinCount() {
        return unjoinCount;
    }

    public void setUnjoinCount(String unjoinCount) {
        this.unjoinCount = unjoinCount;
    }

    public List<GroupListBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupListBean> groupList) {
        this.groupList = groupList;
    }

    /**
     * Serializable so entries can be passed where Java serialization is required; every field is a
     * String, which is itself serializable. No serialVersionUID is declared, so the runtime
     * derives one from the class shape and adding or removing members changes it.
     */
    public static class GroupListBean implements Serializable{

        private String citizenId;
        private String groupcategory;
        private String communityId;
        /**
         * memberCount and intCurrency are Strings here, whereas GroupInfoBean2 holds both as ints.
         */
        private String memberCount;
        private String hostName;
        private String intCurrency;
        /**
         * otherQR, kitchenQR, kitchenBigQR and shopExchangeCode are four separate fields here,
         * while GroupInfoBean2 reads the shopExchangeCode key into its kitchenQR field.
         */
        private String otherQR;
        private String kitchenQR;
        private String kitchenBigQR;
        private String hostNo;
        /**
         * Capitalised field name kept as is; its setter assigns it without this because the
         * parameter blockName differs only in case.
         */
        private String BlockName;
        private String shopExchangeCode;

        private String projectId;

        private String munitId;
        /**
         * A String with no allowed set enforced here.
         */
        private String memberRole;

        public String getCitizenId() {
            return citizenId;
        }

        public void setCitizenId(String citizenId) {
            this.citizenId = citizenId;
        }

        public String getBlockName() {
            return BlockName;
        }

        public void setBlockName(String blockName) {
            BlockName = blockName;
        }

        public String getHostNo() {
            return hostNo;
        }

        public void setHostNo(String hostNo) {
            this.hostNo = hostNo;
        }

        public String getHostName() {
            return hostName;
        }

        public void setHostName(String hostName) {
            this.hostName = hostName;
        }

        public String getIntCurrency() {
            return intCurrency;
        }

        public void setIntCurrency(String intCurrency) {
            this.intCurrency = intCurrency;
        }

        public String getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(String memberCount) {
            this.memberCount = memberCount;
        }

        public String getKitchenQR() {
            return kitchenQR;
        }

        public void setKitchenQR(String kitchenQR) {
            this.kitchenQR = kitchenQR;
        }

        public String getOtherQR() {
            return otherQR;
        }

        public void setOtherQR(String otherQR) {
            this.otherQR = otherQR;
        }

        public String getKitchenBigQR() {
            return kitchenBigQR;
        }

        public void setKitchenBigQR(String kitchenBigQR) {
            this.kitchenBigQR = kitchenBigQR;
        }

        public String getShopExchangeCode() {
            return shopExchangeCode;
        }

        public void setShopExchangeCode(String shopExchangeCode) {
            this.shopExchangeCode = shopExchangeCode;
        }

        public String getCommunityId() {
            return communityId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public String getMunitId() {
            return munitId;
        }

        public void setMunitId(String munitId) {
            this.munitId = munitId;
        }

        public String getGroupcategory() {
            return groupcategory;
        }

        public void setGroupcategory(String groupcategory) {
            this.groupcategory = groupcategory;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getMemberRole() {
            return memberRole;
        }

        public void setMemberRole(String memberRole) {
            this.memberRole = memberRole;
        }
    }
}
