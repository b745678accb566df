/*
 * Adds no fields; it only exposes the inherited code through a public getter.
 */
package lanranor.com.lyclassify.home.bean;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 结束答题的返回结果
 */
public class FinishQuestionResult extends BaseResponse {

    public int getCode() {
        return code;
    }
}
