/*
 * Adds a single public int data field to BaseResponse, 0 when no value was assigned.
 */
package lanranor.com.lyclassify.home.bean;

import lanranor.com.lyclassify.net.bean.BaseResponse;

public class IsCommitedBean extends BaseResponse {
    public int data;
}
