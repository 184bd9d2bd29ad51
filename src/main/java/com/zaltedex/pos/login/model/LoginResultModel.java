/*
 * Public fields filled from a login response and read by LoginApi.keepUser.
 */
package com.zaltedex.pos.login.model;

import com.zaltedex.pos.library.base.BaseModel;

/**
 * 登录结果：网关发的token与用户信息
 */
public class LoginResultModel extends BaseModel {
    public String token;
    public String account;
    public String merchantName;
}
