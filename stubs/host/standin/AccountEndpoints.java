// The gateway's calls for the merchant's account pages: the merchant's info, password and phone
// changes behind an SMS code or an identity check, and the version check with the update file.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class AccountEndpoints {
    private AccountEndpoints() {
    }

    private static String get(JsonObject record, String field) {
        return record.get(field).getAsString();
    }

    /** The user after a right SMS code or identity, which a phone change or new password needs. */
    private static JsonObject verified(Gateway.Call call) {
        if (!call.user().has("verified")) {
            throw new Gateway.Refusal("3003", "请先验证手机或身份");
        }
        return call.user();
    }

    static void register(Gateway g) {
        g.on("/merchant/queryMerchantInfo", call -> {
            JsonObject user = call.user(), info = new JsonObject();
            info.add("merchantName", user.get("merchantName"));
            info.add("merchantNo", user.get("merchantNo"));
            info.add("merchantAccount", user.get("account"));
            info.add("merchantType", user.get("merchantType"));
            info.add("merchantMobileNo", user.get("phone"));
            return info;
        });
        g.on("/merchant/modifyPassword", call -> {
            if (!get(call.user(), "password").equals(call.param("oldPassword"))) {
                throw new Gateway.Refusal("3001", "原密码错误");
            }
            call.user().addProperty("password", call.param("newPassword"));
            return null;
        });
        g.on("/merchant/sendVerifyCode", call -> {
            g.sendCode(get(call.user(), "phone"));
            return null;
        });
        g.on("/merchant/checkVerifyCode", call -> {
            g.checkCode(get(call.user(), "phone"), call.param("code"));
            call.user().addProperty("verified", true);
            return null;
        });
        g.on("/merchant/queryIdentityInfo", call -> {
            JsonObject user = call.user(), info = new JsonObject();
            info.add("nameMark", user.get("nameMark"));
            info.add("bankInfoMark", user.get("bankInfoMark"));
            info.add("certiType", user.get("certiType"));
            return info;
        });
        g.on("/merchant/checkIdentity", call -> {
            if (!get(call.user(), "idNo").equalsIgnoreCase(call.param("certNo"))
                    || !get(call.user(), "cardNo").equals(call.param("cardNo"))) {
                throw new Gateway.Refusal("3002", "身份信息验证失败");
            }
            call.user().addProperty("verified", true);
            return null;
        });
        g.on("/merchant/sendChangePhoneCode", call -> {
            verified(call);
            g.sendCode(call.param("phone"));
            return null;
        });
        g.on("/merchant/changePhone", call -> {
            JsonObject user = verified(call);
            g.checkCode(call.param("phone"), call.param("code"));
            user.addProperty("phone", call.param("phone"));
            return user.remove("verified");
        });
        g.on("/merchant/setNewPassword", call -> {
            verified(call).addProperty("password", call.param("password"));
            return call.user().remove("verified");
        });
        for (JsonElement version : g.table("versions")) {
            String file = get(version.getAsJsonObject(), "file");
            version.getAsJsonObject().addProperty("updateUrl",
                    g.file("/application/download/" + file, file.getBytes(StandardCharsets.UTF_8)));
        }
        g.on("/application/checkVersion", call -> {
            JsonObject newest = null;
            String name = call.param("versionName");
            for (JsonElement element : g.table("versions")) {
                JsonObject version = element.getAsJsonObject();
                if (get(version, "osPlatform").equals(call.param("osPlatform")) && newer(get(version, "versionName"), name)) {
                    newest = version;
                    name = get(version, "versionName");
                }
            }
            return newest;
        });
    }

    /** Whether version a is newer than b, comparing their dotted numbers. */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d > 0;
            }
        }
        return false;
    }
}
