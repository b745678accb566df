/*
 * Declares an empty class with no fields or methods.
 */
package com.example.oss.call;

public class OssCompletedCallback {
}
