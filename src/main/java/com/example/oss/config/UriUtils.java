/*
 * Holds two relative path string constants sharing the "access/" prefix.
 */
package com.example.oss.config;

public class UriUtils {

    public static final String GET_APP_ACCESS = "access/getAppAccess";
    public static final String GET_STS_ACCESS = "access/getStsAccess";

}
