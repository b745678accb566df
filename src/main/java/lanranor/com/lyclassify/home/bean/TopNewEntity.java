/*
 * Adds no members; it is BaseResponse under another type name.
 */
package lanranor.com.lyclassify.home.bean;

import lanranor.com.lyclassify.net.bean.BaseResponse;

public class TopNewEntity extends BaseResponse {
}
