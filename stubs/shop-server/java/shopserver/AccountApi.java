// Stand-in shop server: the account area - update check, password reset by e-mail, registration and
// papers, qualifications, profile and password, phone binding, messages, search suggestions, start
// images and crash uploads.
package shopserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Random;

public class AccountApi {
    static final Random RANDOM = new Random();

    public static void register(ShopServer s) {
        Store d = s.data();
        s.v2("Img/AppUpdateEdition", r -> update(d));
        s.v2("users/GetUserPassWord", r -> sendResetCode(d, r));
        s.v2("users/SetUserPassWord", r -> resetPassword(d, r));
        s.v2("Users/PhoneVerify", r -> phoneVerify(d, r));
        s.v2("Users/SendNote", r -> sendNote(d, r));
        s.v2("Users/SecurityCodeVerify", r -> checkNote(d, r));
        s.v2("Business/ClientType", r -> Reply.success().put("list", d.table("clientTypes")));
        s.v2("Entdoc/GetEntdoc", r -> Reply.success().put("list", d.table("entdocs")));
        s.v2("Users/AcquireMaterial", r -> acquireMaterial(d, r));
        s.v2("Business/MaterialType", r -> Reply.success()
                .put("list", new JSONArray(d.findAll("materialTypes", "ClientType", r.str("customerType")))));
        s.v2("Users/UploadMaterial", r -> upload(d, r));
        s.v2("Users/DeleteMaterial", r -> deleteMaterial(d, r));
        s.v2("Users/Register", r -> registerUser(d, r));
        s.v2("Users/GetUserQualifications", r -> qualifications(d, r));
        s.v2("Users/UpdateMaterialImgUrl", r -> updateMaterials(d, r));
        s.v2("Users/UpdateUserInfo", r -> updateUserInfo(d, r));
        s.v2("Users/UpdateUserPwd", r -> updatePassword(d, r));
        s.v2("Article/GetTopArticle", r -> articles(d, r));
        s.v2("Goods/SearchIndex", r -> searchIndex(d, r));
        s.v1("app_sms_yzm.ashx", r -> sendSms(d, r));
        s.v1("app_yzm_yz.ashx", r -> checkSms(d, r));
        s.v1("app_login.ashx", r -> startImages(d, r));
        s.v1("app_crash_value.ashx", r -> crash(d, r));
    }

    static String code() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }

    /** The newest version; its APK is served from the data files. */
    static JSONObject update(Store d) throws JSONException {
        JSONObject v = Store.copy(d.object("appVersion"));
        v.put("DownloaUrl", d.baseUrl() + v.remove("File"));
        return Reply.success().put("obj", v);
    }

    static JSONObject sendResetCode(Store d, Request r) throws JSONException {
        String email = r.str("qqemail");
        if (d.find("users", "email", email) == null) return Reply.codeFail("该邮箱未绑定账户");
        d.object("resetCodes").put(email, code());
        return Reply.code().put("Message", "验证码已发送至邮箱");
    }

    static JSONObject resetPassword(Store d, Request r) throws JSONException {
        String email = r.str("qqemail");
        JSONObject user = d.find("users", "email", email);
        if (user == null) return Reply.codeFail("该邮箱未绑定账户");
        String code = d.object("resetCodes").optString(email, null);
        if (code == null || !code.equals(r.str("codeyzm"))) return Reply.codeFail("验证码错误");
        if (!r.str("password").equals(r.str("pwd"))) return Reply.codeFail("两次密码不一致");
        user.put("PassWord", r.str("password"));
        d.object("resetCodes").remove(email);
        return Reply.code().put("Message", "密码修改成功");
    }

    /** 9999: not registered; else the account's review state: 0 to complete, 1 in review, 2 passed. */
    static JSONObject phoneVerify(Store d, Request r) throws JSONException {
        JSONObject user = d.find("users", "Telphone", r.str("telphone"));
        if (user == null) return Reply.success().put("status", 9999).put("message", "新用户注册").put("entId", "");
        int status = Integer.parseInt(user.optString("audit", "2"));
        String[] messages = {"请完善注册资料", "资料审核中", "审核已通过"};
        return Reply.success().put("status", status).put("message", messages[status]).put("entId", user.optString("EntId"));
    }

    /** A registration code to the phone, kept like the other text codes. */
    static JSONObject sendNote(Store d, Request r) throws JSONException {
        d.object("smsCodes").put(r.str("phone"), code());
        return Reply.success().put("message", "验证码已发送");
    }

    /** loginCode is the phone, cookid the code typed. */
    static JSONObject checkNote(Store d, Request r) throws JSONException {
        String phone = r.str("loginCode");
        if (!r.str("cookid").equals(d.object("smsCodes").optString(phone, null))) return Reply.fail("验证码错误");
        d.object("smsCodes").remove(phone);
        return Reply.success().put("message", "验证成功");
    }

    static JSONArray materials(Store d, String userId) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject q : d.findAll("qualifications", "UserId", userId)) {
            out.put(new JSONObject().put("Id", q.getString("MaterialId")).put("MaterialName", q.getString("MaterialName"))
                    .put("MaterialUrl", q.getString("MaterialUrl")));
        }
        return out;
    }

    static JSONObject acquireMaterial(Store d, Request r) throws JSONException {
        JSONArray list = new JSONArray();
        JSONObject u = d.find("users", "Telphone", r.str("telphone"));
        if (u != null) {
            list.put(new JSONObject().put("Name", u.optString("Name")).put("BusinessName", u.optString("BusinessName"))
                    .put("Province", u.optString("Province")).put("City", u.optString("City"))
                    .put("Prefecture", u.optString("Prefecture")).put("Address", u.optString("address"))
                    .put("EntId", u.optString("EntId")).put("ClinetType", u.optString("TypeID"))
                    .put("Materials", materials(d, u.getString("UserId"))));
        }
        return Reply.success().put("list", list);
    }

    static JSONObject upload(Store d, Request r) throws JSONException {
        Request.Upload u = r.file("imgPath");
        if (u == null) return Reply.fail("未收到图片");
        return Reply.success().put("message", "上传成功").put("imgUrl", d.saveFile(u.fileName, u.bytes));
    }

    static JSONObject deleteMaterial(Store d, Request r) throws JSONException {
        JSONArray table = d.table("qualifications");
        for (int i = table.length() - 1; i >= 0; i--) {
            if (table.getJSONObject(i).optString("MaterialUrl").equals(r.str("imgUrl"))) table.remove(i);
        }
        return Reply.success().put("message", "删除成功");
    }

    /** Keeps the papers of "name|url," pairs for the user, one per material type name of the user's TypeID. */
    static void keepMaterials(Store d, JSONObject user, String material) throws JSONException {
        for (String pair : material.split(",")) {
            String[] p = pair.split("\\|", 2);
            if (p.length < 2 || p[1].isEmpty()) continue;
            JSONObject type = null;
            for (JSONObject t : d.findAll("materialTypes", "ClientType", user.optString("TypeID"))) {
                if (t.getString("MaterialName").equals(p[0])) type = t;
            }
            JSONObject row = null;
            for (JSONObject q : d.findAll("qualifications", "UserId", user.getString("UserId"))) {
                if (q.getString("MaterialName").equals(p[0])) row = q;
            }
            if (row == null) d.table("qualifications").put(row = new JSONObject());
            row.put("UserId", user.getString("UserId")).put("MaterialName", p[0])
                    .put("MaterialId", type == null ? "" : type.getString("Id")).put("MaterialUrl", p[1]);
        }
    }

    static JSONObject registerUser(Store d, Request r) throws JSONException {
        String phone = r.str("telphone");
        JSONObject user = d.find("users", "Telphone", phone);
        if (user != null && !"0".equals(user.optString("audit"))) return Reply.fail("该手机号已注册");
        if (user == null) {
            user = new JSONObject().put("UserId", d.nextId("users", "UserId")).put("UserName", phone)
                    .put("Telphone", phone).put("mobile", phone).put("role_type", "1").put("Point", 0).put("Amount", 0)
                    .put("Sex", r.str("sex")).put("email", r.str("email")).put("birthday", r.str("birthday"));
            for (String field : new String[]{"BusinessId", "group_id", "business_scope", "shouhdz", "companyid", "jgjb",
                    "erp_dwbh", "qq", "msn", "avatar", "shouhr", "business_representative", "jibie"}) {
                user.put(field, "");
            }
            d.table("users").put(user);
        }
        user.put("EntId", r.str("entId")).put("PassWord", r.str("password")).put("Name", r.str("name"))
                .put("BusinessName", r.str("businessName")).put("Province", r.str("province")).put("City", r.str("city"))
                .put("Prefecture", r.str("prefecture")).put("address", r.str("address")).put("TypeID", r.str("clinettype"))
                .put("audit", "1");
        keepMaterials(d, user, r.str("material"));
        return Reply.success().put("message", "提交成功，等待审核");
    }

    /** The paper slots of the user's customer type. */
    static JSONObject qualifications(Store d, Request r) throws JSONException {
        JSONObject user = d.user(r.any("userid"));
        if (user == null) return Reply.fail("用户不存在");
        JSONArray data = new JSONArray();
        for (JSONObject type : d.findAll("materialTypes", "ClientType", user.optString("TypeID"))) data.put(type);
        return Reply.success().put("data", data);
    }

    static JSONObject updateMaterials(Store d, Request r) throws JSONException {
        JSONObject user = d.user(r.any("userId"));
        if (user == null) return Reply.fail("用户不存在");
        if (r.str("imgurl").isEmpty()) return Reply.fail("没有资质图片");
        keepMaterials(d, user, r.str("imgurl"));
        return Reply.success().put("message", "资质已提交");
    }

    static JSONObject updateUserInfo(Store d, Request r) throws JSONException {
        JSONObject user = d.user(r.str("userId"));
        if (user == null) return Reply.fail("用户不存在");
        user.put("Telphone", r.str("telPhone")).put("email", r.str("email")).put("qq", r.str("qq"))
                .put("Sex", r.str("sex")).put("birthday", r.str("birthday")).put("avatar", r.str("imgPath"));
        return Reply.success().put("message", "修改成功");
    }

    static JSONObject updatePassword(Store d, Request r) throws JSONException {
        JSONObject user = d.user(r.str("userId"));
        if (user == null) return Reply.fail("用户不存在");
        if (!user.optString("PassWord").equals(r.str("oldPwd"))) return Reply.fail("原密码错误");
        user.put("PassWord", r.str("newPwd"));
        return Reply.success().put("message", "密码修改成功");
    }

    static JSONObject articles(Store d, Request r) throws JSONException {
        return Reply.success().put("list", r.page(d.rows("articles"), "pageIndex", "pageSize", 20));
    }

    /** Goods names containing the typed text. */
    static JSONObject searchIndex(Store d, Request r) throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray goods = d.table("goods");
        String text = r.str("parameter");
        for (int i = 0; i < goods.length() && !text.isEmpty(); i++) {
            String name = goods.getJSONObject(i).optString("Sub_Title");
            if (name.contains(text)) list.put(new JSONObject().put("Index", name));
        }
        return Reply.success().put("list", list);
    }

    /** 手机验证: a code to the user's own phone; 绑手机获取: a code to a phone no account uses. */
    static JSONObject sendSms(Store d, Request r) throws JSONException {
        String phone = r.str("phonenum");
        boolean used = d.find("users", "Telphone", phone) != null;
        if ("绑手机获取".equals(r.str("type")) && used) return Reply.v1Error("4001", "该手机号已绑定其他账户");
        if (!"绑手机获取".equals(r.str("type")) && !used) return Reply.v1Error("4001", "手机号未注册");
        d.object("smsCodes").put(phone, code());
        return Reply.v1("OK");
    }

    /** 验证手机 checks the code; 绑定手机 also moves the account to the new phone. */
    static JSONObject checkSms(Store d, Request r) throws JSONException {
        String phone = r.str("phonenum");
        String ts;
        if (!r.str("yzm").equals(d.object("smsCodes").optString(phone, null))) {
            ts = "验证码错误";
        } else {
            d.object("smsCodes").remove(phone);
            ts = "验证成功";
            if ("绑定手机".equals(r.str("type"))) {
                JSONObject user = d.user(r.str("userid"));
                if (user == null) return Reply.v1Error("4001", "用户不存在");
                user.put("Telphone", phone).put("mobile", phone);
                ts = "绑定成功";
            }
        }
        return Reply.v1(new JSONArray().put(new JSONArray().put(new JSONObject().put("ts", ts))));
    }

    static JSONObject startImages(Store d, Request r) throws JSONException {
        if (!"广告图片".equals(r.str("type"))) return Reply.v1Error("4001", "未知类型：" + r.str("type"));
        return Reply.v1(d.table("startImages"));
    }

    static JSONObject crash(Store d, Request r) throws JSONException {
        List<Request.Upload> files = r.files;
        for (Request.Upload u : files) {
            d.table("crashReports").put(new JSONObject().put("name", u.fileName).put("url", d.saveFile(u.fileName, u.bytes)));
        }
        return Reply.v1("已收到" + files.size() + "个文件");
    }
}
