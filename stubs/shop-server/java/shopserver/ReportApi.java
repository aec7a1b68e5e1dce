// Stand-in shop server: the manager's and salesman's screens - sales reports computed from the orders
// (table orders) for the chosen dates, agent-order approval, purchase requests and the customer map.
package shopserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReportApi {

    public static void register(ShopServer s) {
        Store d = s.data();
        s.v1("app_order_hz.ashx", r -> Reply.v1(orderSummary(d, r)));
        s.v1("app_dingdancenter.ashx", r -> Reply.v1(goodsSummary(d, r)));
        s.v1("app_boss_report.ashx", r -> Reply.v1(bossReport(d, r)));
        s.v1("app_getorderinfo.ashx", r -> audit(d, r));
        s.v1("app_goodsqg.ashx", r -> purchase(d, r));
        s.v1("app_customer_map.ashx", r -> customerMap(d, r));
    }

    /** Orders placed from ksrq to jsrq (yyyy-MM-dd, both included); unpaid online orders (status 1) are no sale. */
    static List<JSONObject> orders(Store d, String from, String to) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : d.rows("orders")) {
            String day = day(o);
            if (o.optInt("Status") != 1 && day.compareTo(from) >= 0 && (to.isEmpty() || day.compareTo(to) <= 0)) list.add(o);
        }
        return list;
    }

    /** The day an order was placed (yyyy-MM-dd). */
    static String day(JSONObject o) {
        return o.optString("AddTime").length() < 10 ? "" : o.optString("AddTime").substring(0, 10);
    }

    static String salesman(Store d, JSONObject o) {
        JSONObject u = d.user(o.optString("YwyId"));
        return u == null ? "商城" : u.optString("UserName");
    }

    static String customer(Store d, JSONObject o) {
        JSONObject u = d.user(o.optString("UserId"));
        return u == null ? "" : u.optString("BusinessName");
    }

    static BigDecimal amount(JSONObject o) {
        return new BigDecimal(o.optString("Real_Amount", "0"));
    }

    /** Result as the paged V1 lists read it: [[], rows, [{recordCount}]]. */
    static JSONArray result(JSONArray rows, int count) throws JSONException {
        return new JSONArray().put(new JSONArray()).put(rows)
                .put(new JSONArray().put(new JSONObject().put("recordCount", count)));
    }

    /** Sums of the order lines of one goods or one category. */
    static class Total {
        JSONObject goods;
        String name;
        double qty;
        BigDecimal amount = BigDecimal.ZERO;
        Set<String> orders = new HashSet<>();
        Set<String> users = new HashSet<>();

        String qty() {
            return BigDecimal.valueOf(qty).stripTrailingZeros().toPlainString();
        }
    }

    /** The orders' lines of the dates summed per goods (byCategory false) or per level-1 category; by amount, largest first. */
    static List<Total> totals(Store d, String from, String to, boolean byCategory) throws JSONException {
        Map<String, Total> totals = new LinkedHashMap<>();
        for (JSONObject o : orders(d, from, to)) {
            JSONArray lines = o.getJSONArray("lines");
            for (int i = 0; i < lines.length(); i++) {
                JSONObject l = lines.getJSONObject(i);
                JSONObject g = d.goods(l.optString("Article_Id"));
                if (g == null) continue;
                String key = byCategory ? category(d, g) : g.optString("Article_Id");
                Total t = totals.get(key);
                if (t == null) {
                    t = new Total();
                    t.goods = g;
                    t.name = key;
                    totals.put(key, t);
                }
                t.qty += l.optDouble("Quantity");
                t.amount = t.amount.add(BigDecimal.valueOf(l.optDouble("Quantity")).multiply(BigDecimal.valueOf(l.optDouble("Real_Price"))));
                t.orders.add(o.optString("BillNo"));
                t.users.add(o.optString("UserId"));
            }
        }
        List<Total> list = new ArrayList<>(totals.values());
        list.sort(Comparator.comparing((Total t) -> t.amount).reversed());
        return list;
    }

    /** type 订单汇总 (per salesman), 订单汇总明细 (the orders of salesman values) or 业务员 (the salesmen). */
    static JSONArray orderSummary(Store d, Request r) throws JSONException {
        String values = r.str("values");
        if ("业务员".equals(r.str("type"))) {
            JSONArray names = new JSONArray();
            for (JSONObject u : d.findAll("users", "role_type", "3")) {
                if (u.optString("UserName").contains(values)) names.put(new JSONObject().put("nick_name", u.optString("UserName")));
            }
            return new JSONArray().put(names);
        }
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject o : orders(d, r.str("s_rq"), r.str("e_rq"))) {
            if (values.isEmpty() || salesman(d, o).equals(values)) orders.add(o);
        }
        if ("订单汇总明细".equals(r.str("type"))) {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : Store.newestFirst(orders)) {
                rows.add(new JSONObject().put("order_no", o.optString("Order_No")).put("nick_name1", customer(d, o))
                        .put("salesman", salesman(d, o)).put("real_amount", o.optString("Real_Amount"))
                        .put("title", o.optString("PaymentName")).put("address", o.optString("Address"))
                        .put("nick_name", o.optString("Accept_Name")));
            }
            return result(r.page(rows, "pageindex", "page", 20), rows.size());
        }
        Map<String, List<JSONObject>> bySalesman = new LinkedHashMap<>();
        for (JSONObject o : orders) {
            if (!bySalesman.containsKey(salesman(d, o))) bySalesman.put(salesman(d, o), new ArrayList<JSONObject>());
            bySalesman.get(salesman(d, o)).add(o);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JSONObject>> e : bySalesman.entrySet()) {
            BigDecimal sum = BigDecimal.ZERO;
            Set<String> customers = new HashSet<>();
            for (JSONObject o : e.getValue()) {
                sum = sum.add(amount(o));
                customers.add(o.optString("UserId"));
            }
            rows.add(new JSONObject().put("nick_name", e.getKey()).put("zds", String.valueOf(e.getValue().size()))
                    .put("khs", String.valueOf(customers.size())).put("real_amount", CartApi.money(sum)));
        }
        rows.sort(Comparator.comparing((JSONObject o) -> new BigDecimal(o.optString("real_amount"))).reversed());
        return new JSONArray().put(new JSONArray(rows));
    }

    /** Goods_HZ: per goods, sorted by amount (jeD/jeU) or name (spD/spU), one page. */
    static JSONArray goodsSummary(Store d, Request r) throws JSONException {
        List<Total> list = totals(d, r.str("ksrq"), r.str("jsrq"), false);
        String px = r.str("is_px");
        if (px.startsWith("sp")) list.sort(Comparator.comparing((Total t) -> t.goods.optString("Sub_Title")));
        if (px.equals("jeU") || px.equals("spD")) Collections.reverse(list);
        List<JSONObject> rows = new ArrayList<>();
        for (Total t : list) {
            rows.add(new JSONObject().put("sub_title", t.goods.optString("Sub_Title")).put("quantity", t.qty())
                    .put("drug_spec", t.goods.optString("Drug_Spec")).put("hsje", CartApi.money(t.amount)));
        }
        return r.page(rows, "pageIndex", "pageSize", 50);
    }

    /** type CJTopGoods, TopGoods (goods by amount), CJStatistics (per category) or OrderMt (totals). */
    static JSONArray bossReport(Store d, Request r) throws JSONException {
        String from = r.str("ksrq"), to = r.str("jsrq");
        if ("OrderMt".equals(r.str("type"))) {
            BigDecimal sum = BigDecimal.ZERO;
            Set<String> users = new HashSet<>();
            List<JSONObject> orders = orders(d, from, to);
            for (JSONObject o : orders) {
                sum = sum.add(amount(o));
                users.add(o.optString("UserId"));
            }
            return new JSONArray().put(new JSONArray().put(new JSONObject().put("taxamount", CartApi.money(sum))
                    .put("order_count", String.valueOf(orders.size())).put("user_count", String.valueOf(users.size()))));
        }
        if ("CJStatistics".equals(r.str("type"))) {
            JSONArray rows = new JSONArray();
            for (Total t : totals(d, from, to, true)) {
                rows.put(new JSONObject().put("flname", t.name).put("order_count", t.orders.size())
                        .put("user_count", t.users.size()).put("taxamount", t.amount.setScale(2, BigDecimal.ROUND_HALF_UP)));
            }
            return new JSONArray().put(rows);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Total t : totals(d, from, to, false)) {
            rows.add(new JSONObject().put("spmch", t.goods.optString("Sub_Title")).put("shpgg", t.goods.optString("Drug_Spec"))
                    .put("shengccj", t.goods.optString("Drug_Factory")).put("num", t.qty())
                    .put("taxamount", CartApi.money(t.amount)));
        }
        int size = r.num("pageSize", 30);
        JSONArray page = r.page(rows, "PageIndex", "pageSize", 30);
        if ("TopGoods".equals(r.str("type"))) return new JSONArray().put(page);
        int pages = Math.max(1, (rows.size() + size - 1) / size);
        return new JSONArray().put(new JSONArray()).put(page).put(new JSONArray().put(new JSONObject().put("pageCount", pages)));
    }

    /** The level-1 category title of a goods. */
    static String category(Store d, JSONObject g) {
        JSONArray cats = d.table("categories");
        for (int i = 0; g != null && i < cats.length(); i++) {
            JSONArray kids = cats.optJSONObject(i).optJSONArray("children");
            for (int j = 0; kids != null && j < kids.length(); j++) {
                if (kids.optJSONObject(j).optInt("ID") == g.optInt("CategoryId")) return cats.optJSONObject(i).optString("Title");
            }
        }
        return "其他";
    }

    /** The approval state of an agent order: 1 pending, 0 approved, -1 rejected, 3 shipped. */
    static String auditStatus(JSONObject o) {
        return o.optInt("Status") >= 5 ? "3" : o.optString("AuditStatus", "1");
    }

    /** type getOrdersA (agent orders by approval state), OrderDetails (lines), checkOrders / NocheckOrders. */
    static JSONObject audit(Store d, Request r) throws JSONException {
        JSONObject manager = d.user(r.str("user_id"));
        if (manager == null) return Reply.v1Error("4001", "请先登录");
        String type = r.str("type");
        if ("OrderDetails".equals(type)) {
            JSONObject o = d.find("orders", "BillNo", r.str("id"));
            if (o == null) return Reply.v1Error("4001", "订单不存在");
            JSONArray rows = new JSONArray();
            JSONArray lines = o.getJSONArray("lines");
            for (int i = 0; i < lines.length(); i++) {
                JSONObject l = lines.getJSONObject(i);
                JSONObject g = d.goods(l.optString("Article_Id"));
                rows.put(new JSONObject().put("img_url", g.optString("ImgUrl")).put("goods_title", g.optString("Sub_Title"))
                        .put("drug_spec", g.optString("Drug_Spec")).put("quantity", l.optString("Quantity"))
                        .put("article_id", g.optString("Article_Id")).put("goods_price", l.optString("Real_Price")));
            }
            return Reply.v1(result(rows, rows.length()));
        }
        if ("checkOrders".equals(type) || "NocheckOrders".equals(type)) {
            JSONObject o = d.find("orders", "Order_No", r.str("order_no"));
            if (o == null || o.optString("YwyId").isEmpty()) return Reply.v1Error("4001", "订单不存在");
            if (!"1".equals(auditStatus(o))) return Reply.v1Error("4001", "该订单已审核");
            boolean pass = "checkOrders".equals(type);
            if (!pass && r.str("sqlvalue").trim().isEmpty()) return Reply.v1Error("4001", "请填写不通过原因");
            o.put("AuditStatus", pass ? "0" : "-1").put("AuditMessage", r.str("sqlvalue")).put("AuditBy", manager.optString("UserId"));
            if (pass && o.optInt("Status") == 2) o.put("Status", 3);
            return Reply.v1(new JSONArray().put(new JSONArray().put(new JSONObject().put("ts", "审核成功"))));
        }
        List<JSONObject> list = new ArrayList<>();
        String key = r.str("sqlvalue");
        for (JSONObject o : Store.newestFirst(d.rows("orders"))) {
            String day = day(o);
            if (o.optString("YwyId").isEmpty() || !auditStatus(o).equals(r.str("status"))) continue;
            if (day.compareTo(r.str("ksrq")) < 0 || day.compareTo(r.str("jsrq")) > 0) continue;
            if (!(o.optString("Order_No") + customer(d, o)).contains(key)) continue;
            list.add(new JSONObject().put("order_no", o.optString("Order_No")).put("status", auditStatus(o))
                    .put("add_time", o.optString("AddTime")).put("nick_name", customer(d, o)).put("salesman", salesman(d, o))
                    .put("id", o.optString("BillNo")).put("real_amount", o.optString("Real_Amount"))
                    .put("payable_amount", o.optString("Orders_Amount")).put("accept_name", o.optString("Accept_Name"))
                    .put("decaribe", "代客下单").put("message", o.optString("AuditMessage")).put("cjywy", ""));
        }
        return Reply.v1(result(r.page(list, "PageIndex", "PageSize", 20), list.size()));
    }

    /** type queryReply (the user's purchase requests, newest first) or insertReply (a new one). */
    static JSONObject purchase(Store d, Request r) throws JSONException {
        String userId = r.str("UserID");
        if (d.user(userId) == null) return Reply.v1Error("4001", "请先登录");
        if ("insertReply".equals(r.str("type"))) {
            if (r.str("buy_goods").trim().isEmpty() || r.str("buy_number").trim().isEmpty()) {
                return Reply.v1Error("4001", "请填写药品名称和需求数量");
            }
            JSONObject row = new JSONObject().put("Id", d.nextId("purchaseRequests", "Id")).put("UserId", userId)
                    .put("login_time", Store.now());
            for (String k : new String[]{"buy_name", "buy_tel", "buy_goods", "product_name", "buy_spec", "buy_zbz", "buy_number", "buy_price", "message"}) {
                row.put(k, r.str(k));
            }
            d.table("purchaseRequests").put(row);
            return Reply.v1(new JSONArray().put(new JSONArray().put(new JSONObject().put("msg", "发布成功"))));
        }
        List<JSONObject> list = Store.newestFirst(d.findAll("purchaseRequests", "UserId", userId));
        return Reply.v1(result(r.page(list, "PageIndex", "pageSize", 10), list.size()));
    }

    /** type 客户分布 (the salesman's customers with their positions) or 更新客户经纬度 (a customer's position). */
    static JSONObject customerMap(Store d, Request r) throws JSONException {
        String userId = r.str("userid");
        if ("更新客户经纬度".equals(r.str("type"))) {
            if (d.user(userId) == null) return Reply.v1Error("4001", "客户不存在");
            Double.parseDouble(r.str("Latitude"));
            Double.parseDouble(r.str("Longitude"));
            JSONObject p = d.find("customerPositions", "UserId", userId);
            if (p == null) {
                p = new JSONObject().put("UserId", userId);
                d.table("customerPositions").put(p);
            }
            p.put("Latitude", r.str("Latitude")).put("Longitude", r.str("Longitude"));
            return Reply.v1("OK");
        }
        JSONArray list = new JSONArray();
        for (JSONObject u : d.findAll("users", "ywyId", userId)) {
            JSONObject p = d.find("customerPositions", "UserId", u.optString("UserId"));
            list.put(new JSONObject().put("id", u.optString("UserId")).put("name", u.optString("BusinessName"))
                    .put("address", u.optString("shouhdz")).put("msg", u.optString("shouhr") + " " + u.optString("Telphone"))
                    .put("is_place_order", d.find("orders", "UserId", u.optString("UserId")) != null)
                    .put("Latitude", p == null ? "" : p.optString("Latitude")).put("Longitude", p == null ? "" : p.optString("Longitude")));
        }
        return Reply.v1(list);
    }
}
