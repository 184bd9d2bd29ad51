/*
 * Sends the login module's gateway requests. Each public request method names an endpoint path and
 * a numeric tag, packs its arguments into a form map through request, and hands the parsed result
 * to the caller's callback. keepUser is the one method that makes no request; it copies a login
 * result into UserManager.
 */
package com.zaltedex.pos.login.api;

import com.zaltedex.pos.library.http.HttpManager;
import com.zaltedex.pos.library.http.NormalNetCallback;
import com.zaltedex.pos.library.utils.UserManager;
import com.zaltedex.pos.login.model.LoginResultModel;

import java.util.HashMap;

/**
 * 登录模块的网关请求
 */
public final class LoginApi {
    private LoginApi() {
    }

    /**
     * The params alternate key and value, so ("phone", p, "code", c) becomes {phone=p, code=c}. An
     * odd count makes params[i + 1] throw ArrayIndexOutOfBoundsException, and a repeated key keeps
     * its last value.
     */
    private static <T> void request(int tag, String path, Class<T> type, NormalNetCallback<T> callback,
                                    String... params) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        HttpManager.request(tag, path, map, type, callback);
    }

    /** Keeps the user the gateway logged in. */
    public static void keepUser(LoginResultModel result, boolean merchant) {
        // The merchant flag comes from the caller, not from the result, so the caller decides
        // whether the stored user is a merchant or a cashier.
        UserManager.getInstance().login(result.token, merchant, result.account, result.merchantName);
    }

    public static void merchantLogin(String account, String password, NormalNetCallback<LoginResultModel> callback) {
        // Each endpoint uses its own tag number; the numbers used here are 40, 41, 42, 45, 46, 48,
        // 49 and 50.
        request(40, "/login/merchantLogin", LoginResultModel.class, callback, "account", account,
                "password", password);
    }

    public static void sendCashierCode(String phone, NormalNetCallback<Object> callback) {
        request(41, "/login/sendCashierCode", Object.class, callback, "phone", phone);
    }

    public static void cashierLogin(String phone, String code, NormalNetCallback<LoginResultModel> callback) {
        request(42, "/login/cashierLogin", LoginResultModel.class, callback, "phone", phone, "code", code);
    }

    public static void checkIdentity(String merchantNo, String idNo, String cardNo,
                                     NormalNetCallback<LoginResultModel> callback) {
        request(45, "/common/checkIdentity", LoginResultModel.class, callback, "merchantNo", merchantNo,
                "idNo", idNo, "cardNo", cardNo);
    }

    public static void sendCode(String phone, NormalNetCallback<Object> callback) {
        request(46, "/common/sendSmsCode", Object.class, callback, "phone", phone);
    }

    public static void verifyCode(String phone, String code, NormalNetCallback<LoginResultModel> callback) {
        request(48, "/common/verifySmsCode", LoginResultModel.class, callback, "phone", phone, "code", code);
    }

    public static void bindPhone(String phone, String code, NormalNetCallback<Object> callback) {
        request(49, "/common/bindPhone", Object.class, callback, "phone", phone, "code", code);
    }

    public static void resetPassword(String password, NormalNetCallback<Object> callback) {
        // The request carries only the password field.
        request(50, "/common/resetPassword", Object.class, callback, "password", password);
    }
}
