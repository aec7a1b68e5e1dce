// Stand-in shop server: browsing the mall - goods search and detail, comments, collect, arrival reminder,
// brands, packages, promotions (flash sale, zones, gold, hot ranking), videos and the web guide.
package shopserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class BrowseApi {

    public static void register(ShopServer s) {
        Store d = s.data();
        s.v2("Goods/SearchGoodsList", r -> Reply.success().put("list", new JSONArray()
                .put(new JSONObject().put("GoodsInfo", search(d, r, r.str("userId"))))));
        s.v2("Goods/GoodsDetails", r -> details(d, r));
        s.v2("Goods/GetActivity", r -> Reply.success().put("message", activity(d, r)));
        s.v2("Goods/GoodsCriticisms", r -> comments(d, r));
        s.v2("Goods/AddGoodsArrival", r -> arrival(d, r));
        s.v2("Goods/AddGoodsCollection", r -> collect(d, r));
        s.v2("Goods/DltCollectionQuery", r -> uncollect(d, r));
        s.v2("Brand/GetBrandList", r -> brands(d, r));
        s.v2("Prom/GetGroup", r -> groups(d));
        s.v2("Cart/AddCartGroup", r -> addGroup(d, r));
        s.v2("Prom/FlashSale", r -> flashSale(d));
        s.v2("Prom/GetTopPromSingle", r -> zones(d, r.str("promType"), r.num("pageSize", 0)));
        s.v2("Brand/GetPharmacy", r -> zones(d, r.str("ArrondiType"), r.num("num", 0)));
        s.v1("app_gold_products.ashx", r -> Reply.v1(gold(d)));
        s.v1("app_baopin_list.ashx", r -> Reply.v1(hot(d)));
        s.v1("app_videos.ashx", r -> Reply.v1(new JSONArray().put(new JSONArray(d.findAll("videos", "type", r.str("type"))))));
        s.v1("v2/app_shengqiangonglve.ashx", r -> Reply.v1(d.object("webGuide")));
    }

    /** The price of a goods for this user: the customer's own price if one is set, else the list price. */
    public static double price(Store d, String userId, String articleId) {
        for (JSONObject p : d.findAll("customerPrices", "UserId", userId)) {
            if (p.optString("Article_Id").equals(articleId)) return p.optDouble("Price");
        }
        JSONObject g = d.goods(articleId);
        return g == null ? 0 : g.optDouble("Price", 0);
    }

    static JSONObject promotion(Store d, String articleId) {
        return d.find("promotions", "Article_Id", articleId);
    }

    /** A goods row as the goods lists read it (Cxbs/Fabh/Describe from its promotion). */
    static JSONObject row(Store d, JSONObject g, String userId) throws JSONException {
        String id = g.getString("Article_Id");
        JSONObject p = promotion(d, id);
        int stock = g.optInt("Stock_Quantity");
        return new JSONObject().put("Article_Id", id).put("Sub_Title", g.optString("Sub_Title"))
                .put("Drug_Factory", g.optString("Drug_Factory")).put("Drug_Spec", g.optString("Drug_Spec"))
                .put("ApprovalNumber", g.optString("ApprovalNumber")).put("ImgUrl", g.optString("ImgUrl"))
                .put("Min_Package", g.optInt("Min_Package", 1)).put("Big_Package", g.optInt("Big_Package"))
                .put("Valdate", g.optString("Valdate")).put("Stock_Quantity", stock)
                .put("Price", price(d, userId, id)).put("Limit", g.optString("Limit"))
                .put("Inventory", stock > 0 ? String.valueOf(stock) : "缺货")
                .put("Cxbs", p == null ? "" : p.optString("Fabs")).put("Fabh", p == null ? "" : p.optString("Fabh"))
                .put("Describe", p == null ? "" : p.optString("Describe"));
    }

    static boolean inCategory(Store d, JSONObject g, String categoryId) throws JSONException {
        if (categoryId.isEmpty() || categoryId.equals(g.optString("CategoryId"))) return true;
        for (JSONObject c : d.findAll("categories", "ID", categoryId)) {
            JSONArray kids = c.optJSONArray("children");
            for (int i = 0; kids != null && i < kids.length(); i++) {
                if (kids.getJSONObject(i).optString("ID").equals(g.optString("CategoryId"))) return true;
            }
        }
        return false;
    }

    /**
     * Goods rows matching searchValue (name, factory, spec, approval number) and CategoryId, in stock when
     * isKc is "Y", sorted by tags (price_u / price_d / cjpx / cxbs), one page of pageIndex/pageSize.
     */
    static JSONArray search(Store d, Request r, String userId) throws JSONException {
        String key = r.str("searchValue").trim();
        List<JSONObject> rows = new ArrayList<>();
        JSONArray goods = d.table("goods");
        for (int i = 0; i < goods.length(); i++) {
            JSONObject g = goods.getJSONObject(i);
            String text = g.optString("Sub_Title") + g.optString("Drug_Factory") + g.optString("Drug_Spec")
                    + g.optString("ApprovalNumber");
            if (!text.contains(key) || !inCategory(d, g, r.str("CategoryId"))) continue;
            if ("Y".equals(r.str("isKc")) && g.optInt("Stock_Quantity") <= 0) continue;
            rows.add(row(d, g, userId));
        }
        Comparator<JSONObject> order = null;
        switch (r.str("tags")) {
            case "price_u":
                order = Comparator.comparingDouble(o -> o.optDouble("Price"));
                break;
            case "price_d":
                order = Comparator.comparingDouble((JSONObject o) -> o.optDouble("Price")).reversed();
                break;
            case "cjpx":
                order = Comparator.comparing(o -> o.optString("Drug_Factory"));
                break;
            case "cxbs":
                order = Comparator.comparing(o -> o.optString("Cxbs").isEmpty());
                break;
        }
        if (order != null) rows.sort(order);
        return r.page(rows, "pageIndex", "pageSize", 20);
    }

    static JSONObject details(Store d, Request r) throws JSONException {
        JSONObject g = d.goods(r.str("articleId"));
        if (g == null) return Reply.fail("商品不存在");
        String userId = r.str("userId");
        String collectId = "0";
        for (JSONObject c : d.findAll("collections", "UserId", userId)) {
            if (c.optString("Article_Id").equals(g.optString("Article_Id"))) collectId = c.optString("Id");
        }
        JSONObject info = row(d, g, userId).put("ProposalPrice", g.optDouble("ProposalPrice"))
                .put("Package_Unit", g.optString("Package_Unit")).put("Content", g.optString("Content"))
                .put("CollectId", collectId)
                .put("ImgList", new JSONArray().put(new JSONObject().put("ImgUrl", g.optString("ImgUrl"))));
        return Reply.success().put("list", new JSONArray().put(new JSONObject().put("GoodsInfo", new JSONArray().put(info))));
    }

    /** The goods' promotion of number fabh (times without seconds), with the server time as WebTime; [] when none. */
    static JSONArray activity(Store d, Request r) throws JSONException {
        JSONObject p = promotion(d, r.str("articleId"));
        JSONArray a = new JSONArray();
        if (p != null && p.optString("Fabh").equals(r.str("fabh"))) {
            a.put(new JSONObject().put("Describe", p.optString("Describe")).put("Fabs", p.optString("Fabs"))
                    .put("StartDate", p.optString("StartDate").substring(0, 16))
                    .put("EndDate", p.optString("EndDate").substring(0, 16)).put("WebTime", Store.now()));
        }
        return a;
    }

    /** Comments of a goods (table criticisms), newest first; raveReviews = % with 4 or 5 stars. */
    static JSONObject comments(Store d, Request r) throws JSONException {
        List<JSONObject> all = d.findAll("criticisms", "Article_Id", r.str("articleId"));
        if (all.isEmpty()) return Reply.success().put("list", JSONObject.NULL).put("raveReviews", 0);
        all.sort(Comparator.comparing((JSONObject o) -> o.optString("AddTime")).reversed());
        int good = 0;
        for (JSONObject c : all) good += c.optInt("StarLevel") >= 4 ? 1 : 0;
        return Reply.success().put("list", r.page(all, "pageIndex", "pageSize", 20))
                .put("raveReviews", Math.round(100.0 * good / all.size()));
    }

    static JSONObject arrival(Store d, Request r) throws JSONException {
        if (d.user(r.str("userid")) == null) return Reply.fail("请先登录");
        if (d.goods(r.str("article_Id")) == null) return Reply.fail("商品不存在");
        for (JSONObject a : d.findAll("arrivals", "UserId", r.str("userid"))) {
            if (a.optString("Article_Id").equals(r.str("article_Id"))) return Reply.fail("已设置到货提醒");
        }
        d.table("arrivals").put(new JSONObject().put("UserId", r.str("userid")).put("Article_Id", r.str("article_Id")));
        return Reply.success().put("message", "到货提醒设置成功，到货后将通知您");
    }

    static JSONObject collect(Store d, Request r) throws JSONException {
        String userId = r.str("userId");
        if (d.user(userId) == null) return Reply.fail("请先登录");
        for (JSONObject c : d.findAll("collections", "UserId", userId)) {
            if (c.optString("Article_Id").equals(r.str("article_Id"))) return Reply.fail("已收藏");
        }
        d.table("collections").put(new JSONObject().put("Id", d.nextId("collections", "Id")).put("UserId", userId)
                .put("Article_Id", r.str("article_Id")));
        return Reply.success().put("message", "收藏成功");
    }

    static JSONObject uncollect(Store d, Request r) throws JSONException {
        JSONObject c = d.find("collections", "Id", r.str("id"));
        if (c == null || !c.optString("UserId").equals(r.str("userId"))) return Reply.fail("收藏不存在");
        d.remove("collections", c);
        return Reply.success().put("message", "取消收藏成功");
    }

    /** faType "MT": the brands; "DT": list[0].GoodsList = the goods of brand billno. */
    static JSONObject brands(Store d, Request r) throws JSONException {
        if (!"DT".equals(r.str("faType"))) return Reply.success().put("list", d.table("brands"));
        JSONArray goods = new JSONArray();
        for (JSONObject g : d.findAll("goods", "BrandCode", r.str("billno"))) goods.put(row(d, g, r.str("userId")));
        return Reply.success().put("list", new JSONArray().put(new JSONObject().put("GoodsList", goods)));
    }

    /** The goods' own fields that a promoted line carries (packages, flash sales, zones). */
    static JSONObject promLine(String articleId, JSONObject g) throws JSONException {
        return new JSONObject().put("Article_Id", articleId).put("Sub_Title", g.optString("Sub_Title"))
                .put("Drug_Spec", g.optString("Drug_Spec")).put("Drug_Factory", g.optString("Drug_Factory"))
                .put("Img_Url", g.optString("ImgUrl"));
    }

    static JSONObject groups(Store d) throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray groups = d.table("groups");
        for (int i = 0; i < groups.length(); i++) {
            JSONObject grp = groups.getJSONObject(i);
            JSONArray dt = new JSONArray();
            JSONArray items = grp.getJSONArray("PromDt");
            for (int j = 0; j < items.length(); j++) {
                JSONObject it = items.getJSONObject(j);
                JSONObject g = d.goods(it.getString("Article_Id"));
                dt.put(promLine(it.getString("Article_Id"), g).put("Package_Unit", g.optString("Package_Unit"))
                        .put("PromPrice", it.getDouble("PromPrice")).put("Price", g.optDouble("Price"))
                        .put("Quantity", it.getLong("Quantity")));
            }
            list.put(new JSONObject().put("Fabh", grp.getString("Fabh")).put("KhAmount", grp.getInt("KhAmount")).put("PromDt", dt));
        }
        return Reply.success().put("list", list);
    }

    /** Puts num packages into the cart (one line per goods, Fabh = the package) and lowers its remaining amount. */
    static JSONObject addGroup(Store d, Request r) throws JSONException {
        String userId = r.str("userId");
        if (d.user(userId) == null) return Reply.fail("请先登录");
        JSONObject grp = d.find("groups", "Fabh", r.str("fabh"));
        if (grp == null) return Reply.fail("套餐不存在");
        int num = r.num("num", 0);
        if (num <= 0) return Reply.fail("数量不能为0");
        if (num > grp.getInt("KhAmount")) return Reply.fail("超出套餐剩余数量");
        JSONArray items = grp.getJSONArray("PromDt");
        for (int j = 0; j < items.length(); j++) {
            JSONObject it = items.getJSONObject(j);
            CartApi.newLine(d, userId, it.getString("Article_Id"), grp.getString("Fabh"), "TC")
                    .put("Quantity", it.getLong("Quantity") * num);
        }
        grp.put("KhAmount", grp.getInt("KhAmount") - num);
        return Reply.success().put("message", "套餐加入购物车成功");
    }

    /** Sessions not yet over; Start "1" = not started, "2" = running (times as the server sees them now). */
    static JSONObject flashSale(Store d) throws JSONException {
        String now = Store.now();
        JSONArray list = new JSONArray();
        JSONArray sales = d.table("flashSales");
        for (int i = 0; i < sales.length(); i++) {
            JSONObject s = sales.getJSONObject(i);
            if (s.getString("EndDate").compareTo(now) <= 0) continue;
            JSONArray goods = new JSONArray();
            JSONArray items = s.getJSONArray("goods");
            for (int j = 0; j < items.length(); j++) {
                JSONObject it = items.getJSONObject(j);
                JSONObject g = d.goods(it.getString("Article_Id"));
                goods.put(promLine(it.getString("Article_Id"), g).put("Price", g.optDouble("Price"))
                        .put("CPrice", it.getDouble("CPrice")).put("Amount", it.getInt("Amount")).put("YAmount", it.getInt("YAmount")));
            }
            list.put(new JSONObject().put("Title", s.getString("Title")).put("StartDate", s.getString("StartDate"))
                    .put("EndDat", s.getString("EndDate")).put("Start", s.getString("StartDate").compareTo(now) <= 0 ? "2" : "1")
                    .put("list", goods));
        }
        return Reply.success().put("date", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date())).put("list", list);
    }

    /** The zones named in names ("DHG,DMZ" or "药店专区,诊所专区"), at most size goods each (0 = all). */
    static JSONObject zones(Store d, String names, int size) throws JSONException {
        JSONArray list = new JSONArray();
        for (String name : Arrays.asList(names.split(","))) {
            JSONObject z = d.find("promZones", "Name", name.trim());
            if (z == null) continue;
            JSONArray prom = new JSONArray();
            JSONArray items = z.getJSONArray("goods");
            for (int j = 0; j < items.length() && (size <= 0 || j < size); j++) {
                JSONObject it = items.getJSONObject(j);
                JSONObject g = d.goods(it.getString("Article_Id"));
                prom.put(promLine(it.getString("Article_Id"), g).put("Price", it.optString("Price"))
                        .put("yprice", g.optString("Price")).put("Stock_Quantity", g.optInt("Stock_Quantity"))
                        .put("EndDate", z.getString("EndDate")).put("Describe", it.optString("Describe")));
            }
            list.put(new JSONObject().put("Name", name.trim()).put("PromList", prom));
        }
        return Reply.success().put("list", list);
    }

    static JSONArray gold(Store d) throws JSONException {
        JSONArray result = new JSONArray();
        JSONArray sections = d.table("goldProducts");
        for (int i = 0; i < sections.length(); i++) {
            JSONArray items = sections.getJSONObject(i).getJSONArray("goods");
            JSONArray list = new JSONArray();
            for (int j = 0; j < items.length(); j++) {
                JSONObject g = d.goods(items.getJSONObject(j).getString("Article_Id"));
                list.put(new JSONObject().put("id", g.getString("Article_Id")).put("img_url", g.optString("ImgUrl"))
                        .put("sub_title", g.optString("Sub_Title")).put("drug_spec", g.optString("Drug_Spec"))
                        .put("factories_choosing", g.optString("Drug_Factory")).put("price", g.optString("Price"))
                        .put("describe", items.getJSONObject(j).optString("Describe")));
            }
            result.put(new JSONObject().put("name", sections.getJSONObject(i).getString("name")).put("list", list));
        }
        return result;
    }

    static JSONArray hot(Store d) throws JSONException {
        JSONArray result = new JSONArray();
        JSONArray sections = d.table("hotRanking");
        for (int i = 0; i < sections.length(); i++) {
            JSONArray ids = sections.getJSONObject(i).getJSONArray("goods");
            JSONArray list = new JSONArray();
            for (int j = 0; j < ids.length(); j++) {
                JSONObject g = d.goods(ids.getString(j));
                list.put(new JSONObject().put("article_id", g.getString("Article_Id")).put("img_url_w", g.optString("ImgUrl"))
                        .put("sub_title", g.optString("Sub_Title")).put("drug_spec", g.optString("Drug_Spec"))
                        .put("factories_choosing", g.optString("Drug_Factory")).put("stock_quantity", g.optString("Stock_Quantity"))
                        .put("valdate", g.optString("Valdate")).put("price", g.optString("Price")));
            }
            result.put(new JSONObject().put("title", sections.getJSONObject(i).getString("title")).put("list", list));
        }
        return result;
    }
}
