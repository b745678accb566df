/*
 * Key names under which OssUtils stores and reads the temporary credentials, expiration time,
 * bucket, paths, endpoint, callback URL and module-path JSON through SpUtils.
 */
package com.example.oss.config;

public class ConfigUtils {

    public static final String oss = "oss";

    public static final String tempAK = "tempAK";

    public static final String tempSK = "tempSK";

    public static final String securityToken = "securityToken";

    public static final String expiration = "expiration";

    public static final String bucketName = "bucketName";

    public static final String filePath = "filePath";

    public static final String endpoint = "endpoint";

    public static final String callbackUrl = "callbackUrl";

    public static final String modulePaths = "modulePaths";

}
