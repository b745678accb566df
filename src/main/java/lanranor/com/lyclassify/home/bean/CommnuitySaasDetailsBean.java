/*
 * Extends BaseResponse2, unlike the BaseResponse beans, and declares no code getter; data maps to
 * a list of id and name pairs, null until set.
 */
package lanranor.com.lyclassify.home.bean;

import java.util.List;

import lanranor.com.lyclassify.net.bean.BaseResponse2;

/**
 * 某个区划下的小区列表
 */
public class CommnuitySaasDetailsBean extends BaseResponse2 {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String communityId;
        private String communityName;

        public String getCommunityId() {
            return communityId;
        }

        public String getCommunityName() {
            return communityName;
        }
    }
}
