// Stand-in for the gateway's personal-centre calls: the session merchant's cashiers (list, add,
// update, delete), terminals (the merchant's or one cashier's; delete) and withdrawals (paged).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class PersonalEndpoints {
    static void register(Gateway g) {
        g.on("/cashier/list", call -> mine(g, "cashiers", call));
        g.on("/cashier/add", call -> {
            if (g.find("cashiers", "cashierMobileNo", call.param("cashierMobileNo")) != null) {
                throw new Gateway.Refusal("3001", "该手机号已是收银员");
            }
            JsonObject cashier = new JsonObject();
            cashier.addProperty("merchantNo", call.user().get("merchantNo").getAsString());
            cashier.addProperty("cashierMobileNo", call.param("cashierMobileNo"));
            g.table("cashiers").add(update(cashier, call));
            return null;
        });
        g.on("/cashier/update", call -> update(own(g, "cashiers", "cashierMobileNo", call), call) == null);
        g.on("/cashier/delete", call -> g.table("cashiers").remove(own(g, "cashiers", "cashierMobileNo", call)));
        g.on("/terminal/list", call -> {
            JsonArray terminals = mine(g, "terminals", call);
            if (call.params.get("cashierMobileNo") != null) {
                JsonArray nos = own(g, "cashiers", "cashierMobileNo", call).getAsJsonArray("terminalNos");
                terminals.asList().removeIf(terminal -> !nos.contains(terminal.getAsJsonObject().get("terminalNo")));
            }
            return terminals;
        });
        g.on("/terminal/delete", call -> g.table("terminals").remove(own(g, "terminals", "terminalNo", call)));
        g.on("/withdrawals/list", call -> {
            int size = Integer.parseInt(call.param("pageSize"));
            int from = (Integer.parseInt(call.param("pageNo")) - 1) * size;
            JsonArray all = mine(g, "withdrawals", call);
            return all.asList().subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
        });
    }

    private static JsonArray mine(Gateway g, String table, Gateway.Call call) {
        JsonElement merchantNo = call.user().get("merchantNo");
        JsonArray records = new JsonArray();
        for (JsonElement record : g.table(table)) {
            if (record.getAsJsonObject().get("merchantNo").equals(merchantNo)) {
                records.add(record);
            }
        }
        return records;
    }

    private static JsonObject own(Gateway g, String table, String key, Gateway.Call call) {
        JsonObject record = g.find(table, key, call.param(key));
        if (record == null || !record.get("merchantNo").equals(call.user().get("merchantNo"))) {
            throw new Gateway.Refusal("3002", "cashiers".equals(table) ? "收银员不存在" : "终端不存在");
        }
        return record;
    }

    private static JsonObject update(JsonObject cashier, Gateway.Call call) {
        cashier.addProperty("cashierName", call.param("cashierName"));
        JsonArray nos = new JsonArray();
        for (String no : call.param("terminalNos").split(",")) {
            nos.add(no);
        }
        cashier.add("terminalNos", nos);
        return cashier;
    }
}
