// Stand-in shop server: orders - lists by status, lines, buying again, paying (Alipay / WeChat order
// strings; no payment is made here), the payment state, logistics traces, returns and reviews.
package shopserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class OrderApi {

    public static void register(ShopServer s) {
        Store d = s.data();
        s.v2("Order/OrderQuery", r -> query(d, r));
        s.v2("Order/OrderQueryDt", r -> lines(d, r.str("orderNo")));
        s.v2("Order/ReturnOrderProduct", r -> lines(d, r.str("orderNo")));
        s.v2("Cart/OnceAgain", r -> again(d, r));
        s.v2("Apliay/AppPayAlipay", r -> alipay(d, r));
        s.v2("Apliay/AppPayWeChat", r -> wechat(d, r));
        s.v2("Apliay/StatusPayWeChat", r -> wechatState(d, r));
        s.v1("app_payment_status.ashx", r -> paid(d, r));
        s.v1("app_system_time.ashx", r -> Reply.v1(new JSONObject().put("system_time", Store.now())));
        s.v2("Order/Logistics", r -> logistics(d, r));
        s.v2("Order/UploadManyReturnProImg", r -> upload(d, r));
        s.v2("Order/UpOrderProStatus", r -> returnGoods(d, r));
        s.v2("Goods/RedactCriticism", r -> review(d, r));
    }

    /** Status 8 is a return being handled; the other names come from orderStatuses. */
    static String statusName(Store d, int status) {
        JSONObject s = d.find("orderStatuses", "Status", String.valueOf(status));
        return s != null ? s.optString("Name") : status == 8 ? "退货中" : "";
    }

    /** An order row as MyOrderHelper reads it; PaymentStatus carries the order's state code. */
    static JSONObject row(Store d, JSONObject o) throws JSONException {
        JSONObject row = Store.copy(o);
        row.remove("lines");
        int status = o.optInt("Status");
        return row.put("PaymentStatus", String.valueOf(status)).put("PaymentStatusName", statusName(d, status));
    }

    /** The user's orders of one status ("0" or "" = all), newest first, one page. */
    static JSONObject query(Store d, Request r) throws JSONException {
        if (d.user(r.str("userId")) == null) return Reply.fail("请选择客户");
        String status = r.str("status");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : Store.newestFirst(d.findAll("orders", "UserId", r.str("userId")))) {
            if (status.isEmpty() || "0".equals(status) || o.optString("Status").equals(status)) list.add(row(d, o));
        }
        return Reply.success().put("list", r.page(list, "pageIndex", "pageSize", 10));
    }

    /** list[0].orderDt: the order's lines joined with their goods. */
    static JSONObject lines(Store d, String orderNo) throws JSONException {
        JSONObject o = d.find("orders", "Order_No", orderNo);
        if (o == null) return Reply.fail("订单不存在");
        JSONArray dt = new JSONArray();
        JSONArray lines = o.getJSONArray("lines");
        for (int i = 0; i < lines.length(); i++) {
            JSONObject l = lines.getJSONObject(i);
            JSONObject g = d.goods(l.optString("Article_Id"));
            if (g == null) g = new JSONObject();
            double amount = l.optDouble("Quantity") * l.optDouble("Real_Price");
            dt.put(new JSONObject().put("Id", l.optString("Id")).put("Article_Id", l.optString("Article_Id"))
                    .put("ImgUrl", g.optString("ImgUrl")).put("Goods_Title", g.optString("Sub_Title"))
                    .put("Drug_Spec", g.optString("Drug_Spec")).put("Quantity", l.optString("Quantity"))
                    .put("Real_Price", l.optString("Real_Price")).put("IsCriticism", l.optString("IsCriticism", "N"))
                    .put("TaxAmount", CartApi.money(java.math.BigDecimal.valueOf(amount))));
        }
        return Reply.success().put("list", new JSONArray().put(new JSONObject().put("Order_No", orderNo).put("orderDt", dt)));
    }

    /** Puts the lines of order billNo back into userId's cart. */
    static JSONObject again(Store d, Request r) throws JSONException {
        JSONObject o = d.find("orders", "BillNo", r.str("billNo"));
        if (o == null || d.user(r.str("userId")) == null) return Reply.fail("订单不存在");
        JSONArray lines = o.getJSONArray("lines");
        for (int i = 0; i < lines.length(); i++) {
            JSONObject l = lines.getJSONObject(i);
            JSONObject line = CartApi.line(d, r.str("userId"), l.optString("Article_Id"));
            if (line == null) line = CartApi.newLine(d, r.str("userId"), l.optString("Article_Id"), "", "SP");
            line.put("Quantity", line.optDouble("Quantity", 0) + l.optDouble("Quantity", 0));
        }
        return Reply.success().put("message", "已加入购物车");
    }

    static JSONObject unpaid(Store d, String orderNo) {
        JSONObject o = d.find("orders", "Order_No", orderNo);
        return o != null && o.optInt("Status") == 1 ? o : null;
    }

    /** The Alipay order string for the SDK. */
    static JSONObject alipay(Store d, Request r) throws JSONException {
        JSONObject o = unpaid(d, r.str("orderNo"));
        if (o == null) return Reply.fail("订单不存在或已支付");
        // This order string has only out_trade_no, total_amount and subject, with no app_id,
        // method or sign. An order string made for Alipay's app SDK names the app and carries the
        // merchant's signature.
        return Reply.success().put("data", "out_trade_no=" + o.optString("Order_No") + "&total_amount="
                + o.optString("Real_Amount") + "&subject=" + o.optString("Order_No"));
    }

    /** The WeChat prepay request as XML (PayUtils.wxPay reads it). */
    static JSONObject wechat(Store d, Request r) throws JSONException {
        JSONObject o = unpaid(d, r.str("orderNo"));
        if (o == null) return Reply.fail("订单不存在或已支付");
        String no = o.optString("Order_No");
        // In this stub the appid and partnerid are fixed, and the sign is the hex of
        // String.hashCode of the order number. WeChat Pay's app payment sign is an MD5 or
        // HMAC-SHA256 digest over the sorted parameters and the merchant key.
        return Reply.success().put("orderNo", no).put("data", "<xml><appid>wx0000000000000000</appid>"
                + "<partnerid>1000000001</partnerid><prepayid>wx" + no + "</prepayid><package>Sign=WXPay</package>"
                + "<noncestr>" + no + "</noncestr><timestamp>" + System.currentTimeMillis() / 1000 + "</timestamp>"
                + "<sign>" + Integer.toHexString(no.hashCode()) + "</sign></xml>");
    }

    /** code 2 once the order is paid, else code 1 with a message. */
    static JSONObject wechatState(Store d, Request r) throws JSONException {
        JSONObject o = d.find("orders", "Order_No", r.str("outTradeNo"));
        if (o != null && o.optInt("Status") > 1) return Reply.success().put("code", 2).put("message", "支付成功");
        return Reply.success().put("code", 1).put("message", "订单未支付");
    }

    /** Legacy: the app reports a payment (pay = 支付宝支付 / 微信支付); the order goes to 待审核. */
    static JSONObject paid(Store d, Request r) throws JSONException {
        JSONObject o = unpaid(d, r.str("djbh"));
        if (o == null) return Reply.v1Error("4001", "订单不存在或已支付");
        o.put("Status", 2).put("PaymentName", r.str("pay")).put("PaymentTime", Store.now());
        return Reply.v1(new JSONArray().put(new JSONObject().put("ts", "支付成功")));
    }

    /** express.state (LogisticsState code) and data[] {time, context}, newest first, for a waybill. */
    static JSONObject logistics(Store d, Request r) throws JSONException {
        JSONObject t = d.find("logistics", "ExpressCode", r.str("expressNumber"));
        if (t == null) return Reply.fail("暂无物流信息");
        return Reply.success().put("express", new JSONObject().put("state", t.optInt("State"))
                .put("com", t.optString("Company")).put("data", t.getJSONArray("data")));
    }

    static JSONObject upload(Store d, Request r) throws JSONException {
        JSONArray urls = new JSONArray();
        for (Request.Upload u : r.files) urls.put(d.saveFile(u.fileName, u.bytes));
        if (urls.length() == 0) return Reply.fail("请选择图片");
        return Reply.success().put("imgUrl", urls);
    }

    /** Records a return: detailsid "lineId,qty|...", imgurl five comma fields, remak the reason. */
    static JSONObject returnGoods(Store d, Request r) throws JSONException {
        JSONObject o = d.find("orders", "Order_No", r.str("orderid"));
        if (o == null || !o.optString("UserId").equals(r.str("userid"))) return Reply.fail("订单不存在");
        if (o.optInt("Status") < 7) return Reply.fail("订单未完成，不能退货");
        if (r.str("remak").isEmpty() || r.str("detailsid").isEmpty()) return Reply.fail("请填写退货原因并选择商品");
        d.table("returns").put(new JSONObject().put("Id", d.nextId("returns", "Id")).put("Order_No", r.str("orderid"))
                .put("UserId", r.str("userid")).put("Remark", r.str("remak")).put("Details", r.str("detailsid"))
                .put("Images", r.str("imgurl")).put("AddTime", Store.now()));
        o.put("Status", 8);
        return Reply.success().put("msg", "退货申请已提交");
    }

    /** A review of one order line; it shows in the goods' comments (table criticisms). */
    static JSONObject review(Store d, Request r) throws JSONException {
        JSONObject user = d.user(r.str("userId"));
        JSONObject o = d.find("orders", "Order_No", r.str("orderNo"));
        if (user == null || o == null) return Reply.fail("订单不存在");
        JSONObject line = null;
        JSONArray lines = o.getJSONArray("lines");
        for (int i = 0; i < lines.length(); i++) {
            if (lines.getJSONObject(i).optString("Id").equals(r.str("Id"))) line = lines.getJSONObject(i);
        }
        if (line == null) return Reply.fail("订单中没有该商品");
        if ("Y".equals(line.optString("IsCriticism"))) return Reply.fail("该商品已评价");
        d.table("criticisms").put(new JSONObject().put("Id", d.nextId("criticisms", "Id"))
                .put("Article_Id", r.str("articleId")).put("UserId", user.optString("UserId"))
                .put("UserName", user.optString("UserName")).put("Content", r.str("content"))
                .put("StarLevel", (int) Double.parseDouble(r.str("starLevel"))).put("AddTime", Store.now())
                .put("Order_No", r.str("orderNo")));
        line.put("IsCriticism", "Y");
        return Reply.success().put("message", "评价成功");
    }
}
