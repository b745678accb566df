/*
 * Models a news detail response: an int code, a message string and a nested DataBean holding an
 * id, a title, summary text, a hit count, an update time, the content and two image strings. No
 * field carries SerializedName, so under Gson's default naming the JSON keys must match the field
 * spelling exactly, capitals included, such as Id and NewTitle. Every field is private and is
 * reached only through its accessors.
 */
package lanranor.com.lyclassify.home.bean;

public class GetNewsDetailsBean {

    /**
     * Reads as 0 when the response omits it, which cannot be told apart from an explicit 0.
     */
    private int code;
    /**
     * Null when the response has no data object, so check it before reading the article.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static, so it can be created without a GetNewsDetailsBean instance, unlike
     * DuiBaUrlBean.DataBean.
     */
    public static class DataBean {

        private int Id;
        private String NewTitle;
        private String NewInfo;
        private int hitCount;
        /**
         * The time stays a string and is never parsed here, so its format is whatever the source
         * sent.
         */
        private String UpdateTime;
        private String NewContent;
        /**
         * Both image fields hold strings only; nothing is loaded or checked.
         */
        private String SmallImage;
        private String BigImage;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getNewTitle() {
            return NewTitle;
        }

        public void setNewTitle(String NewTitle) {
            this.NewTitle = NewTitle;
        }

        public String getNewInfo() {
            return NewInfo;
        }

        public void setNewInfo(String NewInfo) {
            this.NewInfo = NewInfo;
        }

        public int getHitCount() {
            return hitCount;
        }

        public void setHitCount(int hitCount) {
            this.hitCount = hitCount;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public String getNewContent() {
            return NewContent;
        }

        public void setNewContent(String NewContent) {
            this.NewContent = NewContent;
        }

        public String getSmallImage() {
            return SmallImage;
        }

        public void setSmallImage(String SmallImage) {
            this.SmallImage = SmallImage;
        }

        public String getBigImage() {
            return BigImage;
        }

        public void setBigImage(String BigImage) {
            this.BigImage = BigImage;
        }
    }
}
