/*
 * Exposes the inherited code and msg; data is a list of notices, null until set.
 */
package lanranor.com.lyclassify.home.bean;

import java.util.List;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 系统通知列表
 */
public class GetSystemMessageBean extends BaseResponse {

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
        /**
         * 通知时间 yyyy-MM-dd HH:mm:ss，下一页以最后一条的时间为 maxDateTime
         */
        private String changeTime;
        private String messageInfo;

        /**
         * The yyyy-MM-dd HH:mm:ss form is fixed width and zero padded, so comparing two of these
         * strings orders them by time.
         */
        public String getChangeTime() {
            return changeTime;
        }

        public String getMessageInfo() {
            return messageInfo;
        }
    }
}
