// Stand-in shop server: the salesman - his customers (users whose ywyId is his UserId), the goods list priced
// for the chosen customer, and the legacy agent ordering (代客下单) calls.
package shopserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SalesmanApi {

    public static void register(ShopServer s) {
        Store d = s.data();
        s.v2("ValetOrder/GetMemberList", r -> Reply.success().put("Data", members(d, r)));
        s.v2("ValetOrder/GetGoodsList", r -> goods(d, r));
        s.v1("v2/app_dkxd.ashx", r -> Reply.v1(dkxd(d, r)));
        s.v1("app_spsortlist.ashx", r -> Reply.v1(d.table("sortFields")));
    }

    /** Customers of the rep whose name, shop or number contains text. */
    static List<JSONObject> customers(Store d, String ywyId, String text) {
        List<JSONObject> list = new ArrayList<>();
        if (ywyId.isEmpty()) return list;
        for (JSONObject u : d.findAll("users", "ywyId", ywyId)) {
            String all = u.optString("UserName") + u.optString("BusinessName") + u.optString("BusinessId") + u.optString("Telphone");
            if (all.contains(text.trim())) list.add(u);
        }
        return list;
    }

    static JSONArray members(Store d, Request r) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : customers(d, r.str("ywyId"), r.str("strWhere"))) {
            rows.add(new JSONObject().put("UserId", u.optString("UserId")).put("UserName", u.optString("UserName"))
                    .put("BusinessName", u.optString("BusinessName")).put("BusinessId", u.optString("BusinessId")));
        }
        return r.page(rows, "pageIndex", "pageSize", 20);
    }

    /** The goods list of "Goods/SearchGoodsList", priced for the chosen customer userId. */
    static JSONObject goods(Store d, Request r) throws JSONException {
        JSONObject kh = d.user(r.str("userId"));
        if (kh == null || !kh.optString("ywyId").equals(r.str("ywyId"))) return Reply.fail("请选择客户");
        return Reply.success().put("Data", BrowseApi.search(d, r, r.str("userId")));
    }

    /** type 客户检索: Result[0] = customers of login_id; type 商品选择: Result[1] = goods for member user_id. */
    static JSONArray dkxd(Store d, Request r) throws JSONException {
        if ("客户检索".equals(r.str("type"))) {
            JSONArray rows = new JSONArray();
            for (JSONObject u : customers(d, r.str("login_id"), r.str("var"))) {
                rows.put(new JSONObject().put("user_id", u.optString("UserId")).put("user_name", u.optString("UserName"))
                        .put("nick_name", u.optString("BusinessName")).put("shouhdz", u.optString("shouhdz"))
                        .put("danwbh", u.optString("erp_dwbh")));
            }
            return new JSONArray().put(rows);
        }
        String member = r.str("user_id");
        List<JSONObject> rows = new ArrayList<>();
        JSONArray goods = d.table("goods");
        for (int i = 0; i < goods.length(); i++) {
            JSONObject g = goods.getJSONObject(i);
            if (!(g.optString("Sub_Title") + g.optString("Drug_Factory")).contains(r.str("var"))) continue;
            if ("1".equals(r.str("iskc")) && g.optInt("Stock_Quantity") <= 0) continue;
            JSONObject p = BrowseApi.promotion(d, g.optString("Article_Id"));
            rows.add(new JSONObject().put("article_id", g.optString("Article_Id")).put("goods_no", g.optString("Article_Id"))
                    .put("sub_title", g.optString("Sub_Title")).put("factories_choosing", g.optString("Drug_Factory"))
                    .put("drug_spec", g.optString("Drug_Spec")).put("approval_number", g.optString("ApprovalNumber"))
                    .put("img_url", g.optString("ImgUrl")).put("min_package", g.optString("Min_Package"))
                    .put("big_package", g.optString("Big_Package")).put("valdate", g.optString("Valdate"))
                    .put("stock_quantity", g.optInt("Stock_Quantity")).put("is_zhbzh", "N")
                    .put("end_price", BrowseApi.price(d, member, g.optString("Article_Id")))
                    .put("cxbs", p == null ? "" : p.optString("Fabs")).put("is_jg", "N"));
        }
        String[] tags = r.str("tags").split(" ");
        if (!tags[0].isEmpty()) {
            Comparator<JSONObject> order = Comparator.comparing(o -> o.optString(tags[0]));
            if (tags[0].equals("end_price") || tags[0].equals("stock_quantity")) {
                order = Comparator.comparingDouble(o -> o.optDouble(tags[0]));
            }
            rows.sort(tags.length > 1 && tags[1].equals("desc") ? order.reversed() : order);
        }
        JSONArray page = r.page(rows, "PageIndex", "pageSize", 40);
        return new JSONArray().put(new JSONArray().put(new JSONObject().put("total", rows.size()))).put(page);
    }
}
