/*
 * Exposes the inherited code and msg through getters and adds data, null until set.
 */
package lanranor.com.lyclassify.home.bean;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 请求掉袋的返回：设备里剩下的袋子数
 */
public class DropBagResult extends BaseResponse {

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
        /**
         * An int, so it reads 0 until set, the same as an empty machine.
         */
        private int bagsCnt;

        public int getBagsCnt() {
            return bagsCnt;
        }
    }
}
