/*
 * Builds the personal-centre gateway requests. Each call goes through HttpManager.request with the
 * shared TAG, a path, a string map of parameters, the class the reply is parsed into and the
 * caller's callback. Nothing is returned; the result arrives through the callback. The merchant
 * account calls share the post helper, which prefixes "/merchant/" and expects no typed reply.
 */
package com.zaltedex.pos.personal.api;

import com.zaltedex.NASAupdate.updatepluginlib.UpdateBuilder;
import com.zaltedex.NASAupdate.updatepluginlib.model.Update;
import com.zaltedex.pos.library.http.HttpManager;
import com.zaltedex.pos.library.http.NormalNetCallback;
import com.zaltedex.pos.library.model.TerminalModel;
import com.zaltedex.pos.personal.model.CashierListModel;
import com.zaltedex.pos.personal.model.MerchantBankModel;
import com.zaltedex.pos.personal.model.MerchantUserModel;
import com.zaltedex.pos.personal.model.WithdrawalsModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心的网关请求
 */
public final class PersonalApi {
    /**
     * Passed as the first argument of every HttpManager.request call in this class.
     */
    public static final int TAG = 0x500;

    /**
     * Arguments come as key, value, key, value: ("a","1","b","2") gives {a=1, b=2}; a repeated key
     * keeps its last value, no arguments give an empty map, and an odd count throws on the last
     * key.
     */
    private static Map<String, String> params(String... pairs) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        return params;
    }

    public static void queryCashierList(NormalNetCallback<CashierListModel[]> callback) {
        HttpManager.request(TAG, "/cashier/list", params(), CashierListModel[].class, callback);
    }

    /**
     * The merchant's terminals, or the cashier's when a cashier's phone is given.
     */
    public static void queryTerminals(String cashierMobileNo, NormalNetCallback<TerminalModel[]> callback) {
        // A null phone still goes in, as the key with a null value.
        HttpManager.request(TAG, "/terminal/list", params("cashierMobileNo", cashierMobileNo), TerminalModel[].class,
                callback);
    }

    public static void deleteTerminal(TerminalModel terminal, NormalNetCallback<Object> callback) {
        HttpManager.request(TAG, "/terminal/delete", params("terminalNo", terminal.getTerminalNo()), Object.class,
                callback);
    }

    /**
     * Adds ("add"), updates ("update") or deletes ("delete", terminals null) a cashier.
     */
    public static void submitCashier(String action, String name, String mobile, List<TerminalModel> terminals,
                                     NormalNetCallback<Object> callback) {
        StringBuilder nos = new StringBuilder();
        // A null list gives an empty terminalNos string; three terminals numbered A, B and C give
        // "A,B,C".
        for (int i = 0; terminals != null && i < terminals.size(); i++) {
            nos.append(i > 0 ? "," : "").append(terminals.get(i).getTerminalNo());
        }
        // The action is appended to the path as given, so "add" posts to /cashier/add.
        HttpManager.request(TAG, "/cashier/" + action, params("cashierName", name, "cashierMobileNo", mobile,
                "terminalNos", nos.toString()), Object.class, callback);
    }

    /**
     * One page of 20 of the merchant's withdrawals, pages counted from 1.
     */
    public static void queryWithdrawals(int page, NormalNetCallback<WithdrawalsModel[]> callback) {
        // page is sent as its decimal string, so page 3 sends pageNo=3.
        HttpManager.request(TAG, "/withdrawals/list", params("pageNo", String.valueOf(page), "pageSize", "20"),
                WithdrawalsModel[].class, callback);
    }

    /** Asks with the versionName and osPlatform that the update plug-in is set up with. */
    public static void checkVersion(NormalNetCallback<Update> callback) {
        // The parameter map comes from the update plug-in's configuration instead of params().
        HttpManager.request(TAG, "/application/checkVersion", UpdateBuilder.getConfig().getRequest().getParams(),
                Update.class, callback);
    }

    public static void queryMerchantInfo(NormalNetCallback<MerchantUserModel> callback) {
        HttpManager.request(TAG, "/merchant/queryMerchantInfo", params(), MerchantUserModel.class, callback);
    }

    public static void queryIdentityInfo(NormalNetCallback<MerchantBankModel> callback) {
        HttpManager.request(TAG, "/merchant/queryIdentityInfo", params(), MerchantBankModel.class, callback);
    }

    /**
     * Example: post("checkVerifyCode", cb, "code", "1234") sends {code=1234} to
     * /merchant/checkVerifyCode and parses the reply as Object.
     */
    private static void post(String path, NormalNetCallback<Object> callback, String... pairs) {
        HttpManager.request(TAG, "/merchant/" + path, params(pairs), Object.class, callback);
    }

    public static void modifyPassword(String oldPassword, String newPassword, NormalNetCallback<Object> callback) {
        post("modifyPassword", callback, "oldPassword", oldPassword, "newPassword", newPassword);
    }

    /** Sends a code to the phone the account is bound to. */
    public static void sendVerifyCode(NormalNetCallback<Object> callback) {
        // No pairs, so the parameter map is empty.
        post("sendVerifyCode", callback);
    }

    public static void checkVerifyCode(String code, NormalNetCallback<Object> callback) {
        post("checkVerifyCode", callback, "code", code);
    }

    public static void checkIdentity(String certNo, String cardNo, NormalNetCallback<Object> callback) {
        post("checkIdentity", callback, "certNo", certNo, "cardNo", cardNo);
    }

    public static void sendChangePhoneCode(String phone, NormalNetCallback<Object> callback) {
        post("sendChangePhoneCode", callback, "phone", phone);
    }

    public static void changePhone(String phone, String code, NormalNetCallback<Object> callback) {
        post("changePhone", callback, "phone", phone, "code", code);
    }

    public static void setNewPassword(String password, NormalNetCallback<Object> callback) {
        post("setNewPassword", callback, "password", password);
    }
}
