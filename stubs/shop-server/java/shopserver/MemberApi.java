// Stand-in shop server: member services - coupons and the coupon centre, the favourites list, daily sign-in,
// recharge and its records, the spending record, the lucky draw and its winners, quick order.
package shopserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class MemberApi {
    static final Random RANDOM = new Random();

    public static void register(ShopServer s) {
        Store d = s.data();
        s.v2("Coupon/CouponList", r -> myCoupons(d, r));
        s.v2("Coupon/CouponRedemptionCentre", r -> couponCentre(d, r));
        s.v2("Coupon/GetCoupon", r -> claim(d, r));
        s.v2("Goods/GoodsCollectionQuery", r -> collections(d, r));
        s.v2("SignIn/SingInCalendar", r -> signIn(d, r));
        s.v2("Recharge/RechargeOptions", r -> Reply.success().put("list", d.table("rechargeOptions")));
        s.v2("Recharge/RechargeType", r -> Reply.success().put("list", new JSONArray(d.findAll("paymentTypes", "Rank", "1"))));
        s.v2("Recharge/RechargeAppPayAlipay", r -> recharge(d, r));
        s.v2("Recharge/ReturnResultAppPayAlipay", r -> rechargeResult(d, r));
        s.v2("Recharge/RechargeRecord", r -> rechargeRecord(d, r));
        s.v2("Order/ExpenseCalendar", r -> expenses(d, r));
        s.v2("Lottery/LotteryCount", r -> Reply.success().put("Source", d.object("lotteryCounts").optInt(r.str("userId"))));
        s.v2("Lottery/LotteryHisPre", r -> winners(d));
        s.v2("LuckyDraw/GetLuckyDraw", r -> luckyDraw(d));
        s.v2("Prize/PrizeOnly", r -> prize(d, r));
        s.v2("Lottery/Lottery", r -> draw(d, r));
        s.v1("app_winning.ashx", r -> Reply.v1(winnings(d, r.str("userid"))));
        s.v2("Goods/SearchFastGoods", r -> searchFast(d, r));
        s.v2("Cart/SetCarProducts", r -> addToCart(d, r));
    }

    static String today(int addDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, addDays);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** A change of the user's points, kept in the points flow. */
    static void addPoints(Store d, JSONObject user, int change, String remark) throws JSONException {
        user.put("Point", user.optInt("Point") + change);
        String[] now = Store.now().split(" ");
        d.table("pointsLog").put(new JSONObject().put("Id", d.nextId("pointsLog", "Id")).put("UserId", user.optString("UserId"))
                .put("Date", now[0]).put("Time", now[1]).put("Change", change).put("Remark", remark));
    }

    /** Adds change (negative to use them) to the user's lucky-draw chances. */
    static void addChances(Store d, JSONObject user, int change) throws JSONException {
        JSONObject counts = d.object("lotteryCounts");
        counts.put(user.optString("UserId"), counts.optInt(user.optString("UserId")) + change);
    }

    /** enable "0": the user's unused coupons. */
    static JSONObject myCoupons(Store d, Request r) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : d.findAll("coupons", "UserId", r.str("userId"))) {
            if (!"0".equals(r.str("enable")) || "0".equals(c.optString("Used"))) list.add(c);
        }
        return Reply.success().put("list", r.page(list, "pageIndex", "pageSize", 20));
    }

    /** Coupons on offer; UserId is the asking user's id once he holds one, CouponsNumber what is left. */
    static JSONObject couponCentre(Store d, Request r) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject t : d.rows("couponCentre")) {
            boolean held = held(d, r.str("userId"), t.optString("CouponCode"));
            list.add(Store.copy(t).put("UserId", held ? r.str("userId") : ""));
        }
        return Reply.success().put("list", r.page(list, "pageIndex", "pageSize", 20));
    }

    static boolean held(Store d, String userId, String code) {
        for (JSONObject c : d.findAll("coupons", "UserId", userId)) {
            if (c.optString("CouponCode").equals(code)) return true;
        }
        return false;
    }

    /** The user takes one coupon of the kind couponCode; it then counts as his (table coupons). */
    static JSONObject claim(Store d, Request r) throws JSONException {
        String userId = r.str("userId");
        JSONObject t = d.find("couponCentre", "CouponCode", r.str("couponCode"));
        if (d.user(userId) == null) return Reply.fail("请先登录");
        if (t == null) return Reply.fail("优惠券不存在");
        if (held(d, userId, t.optString("CouponCode"))) return Reply.fail("您已领取过该优惠券");
        if (t.optInt("CouponsNumber") <= 0) return Reply.fail("优惠券已领完");
        t.put("CouponsNumber", t.optInt("CouponsNumber") - 1);
        JSONObject c = Store.copy(t).put("UserCouponId", d.nextId("coupons", "UserCouponId"))
                .put("UserId", userId).put("Used", "0");
        c.remove("CouponsNumber");
        d.table("coupons").put(c);
        return Reply.success().put("message", "领券成功");
    }

    static JSONObject collections(Store d, Request r) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : Store.newestFirst(d.findAll("collections", "UserId", r.str("userId")))) {
            JSONObject g = d.goods(c.optString("Article_Id"));
            if (g == null) continue;
            list.add(new JSONObject().put("Id", c.optString("Id")).put("Article_Id", g.optString("Article_Id"))
                    .put("ImgUrl", g.optString("ImgUrl")).put("Sub_Title", g.optString("Sub_Title"))
                    .put("Drug_Factory", g.optString("Drug_Factory")).put("Drug_Spec", g.optString("Drug_Spec"))
                    .put("Price", g.optString("Price")));
        }
        return Reply.success().put("list", r.page(list, "pageIndex", "pageSize", 20));
    }

    /** type RecordSign (calendar), ReturnSign (sign today) or Rule. */
    static JSONObject signIn(Store d, Request r) throws JSONException {
        JSONObject user = d.user(r.str("userId"));
        JSONObject conf = d.object("signIn");
        if ("Rule".equals(r.str("type"))) {
            JSONArray data = new JSONArray();
            JSONArray rules = conf.getJSONArray("rules");
            for (int i = 0; i < rules.length(); i++) data.put(new JSONObject().put("Content", rules.getString(i)));
            return Reply.success().put("data", data);
        }
        if (user == null) return Reply.fail("请先登录");
        List<JSONObject> signs = d.findAll("signIns", "UserId", user.optString("UserId"));
        if ("ReturnSign".equals(r.str("type"))) {
            if (signed(signs, today(0))) return Reply.fail("今天已经签到过了");
            String[] now = Store.now().split(" ");
            d.table("signIns").put(new JSONObject().put("UserId", user.optString("UserId")).put("Date", now[0]).put("Time", now[1]));
            signs = d.findAll("signIns", "UserId", user.optString("UserId"));
            JSONArray data = new JSONArray();
            JSONArray gifts = conf.getJSONArray("gifts");
            for (int i = 0; i < gifts.length(); i++) {
                JSONObject g = gifts.getJSONObject(i);
                int reward = Integer.parseInt(g.getString("reward"));
                if ("积分".equals(g.getString("name"))) addPoints(d, user, reward, "每日签到");
                else addChances(d, user, reward);
                data.put(new JSONObject().put("RewardForm", g.getString("name")).put("days", String.valueOf(streak(signs)))
                        .put("dayCont", String.valueOf(signs.size())));
            }
            return Reply.success().put("data", data);
        }
        // The calendar: six days back, today, and one more cell that shows the streak.
        JSONArray dates = new JSONArray();
        for (int i = -6; i <= 1; i++) {
            dates.put(new JSONObject().put("time", today(i) + " 00:00:00").put("is_sign", signed(signs, today(i))));
        }
        JSONArray history = new JSONArray();
        JSONArray gifts = conf.getJSONArray("gifts");
        for (JSONObject sign : Store.newestFirst(signs)) {
            for (int i = 0; i < gifts.length(); i++) {
                history.put(new JSONObject().put("date", sign.optString("Date")).put("time", sign.optString("Time"))
                        .put("from", gifts.getJSONObject(i).getString("name")).put("reward", gifts.getJSONObject(i).getString("reward")));
            }
        }
        return Reply.success().put("data", new JSONObject().put("is_sign", signed(signs, today(0)) ? "True" : "False")
                .put("even_sign_num", String.valueOf(streak(signs))).put("cumulative_sign", String.valueOf(signs.size()))
                .put("gifts", gifts).put("dates", dates).put("history", history));
    }

    static boolean signed(List<JSONObject> signs, String date) {
        for (JSONObject s : signs) {
            if (s.optString("Date").equals(date)) return true;
        }
        return false;
    }

    /** Days signed in a row up to today (or up to yesterday when today is not signed yet). */
    static int streak(List<JSONObject> signs) {
        int n = 0;
        int day = signed(signs, today(0)) ? 0 : -1;
        while (signed(signs, today(day - n))) n++;
        return n;
    }

    /** Records an unpaid recharge of the chosen option (the own-amount one, Fee 0, takes the posted fee) and answers the Alipay order string. */
    static JSONObject recharge(Store d, Request r) throws JSONException {
        if (d.user(r.str("userId")) == null) return Reply.fail("请先登录");
        JSONObject option = d.find("rechargeOptions", "ProductId", r.str("productId"));
        int fee = r.num("fee", -1);
        if (option == null || fee <= 0 || option.optInt("Fee") != 0 && option.optInt("Fee") != fee) return Reply.fail("充值金额错误");
        String id = d.nextId("recharges", "Id");
        d.table("recharges").put(new JSONObject().put("Id", id).put("UserId", r.str("userId")).put("Fee", fee)
                .put("Payment", "支付宝").put("AddTime", Store.now()).put("Paid", "0"));
        // The string here carries only out_trade_no, total_amount and subject, with no app_id,
        // method or sign. An order string made for Alipay's app SDK names the app and is signed by
        // the merchant.
        return Reply.success().put("data", "out_trade_no=CZ" + id + "&total_amount=" + fee + "&subject=" + option.optString("Title"));
    }

    /** Alipay's answer, which names no recharge: recorded against the newest one still without an answer; 9000 pays it. */
    static JSONObject rechargeResult(Store d, Request r) throws JSONException {
        String status = r.str("resultStatus");
        for (JSONObject c : Store.newestFirst(d.rows("recharges"))) {
            if ("0".equals(c.optString("Paid")) && !c.has("ResultStatus")) {
                c.put("ResultStatus", status).put("Paid", "9000".equals(status) ? "1" : "0");
                break;
            }
        }
        return "9000".equals(status) ? Reply.success() : Reply.fail("支付未完成");
    }

    /** The user's paid recharges, newest first. */
    static JSONObject rechargeRecord(Store d, Request r) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : Store.newestFirst(d.findAll("recharges", "UserId", r.str("userId")))) {
            if ("1".equals(c.optString("Paid"))) {
                list.add(new JSONObject().put("Payment", c.optString("Payment")).put("AddTime", c.optString("AddTime"))
                        .put("Fee", c.optInt("Fee")));
            }
        }
        return Reply.success().put("list", r.page(list, "pageIndex", "pageSize", 20));
    }

    /** The user's paid orders, newest first. */
    static JSONObject expenses(Store d, Request r) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : Store.newestFirst(d.findAll("orders", "UserId", r.str("userId")))) {
            if (o.optString("PaymentTime").isEmpty()) continue;
            list.add(new JSONObject().put("PayType", o.optString("PaymentName")).put("Addtime", o.optString("PaymentTime"))
                    .put("Money", "-" + o.optString("Real_Amount")));
        }
        return Reply.success().put("list", r.page(list, "pageIndex", "pageSize", 20));
    }

    static JSONObject winners(Store d) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject w : Store.newestFirst(d.rows("winnings"))) {
            JSONObject u = d.user(w.optString("UserId"));
            JSONObject p = d.find("prizes", "code", w.optString("code"));
            list.put(new JSONObject().put("UserName", u == null ? "" : u.optString("UserName")).put("PrizeName", p.optString("PrizeName")));
        }
        return Reply.success().put("Source", list);
    }

    static JSONObject luckyDraw(Store d) throws JSONException {
        JSONObject conf = d.object("lottery");
        JSONObject source = new JSONObject().put("Information", conf.optString("Information"));
        JSONArray prizes = conf.getJSONArray("Prizes");
        for (int i = 0; i < prizes.length(); i++) source.put("Prize" + (i + 1), prizes.getString(i));
        return Reply.success().put("Source", source);
    }

    static JSONObject prize(Store d, Request r) throws JSONException {
        JSONObject p = d.find("prizes", "code", r.str("code"));
        if (p == null) return Reply.fail("奖品不存在");
        return Reply.success().put("Source", new JSONObject().put("PrizeName", p.optString("PrizeName")).put("ImgUrl", p.optString("ImgUrl")));
    }

    /** Uses one chance and draws a prize by weight; points and red packets are credited, prizes recorded. */
    static JSONObject draw(Store d, Request r) throws JSONException {
        JSONObject user = d.user(r.str("userId"));
        if (user == null) return Reply.fail("请先登录");
        String userId = user.optString("UserId");
        if (d.object("lotteryCounts").optInt(userId) <= 0) return Reply.fail("您的抽奖机会已用完");
        addChances(d, user, -1);
        JSONArray prizes = d.table("prizes");
        int total = 0;
        for (int i = 0; i < prizes.length(); i++) total += prizes.getJSONObject(i).optInt("Weight");
        int pick = RANDOM.nextInt(total);
        JSONObject p = prizes.getJSONObject(0);
        for (int i = 0; i < prizes.length(); i++) {
            p = prizes.getJSONObject(i);
            pick -= p.optInt("Weight");
            if (pick < 0) break;
        }
        if ("积分".equals(p.optString("Type"))) addPoints(d, user, p.optInt("Value"), "幸运抽奖");
        if ("红包".equals(p.optString("Type"))) {
            d.table("redEnvelopes").put(new JSONObject().put("Id", d.nextId("redEnvelopes", "Id")).put("UserId", userId)
                    .put("BonusAmount", p.optInt("Value")).put("Used", "0"));
        }
        if (!"无".equals(p.optString("Type"))) {
            d.table("winnings").put(new JSONObject().put("UserId", userId).put("code", p.optString("code")).put("Time", Store.now()));
        }
        return Reply.success().put("Source", p.optString("code"));
    }

    /** The user's prizes, newest first. */
    static JSONArray winnings(Store d, String userId) throws JSONException {
        JSONArray list = new JSONArray();
        JSONObject u = d.user(userId);
        for (JSONObject w : Store.newestFirst(d.findAll("winnings", "UserId", userId))) {
            JSONObject p = d.find("prizes", "code", w.optString("code"));
            list.put(new JSONObject().put("luckytime", w.optString("Time")).put("username", u == null ? "" : u.optString("UserName"))
                    .put("ImgUrl", p.optString("ImgUrl")).put("prizecount", p.optString("Value"))
                    .put("prizetype", p.optString("Type")).put("prizename", p.optString("PrizeName")));
        }
        return list;
    }

    /** Goods whose name, maker or number contains searchValue, with the buying price. */
    static JSONObject searchFast(Store d, Request r) throws JSONException {
        String q = r.str("searchValue").trim();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : d.rows("goods")) {
            if (!(g.optString("Sub_Title") + " " + g.optString("Drug_Factory") + " " + g.optString("Article_Id")).contains(q)) continue;
            list.add(new JSONObject().put("sub_title", g.optString("Sub_Title")).put("article_id", g.optString("Article_Id"))
                    .put("drug_factory", g.optString("Drug_Factory")).put("drug_spec", g.optString("Drug_Spec"))
                    .put("approval_number", g.optString("ApprovalNumber")).put("min_package", g.optString("Min_Package"))
                    .put("big_package", g.optString("Big_Package")).put("valdate", g.optString("Valdate"))
                    .put("stock_quantity", g.optString("Stock_Quantity")).put("CaiGPrice", g.optString("Price")));
        }
        return Reply.success().put("data", r.page(list, "pageIndex", "pageSize", 20));
    }

    /** IdOrNum "articleId,quantity": adds to the user's cart line of that goods. */
    static JSONObject addToCart(Store d, Request r) throws JSONException {
        String[] idNum = r.str("IdOrNum").split(",");
        if (d.user(r.str("userId")) == null) return Reply.fail("请先登录");
        if (idNum.length != 2) return Reply.fail("参数错误");
        r.params.put("article_Id", idNum[0]);
        r.params.put("quantity", idNum[1]);
        r.params.put("bs", "XQ");
        return CartApi.add(d, r);
    }
}
