// Stand-in for the gateway's personal-centre calls: the session merchant's cashiers (list, add,
// update, delete), terminals (the merchant's or one cashier's; delete) and withdrawals (paged).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class PersonalEndpoints {
    private PersonalEndpoints() {
    }

    static void register(Gateway g) {
        g.on("/cashier/list", call -> mine(g, "cashiers", call));
        g.on("/cashier/add", call -> {
            String mobile = call.param("cashierMobileNo");
            if (g.find("cashiers", "cashierMobileNo", mobile) != null) {
                throw new Gateway.Refusal("3001", "该手机号已是收银员");
            }
            JsonObject cashier = new JsonObject();
            cashier.addProperty("merchantNo", merchantNo(call));
            cashier.addProperty("cashierMobileNo", mobile);
            cashier.addProperty("cashierName", call.param("cashierName"));
            cashier.add("terminalNos", terminalNos(call.param("terminalNos")));
            g.table("cashiers").add(cashier);
            return null;
        });
        g.on("/cashier/update", call -> {
            JsonObject cashier = cashier(g, call);
            cashier.addProperty("cashierName", call.param("cashierName"));
            cashier.add("terminalNos", terminalNos(call.param("terminalNos")));
            return null;
        });
        g.on("/cashier/delete", call -> {
            g.table("cashiers").remove(cashier(g, call));
            return null;
        });
        g.on("/terminal/list", call -> {
            if (call.params.get("cashierMobileNo") == null) {
                return mine(g, "terminals", call);
            }
            JsonArray nos = cashier(g, call).getAsJsonArray("terminalNos");
            JsonArray terminals = new JsonArray();
            for (JsonElement terminal : mine(g, "terminals", call)) {
                if (nos.contains(terminal.getAsJsonObject().get("terminalNo"))) {
                    terminals.add(terminal);
                }
            }
            return terminals;
        });
        g.on("/terminal/delete", call -> {
            JsonObject terminal = g.find("terminals", "terminalNo", call.param("terminalNo"));
            if (terminal == null || !terminal.get("merchantNo").getAsString().equals(merchantNo(call))) {
                throw new Gateway.Refusal("3002", "终端不存在");
            }
            g.table("terminals").remove(terminal);
            return null;
        });
        g.on("/withdrawals/list", call -> {
            int page = Integer.parseInt(call.param("pageNo"));
            int size = Integer.parseInt(call.param("pageSize"));
            JsonArray all = mine(g, "withdrawals", call);
            JsonArray result = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(page * size, all.size()); i++) {
                result.add(all.get(i));
            }
            return result;
        });
    }

    private static String merchantNo(Gateway.Call call) {
        return call.user().get("merchantNo").getAsString();
    }

    /** The records of the table that belong to the session's merchant. */
    private static JsonArray mine(Gateway g, String table, Gateway.Call call) {
        String merchantNo = merchantNo(call);
        JsonArray records = new JsonArray();
        for (JsonElement record : g.table(table)) {
            if (record.getAsJsonObject().get("merchantNo").getAsString().equals(merchantNo)) {
                records.add(record);
            }
        }
        return records;
    }

    private static JsonObject cashier(Gateway g, Gateway.Call call) {
        JsonObject cashier = g.find("cashiers", "cashierMobileNo", call.param("cashierMobileNo"));
        if (cashier == null || !cashier.get("merchantNo").getAsString().equals(merchantNo(call))) {
            throw new Gateway.Refusal("3003", "收银员不存在");
        }
        return cashier;
    }

    private static JsonArray terminalNos(String nos) {
        JsonArray array = new JsonArray();
        for (String no : nos.split(",")) {
            array.add(no);
        }
        return array;
    }
}
