/*
 * Integer result codes for success, unregistered login, bad data, expired login, missing
 * permission, system error and blocked accounts; SUCCESS_CODE and SUCCESS both equal 200, so
 * either matches a success result.
 */
package com.belvelio.library.net;

public class InterfaceErrorCode {

    /**
     * 登录时账号密码不匹配异常错误码
     */
    public static final int UNREGISTERED_ERROR_CODE = 404;
    /**
     * 后台返回的数据异常错误码
     */
    public static final int DATA_ERROR_CODE = 405;
    /**
     * 成功错误码
     */
    public static final int SUCCESS_CODE = 200;
    /**
     * 成功标识
     */
    public static final int SUCCESS = 200;
    /**
     * 未登录或登录过期错误码
     */
    public static final int LOGIN_EXPIRED_ERROR_CODE = 401;
    /**
     * 权限不足错误码
     */
    public static final int PERMISSION_DENIED_ERROR_CODE = 402;
    /**
     * 系统错误错误码
     */
    public static final int SYSTEM_ERROR_CODE = 500;
    /**
     * 账号已经被封号
     */
    public static final int ACCOUNT_BE_BLOCKED = 407;



}
