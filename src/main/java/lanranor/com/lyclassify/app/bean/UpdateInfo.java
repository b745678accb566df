/*
 * Update-check response: the inherited code and msg plus a DataBean with the latest version string
 * and the package url.
 */
package lanranor.com.lyclassify.app.bean;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 检查更新的返回：最新版本号和安装包地址
 */
public class UpdateInfo extends BaseResponse {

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
        private String version;
        private String url;

        /**
         * The version is a string, so comparing it with the installed version needs numeric
         * parsing, because text order differs from number order, e.g. "1.10" sorts before "1.9".
         */
        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }
    }
}
