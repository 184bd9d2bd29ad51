// Stand-in for the gateway's bill calls: the logged-in merchant's terminals, the filter choices
// (the order types), a day's trades summed, and paged 20 a page, by terminal and order type, and
// one trade's detail with its steps.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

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
            double[] sum = new double[2];
            List<JsonObject> trades = trades(g, call);
            trades.forEach(t -> sum[str(t, "orderType").equals("9") ? 1 : 0] += t.get("orderAmt").getAsDouble());
            return Map.of("amount", String.format("%.2f", sum[0]), "bfee", String.format("%.2f", sum[1]),
                    "tcount", String.valueOf(trades.size()));
        });
        g.on("/trade/list", call -> trades(g, call).stream()
                .sorted((a, b) -> str(b, "txnTime").compareTo(str(a, "txnTime")))
                .skip((Integer.parseInt(call.param("pageNo")) - 1) * 20L).limit(20)
                .map(t -> named(g, t)).collect(Collectors.toList()));
        g.on("/trade/detail", call -> {
            for (JsonObject trade : mine(g, "trades", call)) {
                if (str(trade, "orderId").equals(call.param("orderId"))) {
                    JsonObject detail = named(g, trade);
                    if (!detail.has("authAmt")) {
                        detail.add("authAmt", trade.get("orderAmt"));
                    }
                    JsonObject step = new JsonObject();
                    step.add("instName", detail.get("orderTypeName"));
                    step.addProperty("instTime", str(trade, "txnDate") + " " + str(trade, "txnTime"));
                    step.add("instAmt", trade.get("orderAmt"));
                    return Map.of("tradeOrderDetailModel", detail, "tradeInstModelList", List.of(step));
                }
            }
            throw new Gateway.Refusal("3001", "交易不存在");
        });
    }

    private static String str(JsonObject record, String field) {
        return record.get(field).getAsString();
    }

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

    /** The day's (bizDate) trades, of the terminal and the order type (filter) when given. */
    private static List<JsonObject> trades(Gateway g, Gateway.Call call) {
        String day = call.param("bizDate");
        String terminal = call.params.get("terminalNo");
        String type = call.params.get("filter");
        return mine(g, "trades", call).stream().filter(t -> str(t, "txnDate").equals(day)
                && (terminal == null || terminal.equals(str(t, "terminalNo")))
                && (type == null || type.equals(str(t, "orderType")))).collect(Collectors.toList());
    }

    private static JsonObject named(Gateway g, JsonObject trade) {
        JsonObject copy = trade.deepCopy();
        copy.add("orderTypeName", g.data.getAsJsonObject("orderTypes").get(str(trade, "orderType")));
        return copy;
    }
}
