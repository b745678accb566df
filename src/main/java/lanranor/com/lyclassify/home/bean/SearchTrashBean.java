/*
 * Classification knowledge list response: the inherited code and msg plus a list of entries, each
 * a knowledge name with its description text. getData returns null when the reply has no data.
 */
package lanranor.com.lyclassify.home.bean;

import java.util.List;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 分类知识列表
 */
public class SearchTrashBean extends BaseResponse {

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
        private String knowledgeName;
        private String description;

        public String getKnowledgeName() {
            return knowledgeName;
        }

        public String getDescription() {
            return description;
        }
    }
}
