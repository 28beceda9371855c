/*
 * Declares one method that supplies the host name used for API calls.
 */
package com.lljjcoder;

public interface ICityPlatform {
    /**
     * 返回解析的域名
     */
    String getApiHost();
}
