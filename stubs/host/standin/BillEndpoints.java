// Stand-in for the gateway's bill calls: the logged-in merchant's terminals, the filter choices
// (the order types), a day's trades summed, and paged 20 a page, by terminal and order type, and
// one trade's detail with its steps.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class BillEndpoints {
    private BillEndpoints() {
    }

    static void register(Gateway g) {
        g.on("/trade/terminals", call -> mine(g, "terminals", call));
        g.on("/trade/filters", call -> {
            call.user();
            return g.data.get("orderTypes");
        });
        g.on("/trade/summary", call -> {
            double income = 0;
            double refund = 0;
            List<JsonObject> trades = trades(g, call);
            for (JsonObject trade : trades) {
                if (str(trade, "orderType").equals("9")) {
                    refund += trade.get("orderAmt").getAsDouble();
                } else {
                    income += trade.get("orderAmt").getAsDouble();
                }
            }
            Map<String, String> sum = new HashMap<>();
            sum.put("amount", String.format("%.2f", income));
            sum.put("bfee", String.format("%.2f", refund));
            sum.put("tcount", String.valueOf(trades.size()));
            return sum;
        });
        g.on("/trade/list", call -> {
            List<JsonObject> trades = trades(g, call);
            trades.sort((a, b) -> str(b, "txnTime").compareTo(str(a, "txnTime")));
            int from = Math.min((Integer.parseInt(call.param("pageNo")) - 1) * 20, trades.size());
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject trade : trades.subList(from, Math.min(from + 20, trades.size()))) {
                page.add(named(g, trade));
            }
            return page;
        });
        g.on("/trade/detail", call -> {
            for (JsonObject trade : mine(g, "trades", call)) {
                if (str(trade, "orderId").equals(call.param("orderId"))) {
                    JsonObject detail = named(g, trade);
                    detail.addProperty("orderStatusName", "交易成功");
                    if (!detail.has("authAmt")) {
                        detail.add("authAmt", trade.get("orderAmt"));
                    }
                    JsonObject step = new JsonObject();
                    step.add("instName", detail.get("orderTypeName"));
                    step.addProperty("instTime", str(trade, "txnDate") + " " + str(trade, "txnTime"));
                    step.add("instAmt", trade.get("orderAmt"));
                    List<JsonObject> steps = new ArrayList<>();
                    steps.add(step);
                    Map<String, Object> answer = new HashMap<>();
                    answer.put("tradeOrderDetailModel", detail);
                    answer.put("tradeInstModelList", steps);
                    return answer;
                }
            }
            throw new Gateway.Refusal("3001", "交易不存在");
        });
    }

    private static String str(JsonObject record, String field) {
        return record.get(field).getAsString();
    }

    /** The records of the table that belong to the logged-in user's merchant. */
    private static List<JsonObject> mine(Gateway g, String table, Gateway.Call call) {
        String merchantNo = str(call.user(), "merchantNo");
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement element : g.table(table)) {
            if (str(element.getAsJsonObject(), "merchantNo").equals(merchantNo)) {
                records.add(element.getAsJsonObject());
            }
        }
        return records;
    }

    /** The merchant's trades of the day bizDate, of the terminal and order type (filter) if given. */
    private static List<JsonObject> trades(Gateway g, Gateway.Call call) {
        String day = call.param("bizDate");
        String terminal = call.params.get("terminalNo");
        String type = call.params.get("filter");
        List<JsonObject> trades = new ArrayList<>();
        for (JsonObject trade : mine(g, "trades", call)) {
            if (str(trade, "txnDate").equals(day) && (terminal == null || terminal.equals(str(trade, "terminalNo")))
                    && (type == null || type.equals(str(trade, "orderType")))) {
                trades.add(trade);
            }
        }
        return trades;
    }

    private static JsonObject named(Gateway g, JsonObject trade) {
        JsonObject copy = trade.deepCopy();
        copy.add("orderTypeName", g.data.getAsJsonObject("orderTypes").get(str(trade, "orderType")));
        return copy;
    }
}
