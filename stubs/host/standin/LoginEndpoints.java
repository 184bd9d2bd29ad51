// Stand-in for the gateway's login calls: merchant and cashier login, the merchant lookups by
// terminal number and by account, the identity check (ID and settlement card number), SMS codes,
// resetting the password and binding a phone. A login, an identity check or a right SMS code for a
// merchant's phone opens a session; its token goes back with the user's account and merchant name.
package standin;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class LoginEndpoints {
    private LoginEndpoints() {
    }

    static void register(Gateway g) {
        g.on("/login/merchantLogin", call -> {
            JsonObject merchant = g.find("merchants", "account", call.param("account"));
            if (merchant == null || !call.param("password").equals(str(merchant, "password"))) {
                throw new Gateway.Refusal("3001", "账号或密码错误");
            }
            return session(g, merchant, str(merchant, "account"), merchant);
        });
        g.on("/login/sendCashierCode", call -> {
            g.sendCode(str(cashier(g, call.param("phone")), "cashierMobileNo"));
            return null;
        });
        g.on("/login/cashierLogin", call -> {
            JsonObject cashier = cashier(g, call.param("phone"));
            g.checkCode(call.param("phone"), call.param("code"));
            return session(g, cashier, str(cashier, "cashierName"),
                    g.find("merchants", "merchantNo", str(cashier, "merchantNo")));
        });
        g.on("/common/queryMerByTerminalNo", call -> {
            JsonObject terminal = g.find("terminals", "terminalNo", call.param("terminalNo"));
            if (terminal == null) {
                throw new Gateway.Refusal("3003", "终端号不存在");
            }
            return validateInfo(g.find("merchants", "merchantNo", str(terminal, "merchantNo")));
        });
        g.on("/common/queryMerInfoByMerAccount", call -> {
            JsonObject merchant = g.find("merchants", "account", call.param("merAccount"));
            if (merchant == null) {
                throw new Gateway.Refusal("3004", "商户账号不存在");
            }
            return validateInfo(merchant);
        });
        g.on("/common/checkIdentity", call -> {
            JsonObject merchant = g.find("merchants", "merchantNo", call.param("merchantNo"));
            if (merchant == null || !call.param("idNo").equalsIgnoreCase(str(merchant, "idNo"))
                    || !call.param("cardNo").equals(str(merchant, "cardNo"))) {
                throw new Gateway.Refusal("3005", "身份信息验证失败");
            }
            return session(g, merchant, str(merchant, "account"), merchant);
        });
        g.on("/common/sendSmsCode", call -> {
            g.sendCode(call.param("phone"));
            return null;
        });
        g.on("/common/verifySmsCode", call -> {
            JsonObject merchant = g.find("merchants", "phone", call.param("phone"));
            if (merchant == null) {
                throw new Gateway.Refusal("3006", "该手机号未绑定商户");
            }
            g.checkCode(call.param("phone"), call.param("code"));
            return session(g, merchant, str(merchant, "account"), merchant);
        });
        g.on("/common/bindPhone", call -> {
            JsonObject user = call.user();
            g.checkCode(call.param("phone"), call.param("code"));
            user.addProperty("phone", call.param("phone"));
            return null;
        });
        g.on("/common/resetPassword", call -> {
            call.user().addProperty("password", call.param("password"));
            return null;
        });
    }

    private static JsonObject cashier(Gateway g, String phone) {
        JsonObject cashier = g.find("cashiers", "cashierMobileNo", phone);
        if (cashier == null) {
            throw new Gateway.Refusal("3002", "该手机号不是店员");
        }
        return cashier;
    }

    private static Map<String, Object> session(Gateway g, JsonObject user, String account, JsonObject merchant) {
        Map<String, Object> result = new HashMap<>();
        result.put("token", g.openSession(user));
        result.put("account", account);
        result.put("merchantName", str(merchant, "merchantName"));
        return result;
    }

    /** What the app shows and checks before activation or a password reset. */
    private static Map<String, Object> validateInfo(JsonObject merchant) {
        Map<String, Object> info = new HashMap<>();
        info.put("userAccount", str(merchant, "account"));
        info.put("merchantNo", str(merchant, "merchantNo"));
        info.put("merchantMobileNo", str(merchant, "phone"));
        info.put("nameMark", str(merchant, "nameMark"));
        info.put("bankInfoMark", str(merchant, "bankInfoMark"));
        info.put("certiType", str(merchant, "certiType"));
        return info;
    }

    private static String str(JsonObject record, String field) {
        return record.has(field) ? record.get(field).getAsString() : null;
    }
}
