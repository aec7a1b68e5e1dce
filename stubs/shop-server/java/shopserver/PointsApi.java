// Stand-in shop server: the points mall - floors and goods, each user's points cart, redeeming points for
// a points order, the points orders and the points flow.
package shopserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PointsApi {
    /** Goods of this floor are not counted out of stock (IntegMallHomeActivity.JFCJ). */
    static final String JFCJ = "积分抽奖";

    public static void register(ShopServer s) {
        Store d = s.data();
        s.v2("IntegralStore/IntegralFloor", r -> floors(d, r));
        s.v2("IntegralStore/IntegralGoods", r -> goods(d, r));
        s.v2("IntegralStore/IntegralCart", r -> cart(d, r));
        s.v2("IntegralStore/SettleAccounts", r -> settle(d, r));
        s.v2("IntegralStore/IntegralCenter", r -> center(d, r));
    }

    static String floorName(Store d, JSONObject g) {
        JSONObject f = d.find("pointsFloors", "FloorType", g.optString("FloorType"));
        return f == null ? "" : f.optString("TypeName");
    }

    static JSONObject item(JSONObject g) throws JSONException {
        return new JSONObject().put("ArticleId", g.optString("GoodsId")).put("SubTitle", g.optString("GoodsName"))
                .put("DrugSpec", g.optString("DrugSpec")).put("PackageUnit", g.optString("PackageUnit"))
                .put("Quantity", g.optString("Quantity")).put("Price", g.optString("Price"))
                .put("Integral", g.optString("Integral")).put("ImgUrl", g.optString("ImgUrl"));
    }

    /** With pageIndex: one page of the goods of floor flootType; otherwise every floor with its first num goods. */
    static JSONObject floors(Store d, Request r) throws JSONException {
        if (!r.str("pageIndex").isEmpty()) {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject g : d.findAll("pointsGoods", "FloorType", r.str("flootType"))) list.add(item(g));
            return Reply.success().put("list", r.page(list, "pageIndex", "pageSize", 10));
        }
        JSONArray list = new JSONArray();
        for (JSONObject f : d.rows("pointsFloors")) {
            JSONArray detail = new JSONArray();
            for (JSONObject g : d.findAll("pointsGoods", "FloorType", f.optString("FloorType"))) {
                if (detail.length() < r.num("num", 4)) detail.put(item(g));
            }
            list.put(Store.copy(f).put("FloorDetail", detail));
        }
        return Reply.success().put("list", list);
    }

    static JSONObject goods(Store d, Request r) throws JSONException {
        JSONObject g = d.find("pointsGoods", "GoodsId", r.str("goodsId"));
        if (g == null) return Reply.returnCodeFail("商品不存在");
        return Reply.returnCode().put("data", new JSONArray().put(new JSONObject().put("goodscode", g.optString("GoodsId"))
                .put("floottype", floorName(d, g)).put("integral", g.optString("Integral")).put("price", g.optString("Price"))
                .put("quantity", g.optString("Quantity")).put("goodsname", g.optString("GoodsName"))
                .put("drug_spec", g.optString("DrugSpec")).put("package_unit", g.optString("PackageUnit"))
                .put("img_url", g.optString("ImgUrl")).put("goodstype", floorName(d, g))));
    }

    static JSONObject line(Store d, String userId, String goodsId) {
        for (JSONObject l : d.findAll("pointsCarts", "UserId", userId)) {
            if (l.optString("GoodsId").equals(goodsId)) return l;
        }
        return null;
    }

    static boolean inStock(Store d, JSONObject g, int num) {
        return JFCJ.equals(floorName(d, g)) || num <= g.optInt("Quantity");
    }

    static JSONObject message(String message) throws JSONException {
        return Reply.returnCode().put("data", new JSONArray().put(new JSONObject().put("message", message)));
    }

    /** type addgwc / changeNum / delGoods (goodsId, num) or getGwc: the user's points cart. */
    static JSONObject cart(Store d, Request r) throws JSONException {
        String userId = r.str("userId");
        if (d.user(userId) == null) return Reply.returnCodeFail("请先登录");
        String type = r.str("type");
        if ("getGwc".equals(type)) {
            JSONArray data = new JSONArray();
            for (JSONObject l : d.findAll("pointsCarts", "UserId", userId)) {
                JSONObject g = d.find("pointsGoods", "GoodsId", l.optString("GoodsId"));
                data.put(new JSONObject().put("goodsid", g.optString("GoodsId")).put("url", g.optString("ImgUrl"))
                        .put("name", g.optString("GoodsName")).put("point", g.optString("Integral"))
                        .put("points", String.valueOf(g.optInt("Integral") * l.optInt("Num"))).put("shl", l.optString("Num"))
                        .put("kc", JFCJ.equals(floorName(d, g)) ? "10000" : g.optString("Quantity")).put("GoodsType", floorName(d, g)));
            }
            return Reply.returnCode().put("data", data);
        }
        JSONObject g = d.find("pointsGoods", "GoodsId", r.str("goodsId"));
        if (g == null) return Reply.returnCodeFail("商品不存在");
        JSONObject l = line(d, userId, r.str("goodsId"));
        int num = r.num("num", 1);
        if ("delGoods".equals(type)) {
            d.remove("pointsCarts", l);
            return message("删除成功");
        }
        int total = "addgwc".equals(type) && l != null ? l.optInt("Num") + num : num;
        if (num <= 0) return Reply.returnCodeFail("数量错误");
        if (!inStock(d, g, total)) return Reply.returnCodeFail("库存不足");
        if (l == null) {
            l = new JSONObject().put("UserId", userId).put("GoodsId", g.optString("GoodsId"));
            d.table("pointsCarts").put(l);
        }
        l.put("Num", total);
        return message("addgwc".equals(type) ? "加入购物车成功" : "修改成功");
    }

    /**
     * Redeems the posted points (total) from the user's points-cart lines of goodsid ("a,b"), as many of each
     * line as the points left cover (立即兑换 posts its count after adding it to the line; the cart posts whole
     * lines, and as num the number of lines): takes the points and stock, adds the draw chances of the 积分抽奖
     * floor, takes the redeemed goods out of the lines and makes a points order; refuses when the points are short.
     */
    static JSONObject settle(Store d, Request r) throws JSONException {
        JSONObject user = d.user(r.str("userId"));
        if (user == null) return Reply.fail("请先登录");
        if (r.str("contact").isEmpty() || r.str("phone").isEmpty() || r.str("address").isEmpty()) return Reply.fail("请选择收货地址");
        List<JSONObject> lines = new ArrayList<>();
        List<Integer> nums = new ArrayList<>();
        int total = r.num("total", 0), left = total;
        for (String id : Arrays.asList(r.str("goodsid").split(","))) {
            JSONObject l = line(d, user.optString("UserId"), id);
            JSONObject g = d.find("pointsGoods", "GoodsId", id);
            if (l == null || g == null) return Reply.fail("请先加入购物车");
            int num = Math.min(l.optInt("Num"), left / Math.max(1, g.optInt("Integral")));
            if (!inStock(d, g, num)) return Reply.fail(g.optString("GoodsName") + "库存不足");
            left -= g.optInt("Integral") * num;
            lines.add(l);
            nums.add(num);
        }
        if (total <= 0 || left != 0) return Reply.fail("兑换积分有误");
        if (user.optInt("Point") < total) return Reply.fail("积分不足，还差" + (total - user.optInt("Point")) + "积分");
        String[] now = Store.now().split(" ");
        String djbh = "JF" + now[0].replace("-", "") + String.format("%03d", d.table("pointsOrders").length() + 1);
        JSONArray orderLines = new JSONArray();
        for (int i = 0; i < lines.size(); i++) {
            JSONObject l = lines.get(i);
            int num = nums.get(i);
            JSONObject g = d.find("pointsGoods", "GoodsId", l.optString("GoodsId"));
            if (JFCJ.equals(floorName(d, g))) MemberApi.addChances(d, user, num);
            else g.put("Quantity", g.optInt("Quantity") - num);
            orderLines.put(new JSONObject().put("GoodsId", g.optString("GoodsId")).put("Num", num)
                    .put("Integral", g.optInt("Integral")));
            if (num < l.optInt("Num")) l.put("Num", l.optInt("Num") - num);
            else d.remove("pointsCarts", l);
        }
        MemberApi.addPoints(d, user, -total, "积分兑换 " + djbh);
        d.table("pointsOrders").put(new JSONObject().put("Djbh", djbh).put("UserId", user.optString("UserId"))
                .put("Date", now[0]).put("Time", now[1]).put("Total", total).put("Status", "已兑换")
                .put("Contact", r.str("contact")).put("Phone", r.str("phone")).put("Address", r.str("address"))
                .put("Remarks", r.str("remarks")).put("lines", orderLines));
        return Reply.success().put("msg", "兑换成功，订单号：" + djbh + "，消耗" + total + "积分");
    }

    /** type getDD (points orders), ddmx (the goods of order djbh) or getJFLS (points flow); newest first. */
    static JSONObject center(Store d, Request r) throws JSONException {
        String userId = r.str("userId");
        List<JSONObject> list = new ArrayList<>();
        switch (r.str("type")) {
            case "getDD":
                for (JSONObject o : Store.newestFirst(d.findAll("pointsOrders", "UserId", userId))) {
                    int shl = 0;
                    for (int i = 0; i < o.getJSONArray("lines").length(); i++) shl += o.getJSONArray("lines").getJSONObject(i).optInt("Num");
                    list.add(new JSONObject().put("djbh", o.optString("Djbh")).put("shl", String.valueOf(shl))
                            .put("totaljf", o.optString("Total")).put("zt", o.optString("Status"))
                            .put("rq", o.optString("Date")).put("ontime", o.optString("Time")));
                }
                return Reply.returnCode().put("data", r.page(list, "page", "size", 20));
            case "ddmx":
                JSONObject o = d.find("pointsOrders", "Djbh", r.str("djbh"));
                JSONArray data = new JSONArray();
                for (int i = 0; o != null && o.optString("UserId").equals(userId) && i < o.getJSONArray("lines").length(); i++) {
                    JSONObject l = o.getJSONArray("lines").getJSONObject(i);
                    JSONObject g = d.find("pointsGoods", "GoodsId", l.optString("GoodsId"));
                    data.put(new JSONObject().put("url", g.optString("ImgUrl")).put("goodsname", g.optString("GoodsName"))
                            .put("jf", l.optString("Integral")).put("shl", l.optString("Num")).put("dw", g.optString("DrugSpec")));
                }
                return Reply.returnCode().put("data", data);
            case "getJFLS":
                for (JSONObject p : Store.newestFirst(d.findAll("pointsLog", "UserId", userId))) {
                    list.add(new JSONObject().put("rq", p.optString("Date")).put("ontime", p.optString("Time"))
                            .put("lcjf", p.optInt("Change")).put("beizhu", p.optString("Remark")).put("id", p.optString("Id")));
                }
                return Reply.returnCode().put("data", r.page(list, "page", "size", 20));
            default:
                return Reply.returnCodeFail("未知的查询类型");
        }
    }
}
