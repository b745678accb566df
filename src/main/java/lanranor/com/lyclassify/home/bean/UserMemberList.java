/*
 * Extends BaseResponse with a public list of entries, each holding an id and a name as strings.
 */
package lanranor.com.lyclassify.home.bean;

import java.util.List;

import lanranor.com.lyclassify.net.bean.BaseResponse;

public class UserMemberList extends BaseResponse {
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String name;

    }
}
