// Stand-in shop server: what the app's start calls - login, home floors/modules, categories, cart list,
// Mine tiles and order status tabs.
package shopserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartApi {

    public static void register(ShopServer s) {
        Store d = s.data();
        s.v2("Users/AppLogin", r -> login(d, r));
        s.v2("Img/GetFloorInfo", r -> floors(d));
        s.v2("Img/GetAppModule", r -> Reply.success().put("list", new JSONObject()
                .put("AppModul", d.object("home").optJSONArray("modules"))
                .put("Carousel", d.object("home").optJSONArray("banners"))));
        s.v2("Img/GetCategory", r -> categories(d));
        s.v2("Cart/CartList", r -> cartList(d, r));
        s.v2("Img/GerPerModult", r -> mineTiles(d, r));
        s.v2("Order/OrderStatus", r -> Reply.success().put("list", d.table("orderStatuses")));
    }

    /** UserName is the user name (loginType "account") or the phone number ("phone"). */
    static JSONObject login(Store d, Request r) throws JSONException {
        String field = "phone".equals(r.str("loginType")) ? "Telphone" : "UserName";
        JSONObject user = d.find("users", field, r.str("UserName"));
        if (user == null) return Reply.fail("phone".equals(r.str("loginType")) ? "手机号未注册" : "用户名不存在");
        if (!user.optString("PassWord").equals(r.str("PassWord"))) return Reply.fail("密码错误");
        JSONObject u = Store.copy(user);
        u.remove("PassWord");
        return Reply.success().put("role_type", user.optString("role_type")).put("list", new JSONArray().put(u));
    }

    /** Floors name goods by Article_Id (goods) or brands by BrandCode (brands, floor 44). */
    static JSONObject floors(Store d) throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray floors = d.object("home").optJSONArray("floors");
        for (int i = 0; floors != null && i < floors.length(); i++) {
            JSONObject f = floors.getJSONObject(i);
            JSONArray detail = new JSONArray();
            JSONArray ids = f.optJSONArray("goods");
            for (int j = 0; ids != null && j < ids.length(); j++) {
                JSONObject g = d.goods(ids.getString(j));
                if (g == null) continue;
                detail.put(new JSONObject().put("ArticleId", g.getString("Article_Id"))
                        .put("ImgUrl", g.optString("ImgUrl")).put("SubTitle", g.optString("Sub_Title"))
                        .put("Price", g.optString("Price")).put("DrugSpec", g.optString("Drug_Spec")));
            }
            JSONArray brands = f.optJSONArray("brands");
            for (int j = 0; brands != null && j < brands.length(); j++) {
                JSONObject b = d.find("brands", "BrandCode", brands.getString(j));
                if (b != null) detail.put(new JSONObject().put("BrandCode", b.getString("BrandCode"))
                        .put("ImgUrl", b.optString("ImgUrl")));
            }
            list.put(new JSONObject().put("FloorId", f.getString("FloorId")).put("TypeName", f.optString("TypeName"))
                    .put("Floor_Img", f.optString("Floor_Img")).put("FloorDetail", detail));
        }
        return Reply.success().put("list", list);
    }

    static JSONObject categories(Store d) throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray cats = d.table("categories");
        for (int i = 0; i < cats.length(); i++) {
            JSONObject c = cats.getJSONObject(i);
            JSONArray kids = c.optJSONArray("children");
            JSONArray scd = new JSONArray();
            for (int j = 0; kids != null && j < kids.length(); j++) {
                JSONObject k = kids.getJSONObject(j);
                scd.put(new JSONObject().put("ID", k.getInt("ID")).put("Title", k.getString("Title"))
                        .put("Img_Url", k.optString("Img_Url")));
            }
            list.put(new JSONObject().put("ID", c.getInt("ID")).put("Title", c.getString("Title"))
                    .put("Category_Scd", scd.length() == 0 ? JSONObject.NULL : scd));
        }
        return Reply.success().put("list", list);
    }

    /**
     * The cart of userId (for a salesman that is the chosen customer). goodsList "" lists every line;
     * "3,8" lists only those cart Ids (the settle step).
     */
    static JSONObject cartList(Store d, Request r) throws JSONException {
        if (d.user(r.str("userId")) == null) return Reply.fail("请先登录");
        JSONArray info = new JSONArray();
        for (JSONObject line : r.str("goodsList").isEmpty() ? d.findAll("carts", "UserId", r.str("userId"))
                : CartApi.chosenLines(d, r)) {
            info.put(cartLine(d, line));
        }
        return Reply.success().put("list", new JSONArray().put(new JSONObject().put("GoodsInfo", info)));
    }

    /** A cart line joined with its goods row, as ShoppingCarHelper and ShopcartFragment.saveCar read it. */
    public static JSONObject cartLine(Store d, JSONObject line) throws JSONException {
        JSONObject g = d.goods(line.optString("Article_Id"));
        if (g == null) g = new JSONObject();
        double price = CartApi.price(d, line);
        return new JSONObject().put("Id", line.optString("Id")).put("Article_Id", line.optString("Article_Id"))
                .put("Fabh", line.optString("Fabh")).put("Sub_Title", g.optString("Sub_Title"))
                .put("Drug_Factory", g.optString("Drug_Factory")).put("Drug_Spec", g.optString("Drug_Spec"))
                .put("Quantity", line.optDouble("Quantity", 0)).put("Min_Package", g.optDouble("Min_Package", 1))
                .put("Stock_Quantity", g.optDouble("Stock_Quantity", 0)).put("Img_Url", g.optString("ImgUrl"))
                .put("Price", price).put("RealPrice", price).put("Discount", 0)
                .put("GoodsType", line.optString("GoodsType", "SP")).put("cxbs", "");
    }

    /** Mine tiles for the user's role; list[0] also carries the user's points and balance. */
    static JSONObject mineTiles(Store d, Request r) throws JSONException {
        JSONObject user = d.user(r.str("userId"));
        if (user == null) return Reply.fail("请先登录");
        JSONArray list = new JSONArray();
        JSONArray tiles = d.table("mineTiles");
        for (int i = 0; i < tiles.length(); i++) {
            // A tile with a role is offered only to users of that role_type (1 buyer, 2 manager, 3 salesman).
            String role = tiles.getJSONObject(i).optString("role");
            if (!role.isEmpty() && !role.equals(user.optString("role_type"))) continue;
            list.put(Store.copy(tiles.getJSONObject(i)).put("Point", user.optInt("Point"))
                    .put("Amount", user.optDouble("Amount", 0)));
        }
        return Reply.success().put("list", list);
    }
}
