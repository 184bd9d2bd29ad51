// The gateway's calls for the personal pages of part 2: the merchant's info,
// password and phone changes behind an SMS code or an identity check, and the version check with
// the update file.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

final class Personal2Endpoints {
    private Personal2Endpoints() {
    }

    static void register(Gateway g) {
        Set<String> verified = new HashSet<>();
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
            if (!call.user().get("password").getAsString().equals(call.param("oldPassword"))) {
                throw new Gateway.Refusal("3001", "原密码错误");
            }
            call.user().addProperty("password", call.param("newPassword"));
            return null;
        });
        g.on("/merchant/sendVerifyCode", call -> {
            g.sendCode(call.user().get("phone").getAsString());
            return null;
        });
        g.on("/merchant/checkVerifyCode", call -> {
            g.checkCode(call.user().get("phone").getAsString(), call.param("code"));
            verified.add(call.user().get("merchantNo").getAsString());
            return null;
        });
        g.on("/merchant/queryIdentityInfo", call -> {
            JsonObject user = call.user(), info = new JsonObject();
            String card = user.get("cardNo").getAsString();
            info.addProperty("nameMark", "*" + user.get("certName").getAsString().substring(1));
            info.addProperty("bankInfoMark", user.get("bankName").getAsString() + "（尾号" + card.substring(card.length() - 4) + "）");
            info.add("certiType", user.get("certiType"));
            return info;
        });
        g.on("/merchant/checkIdentity", call -> {
            JsonObject user = call.user();
            if (!user.get("certNo").getAsString().equalsIgnoreCase(call.param("certNo"))
                    || !user.get("cardNo").getAsString().equals(call.param("cardNo"))) {
                throw new Gateway.Refusal("3002", "身份信息验证失败");
            }
            verified.add(user.get("merchantNo").getAsString());
            return null;
        });
        g.on("/merchant/sendChangePhoneCode", call -> {
            checkVerified(verified, call);
            g.sendCode(call.param("phone"));
            return null;
        });
        g.on("/merchant/changePhone", call -> {
            checkVerified(verified, call);
            g.checkCode(call.param("phone"), call.param("code"));
            call.user().addProperty("phone", call.param("phone"));
            verified.remove(call.user().get("merchantNo").getAsString());
            return null;
        });
        g.on("/merchant/setNewPassword", call -> {
            checkVerified(verified, call);
            call.user().addProperty("password", call.param("password"));
            verified.remove(call.user().get("merchantNo").getAsString());
            return null;
        });
        for (JsonElement element : g.table("versions")) {
            JsonObject version = element.getAsJsonObject();
            String file = version.get("file").getAsString();
            version.addProperty("updateUrl", g.file("/application/download/" + file, file.getBytes(StandardCharsets.UTF_8)));
        }
        g.on("/application/checkVersion", call -> {
            JsonObject newest = null;
            String name = call.param("versionName");
            for (JsonElement element : g.table("versions")) {
                JsonObject version = element.getAsJsonObject();
                String versionName = version.get("versionName").getAsString();
                if (version.get("osPlatform").getAsString().equals(call.param("osPlatform")) && newer(versionName, name)) {
                    newest = version;
                    name = versionName;
                }
            }
            return newest;
        });
    }

    private static void checkVerified(Set<String> verified, Gateway.Call call) {
        if (!verified.contains(call.user().get("merchantNo").getAsString())) {
            throw new Gateway.Refusal("3003", "请先验证手机或身份");
        }
    }

    /** Whether version a is newer than b, comparing their dotted numbers. */
    static boolean newer(String a, String b) {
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
