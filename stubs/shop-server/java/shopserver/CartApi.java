// Stand-in shop server: the cart and checkout - cart lines, coupons, red packets, addresses, pay types,
// order totals and saving an order. userId is the buyer, or the chosen customer of a salesman (ywyId).
package shopserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CartApi {

    public static void register(ShopServer s) {
        Store d = s.data();
        s.v2("Cart/CartAdd", r -> add(d, r));
        s.v2("Cart/DeleteCartGoods", r -> delete(d, r));
        s.v2("Order/OrderCalculate", r -> calculate(d, r));
        s.v2("Coupon/UsableCoupon", r -> usableCoupons(d, r));
        s.v2("Users/RedEnvelopes", r -> redEnvelopes(d, r));
        s.v2("Address/GetUserAddress", r -> Reply.success().put("list", new JSONArray(d.findAll("addresses", "UserId", r.str("userId")))));
        s.v2("Address/UpdateUserAddress", r -> saveAddress(d, r));
        s.v2("Address/DeleteAddress", r -> deleteAddress(d, r));
        s.v2("Order/PaymentType", r -> Reply.success().put("list", new JSONArray(d.findAll("paymentTypes", "Rank", r.str("rank")))));
        s.v2("Order/OrderSave", r -> save(d, r));
    }

    static String money(BigDecimal v) {
        return v.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** The user's plain (SP) cart line of the goods, or null; package (TC) lines are kept apart. */
    static JSONObject line(Store d, String userId, String articleId) {
        for (JSONObject l : d.findAll("carts", "UserId", userId)) {
            if (l.optString("Article_Id").equals(articleId) && "SP".equals(l.optString("GoodsType", "SP"))) return l;
        }
        return null;
    }

    /** Adds an empty cart line (Quantity 0) to the user's cart. */
    static JSONObject newLine(Store d, String userId, String articleId, String fabh, String goodsType) throws JSONException {
        JSONObject line = new JSONObject().put("Id", d.nextId("carts", "Id")).put("UserId", userId)
                .put("Article_Id", articleId).put("Quantity", 0).put("Fabh", fabh).put("GoodsType", goodsType);
        d.table("carts").put(line);
        return line;
    }

    /** The unit price of a cart line: the price its user sees (a customer's own price, else the list price). */
    static double price(Store d, JSONObject line) {
        return BrowseApi.price(d, line.optString("UserId"), line.optString("Article_Id"));
    }

    /** bs "XQ" (goods detail, lists) adds to the line; bs "" (the cart's +, - and typed number) sets it. */
    static JSONObject add(Store d, Request r) throws JSONException {
        String userId = r.str("userId");
        if (d.user(userId) == null) return Reply.fail("请先登录");
        JSONObject g = d.goods(r.str("article_Id"));
        if (g == null) return Reply.fail("商品不存在");
        double qty = Double.parseDouble(r.str("quantity"));
        if (qty <= 0) return Reply.fail("数量错误");
        JSONObject line = line(d, userId, r.str("article_Id"));
        double total = "XQ".equals(r.str("bs")) && line != null ? line.optDouble("Quantity", 0) + qty : qty;
        if (total > g.optDouble("Stock_Quantity", 0)) return Reply.fail("库存不足");
        if (line == null) line = newLine(d, userId, r.str("article_Id"), r.str("fabh"), "SP");
        line.put("Quantity", total);
        return Reply.success().put("message", "加入购物车成功")
                .put("num", String.valueOf(d.findAll("carts", "UserId", userId).size()));
    }

    /** dltType "one" removes the line cartId, "all" empties the user's cart. */
    static JSONObject delete(Store d, Request r) throws JSONException {
        String userId = r.str("userId");
        boolean all = "all".equals(r.str("dltType"));
        JSONArray carts = d.table("carts");
        int removed = 0;
        for (int i = carts.length() - 1; i >= 0; i--) {
            JSONObject l = carts.getJSONObject(i);
            if (l.optString("UserId").equals(userId) && (all || l.optString("Id").equals(r.str("cartId")))) {
                carts.remove(i);
                removed++;
            }
        }
        if (removed == 0 && !all) return Reply.fail("购物车中没有该商品");
        return Reply.success().put("message", "删除成功");
    }

    /** The user's cart lines named by goodsList ("3,8"). */
    static List<JSONObject> chosenLines(Store d, Request r) {
        List<String> ids = Arrays.asList(r.str("goodsList").split(","));
        List<JSONObject> lines = new ArrayList<>();
        for (JSONObject l : d.findAll("carts", "UserId", r.str("userId"))) {
            if (ids.contains(l.optString("Id"))) lines.add(l);
        }
        return lines;
    }

    static BigDecimal goodsAmount(Store d, List<JSONObject> lines) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject l : lines) {
            sum = sum.add(BigDecimal.valueOf(price(d, l)).multiply(BigDecimal.valueOf(l.optDouble("Quantity", 0))));
        }
        return sum;
    }

    /** An unused coupon of the user that the goods amount reaches, or null. */
    static JSONObject coupon(Store d, String userId, String id, BigDecimal amount) {
        JSONObject c = d.find("coupons", "UserCouponId", id);
        if (c == null || !c.optString("UserId").equals(userId) || !"0".equals(c.optString("Used"))) return null;
        return amount.compareTo(new BigDecimal(c.optString("FullAmount", "0"))) >= 0 ? c : null;
    }

    static JSONObject redEnvelope(Store d, String userId, String id) {
        JSONObject h = d.find("redEnvelopes", "Id", id);
        if (h == null || !h.optString("UserId").equals(userId) || !"0".equals(h.optString("Used"))) return null;
        return h;
    }

    /** OrdersAmount = goods, DiscountAmount = coupon, BonusAmount = red packet, RealAmount = the rest. */
    static JSONObject totals(Store d, Request r, List<JSONObject> lines) throws JSONException {
        String userId = r.str("userId");
        BigDecimal orders = goodsAmount(d, lines);
        JSONObject c = coupon(d, userId, r.str("couponId"), orders);
        BigDecimal discount = c == null ? BigDecimal.ZERO : new BigDecimal(c.optString("Deduction", "0"));
        JSONObject h = redEnvelope(d, userId, r.str("bonusId"));
        BigDecimal bonus = h == null ? BigDecimal.ZERO : BigDecimal.valueOf(h.optDouble("BonusAmount", 0));
        BigDecimal real = orders.subtract(discount).subtract(bonus).max(BigDecimal.ZERO);
        return new JSONObject().put("OrdersAmount", money(orders)).put("DiscountAmount", money(discount))
                .put("BonusAmount", money(bonus)).put("RealAmount", money(real));
    }

    static JSONObject calculate(Store d, Request r) throws JSONException {
        if (d.user(r.str("userId")) == null) return Reply.fail("请先登录");
        List<JSONObject> lines = chosenLines(d, r);
        if (lines.isEmpty()) return Reply.fail("未选择结算商品");
        return Reply.success().put("list", new JSONArray().put(totals(d, r, lines)));
    }

    /** Unused coupons of the user that the chosen goods reach (the key is "List"). */
    static JSONObject usableCoupons(Store d, Request r) throws JSONException {
        BigDecimal amount = goodsAmount(d, chosenLines(d, r));
        JSONArray list = new JSONArray();
        for (JSONObject c : d.findAll("coupons", "UserId", r.str("userId"))) {
            if (coupon(d, r.str("userId"), c.optString("UserCouponId"), amount) != null) list.put(c);
        }
        return Reply.success().put("List", list);
    }

    /** target "unused": unused packets smaller than money (when given); otherwise all packets. Paged. */
    static JSONObject redEnvelopes(Store d, Request r) throws JSONException {
        boolean unused = "unused".equals(r.str("target"));
        String money = r.str("money");
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject h : d.findAll("redEnvelopes", "UserId", r.str("userId"))) {
            if (unused && !"0".equals(h.optString("Used"))) continue;
            if (unused && !money.isEmpty() && h.optDouble("BonusAmount", 0) >= Double.parseDouble(money)) continue;
            all.add(h);
        }
        return Reply.success().put("list", r.page(all, "pageIndex", "pageSize", 20));
    }

    /** id "0" adds an address; another id updates it. A new default clears the user's other defaults. */
    static JSONObject saveAddress(Store d, Request r) throws JSONException {
        String userId = r.any("userId");
        if (d.user(userId) == null) return Reply.fail("请先登录");
        if (r.str("acceptName").isEmpty() || r.str("telphone").isEmpty()) return Reply.fail("请填写收货人和电话");
        JSONObject a;
        if ("0".equals(r.str("id"))) {
            a = new JSONObject().put("Id", d.nextId("addresses", "Id")).put("UserId", userId);
            d.table("addresses").put(a);
        } else {
            a = d.find("addresses", "Id", r.str("id"));
            if (a == null || !a.optString("UserId").equals(userId)) return Reply.fail("地址不存在");
        }
        if ("1".equals(r.str("isDefault"))) {
            for (JSONObject o : d.findAll("addresses", "UserId", userId)) o.put("IsDefault", "0");
        }
        a.put("Accept_Name", r.str("acceptName")).put("Telphone", r.str("telphone")).put("Prefecture", r.str("prefecture"))
                .put("City", r.str("city")).put("Province", r.str("province")).put("UserAddress", r.str("address"))
                .put("IsDefault", r.str("isDefault"));
        return Reply.success().put("message", "0".equals(r.str("id")) ? "添加成功" : "修改成功");
    }

    static JSONObject deleteAddress(Store d, Request r) throws JSONException {
        JSONObject o = d.find("addresses", "Id", r.str("id"));
        if (o == null || !o.optString("UserId").equals(r.str("userId"))) return Reply.fail("地址不存在");
        d.remove("addresses", o);
        return Reply.success().put("message", "删除成功");
    }

    /**
     * Turns the chosen cart lines into an order (unpaid for online payment, to be checked otherwise),
     * uses up the coupon and red packet, and empties those lines. message = the order number.
     */
    static JSONObject save(Store d, Request r) throws JSONException {
        String userId = r.str("userId");
        if (d.user(userId) == null) return Reply.fail("请先登录");
        List<JSONObject> lines = chosenLines(d, r);
        if (lines.isEmpty()) return Reply.fail("未选择结算商品");
        if (r.str("contact").isEmpty() || r.str("address").isEmpty()) return Reply.fail("请选择收货地址");
        JSONObject pay = d.find("paymentTypes", "PayId", r.str("payId"));
        if (pay == null) return Reply.fail("请选择支付方式");
        JSONObject t = totals(d, r, lines);
        String billNo = d.nextId("orders", "BillNo");
        String time = Store.now();
        String orderNo = "DD" + time.replaceAll("\\D", "").substring(0, 8) + String.format("%03d", Integer.parseInt(billNo));
        JSONArray orderLines = new JSONArray();
        for (JSONObject l : lines) {
            orderLines.put(new JSONObject().put("Id", billNo + orderLines.length()).put("Article_Id", l.optString("Article_Id"))
                    .put("Quantity", l.optDouble("Quantity", 0)).put("Real_Price", price(d, l))
                    .put("IsCriticism", "N"));
        }
        boolean online = pay.optString("PayId").equals("100001") || pay.optString("PayId").equals("100009");
        d.table("orders").put(new JSONObject().put("BillNo", billNo).put("Order_No", orderNo).put("UserId", userId)
                .put("YwyId", r.str("ywyId")).put("AddTime", time).put("Accept_Name", r.str("contact"))
                .put("Phone", r.str("phone")).put("Address", r.str("address")).put("Remarks", r.str("remarks"))
                .put("Status", online ? 1 : 2).put("PaymentName", pay.optString("PayType")).put("PaymentTime", "")
                .put("Orders_Amount", t.getString("OrdersAmount")).put("Real_Amount", t.getString("RealAmount"))
                .put("ExpressCode", "").put("lines", orderLines));
        JSONObject c = coupon(d, userId, r.str("couponId"), new BigDecimal(t.getString("OrdersAmount")));
        if (c != null) c.put("Used", "1");
        JSONObject h = redEnvelope(d, userId, r.str("bonusId"));
        if (h != null) h.put("Used", "1");
        for (JSONObject l : lines) d.remove("carts", l);
        return Reply.success().put("message", orderNo).put("list", new JSONArray());
    }
}
