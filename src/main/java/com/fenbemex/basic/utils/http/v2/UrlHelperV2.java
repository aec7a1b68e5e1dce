/*
 * Builds absolute request URLs for the shop back end. Each public constant joins the base from
 * getIp() with a controller/action path, and route() can redirect any such URL to another server
 * chosen at run time. The constants are evaluated once, when the class is loaded, so later changes
 * to the system property do not alter them; only route() reads it, on each call. Several constants
 * name the same endpoint, so editing one path string leaves its twins unchanged.
 */
package com.fenbemex.basic.utils.http.v2;

public class UrlHelperV2 {

    /**
     * Compile-time constant that picks the base; with false, getIp() yields tl_ip. Because the URL
     * constants are built at class load, switching it needs a rebuild rather than a runtime
     * toggle.
     */
    private static final boolean isTest = false;
    /**
     * The production base ends with a path prefix and a slash, so each endpoint string is appended
     * without a leading slash. route() keeps this prefix because it lies in the path.
     */
    private static final String tl_ip =  "http://www.b2b-shop.example/sk_b2b_Api/";      //   正   式
    /**
     * Used only when isTest is true; it has no path prefix, so endpoints resolve directly under
     * the host root.
     */
    private static final String tl_test_ip = "http://203.0.113.10:8077/";      //测   试



    /**
     * The two bases differ in path prefix as well as host, so this choice changes the full path of
     * every constant, not just the host.
     */
    public static String getIp() {
        return isTest ? tl_test_ip : tl_ip;
    }

    /**
     * The shop server setting: when the system property "shop.server" holds an address such as
     * http://127.0.0.1:8080, every request goes there, keeping the path and query of its URL.
     */
    public static String route(String url) {
        // The property is read on each call rather than cached, so setting it before a request
        // takes effect even though the constants were fixed at load.
        String server = System.getProperty("shop.server");
        // A null or empty property, a null url, or a url without a scheme separator returns the
        // url untouched, so relative paths pass through unchanged.
        if (server == null || server.isEmpty() || url == null || !url.contains("://")) return url;
        int path = url.indexOf('/', url.indexOf("://") + 3);
        // The server value is prepended as given, so a trailing slash on it doubles the slash. In
        // the example above the result is the server plus /sk_b2b_Api/Users/AppLogin?x=1. If no
        // slash follows the host, path is -1 and only the server is returned, dropping anything
        // after the host, such as a query.
        return server + (path < 0 ? "" : url.substring(path));
    }

    //登录
    public final static String login = getIp() + "Users/AppLogin";

    //首页
    public final static String home = getIp() + "Img/GetFloorInfo";

    //首页版块数据
    public final static String home_moudle = getIp() + "Img/GetAppModule";

    //品牌首页
    public final static String brand_home = getIp() + "Brand/GetBrandList";

    //首页限时抢
    public final static String discount = getIp() + "Prom/FlashSale";

    //首页促销
    public final static String promotion = getIp() + "Prom/GetTopPromSingle";

    //搜索热点
    public final static String search_hot = getIp() + "Goods/SearchIndex";

    //搜索商品
    public final static String search_goods = getIp() + "Goods/SearchGoodsList";

    //商品详情
    public final static String get_goods_details = getIp() + "Goods/GoodsDetails";

    //商品活动
    public final static String get_goods_prom = getIp() + "Goods/GetActivity";
    /**
     * Same path as get_goods_prom, so both constants reach one endpoint.
     */
    public final static String get_goods_hdxq = getIp() + "Goods/GetActivity";

    //商品加入购物车
    public final static String add_shoppingcar = getIp() + "Cart/CartAdd";

    //再次购买
    public final static String again_buy = getIp() + "Cart/OnceAgain";

    //加入收藏
    public final static String add_collection = getIp() + "Goods/AddGoodsCollection";

    //商品详情加入到货通知
    public final static String add_dhtx = getIp() + "Goods/AddGoodsArrival";

    //商品详情查询收藏
    public final static String yr_get_shoucang = getIp() + "Goods/GoodsCollectionQuery";

    //商品详情删除收藏
    public final static String yr_del_shoucang = getIp() + "Goods/DltCollectionQuery";

    //套餐优惠点击商品
    public final static String get_meal = getIp() + "Prom/GetGroup";

    //套餐加入购物车
    public final static String add_meal = getIp() + "Cart/AddCartGroup";
    /**
     * Same path as add_shoppingcar; the two differ only in name.
     */
    public final static String add_goods_ywy = getIp() + "Cart/CartAdd";

    //购物车查询
    public final static String get_shoppingcar = getIp() + "Cart/CartList";

    //购物车结算
    public final static String shoppingcar_calculation = getIp() + "Order/OrderCalculate";
    /**
     * Unlike shoppingcar_calculation, which calls Order/OrderCalculate (also reused by save_car),
     * this goes to the cart controller's amount action.
     */
    public final static String shoppingcar_calculation_ywy = getIp() + "Cart/CartAmount";

    //购物车删除商品
    public final static String del_shoppingcar = getIp() + "Cart/DeleteCartGoods";

    //提交订单
    public final static String save_order = getIp() + "Order/OrderSave";

    //购物车计算
    public final static String save_car = getIp() + "Order/OrderCalculate";

    //获取订单状态
    public final static String get_myorder_state = getIp() + "Order/OrderStatus";

    //订单查询
    public final static String get_myorder = getIp() + "Order/OrderQuery";

    //订单详情查询
    public final static String get_myorder_details = getIp() + "Order/OrderQueryDt";

    //选择去支付
    public final static String get_pay_state = getIp() + "Order/PaymentType";

    //充值支付宝支付
    public final static String pay_ali = getIp() + "Recharge/RechargeAppPayAlipay";

    //充值
    public final static String recharge_state = getIp() + "Recharge/RechargeType";
    /**
     * This and the next constant use the same Recharge controller as recharge_state and differ
     * only in the action segment.
     */
    public final static String recharge_history = getIp() + "Recharge/RechargeRecord";
    public final static String recharge_select = getIp() + "Recharge/RechargeOptions";

    //支付宝验证
    public final static String pay_ali_result = getIp() + "Recharge/ReturnResultAppPayAlipay";

    //我的优惠券列表
    public final static String my_coupon = getIp() + "Coupon/CouponList";

    //订单选择优惠券
    public final static String get_can_use_coupon = getIp() + "Coupon/UsableCoupon";

    //优惠券领取中心
    public final static String get_coupon = getIp() + "Coupon/CouponRedemptionCentre";

    //优惠券领取
    public final static String receive_coupon = getIp() + "Coupon/GetCoupon";

    //订单确认收货 || 取消订单
    public final static String order_receiving_goods = getIp() + "Order/UpOrderStatus";

    //订单查询物流
    public final static String query_logistics = getIp() + "Order/Logistics";

    //微信支付
    public final static String order_wechat_pay = getIp() + "Apliay/AppPayWeChat";

    //微信支付回调
    public final static String order_wechat_pay_state = getIp() + "Apliay/StatusPayWeChat";

    //支付宝支付
    public final static String order_ali_pay = getIp() + "Apliay/AppPayAlipay";

    //获取用户赊销额度
    public final static String order_get_credit = getIp() + "Users/DebtInfo";

    //创建账户(获取身份列表)
    public final static String register_data = getIp() + "Users/AcquireMaterial";

    //商户类型
    public final static String register_business = getIp() + "Business/ClientType";

    //获取组织机构类型资料列表
    public final static String register_zzh = getIp() + "Business/MaterialType";

    //创建账户(更新图片)
    public final static String register_update_picture = getIp() + "Users/UploadMaterial";

    //创建账户(删除图片)
    public final static String register_delete_picture = getIp() + "Users/DeleteMaterial";

    //创建账户(发送验证码)
    public final static String register_send_note = getIp() + "Users/SendNote";

    //创建账户(验证码校验)
    public final static String register_check_note = getIp() + "Users/SecurityCodeVerify";

    //创建账户(下一步校验)
    public final static String register_check_phone = getIp() + "Users/PhoneVerify";

    //创建账户（注册提交资料）
    public final static String register_submit = getIp() + "Users/Register";

    //获取用户资质
    public final static String get_register_qualifications = getIp() + "Users/GetUserQualifications";

    //更新资质图片
    public final static String update_register_qualifications = getIp() + "Users/UpdateMaterialImgUrl";

    //获取商家信息详情
    public final static String get_entid = getIp() + "Entdoc/GetEntdoc";

    //收货地址列表
    public final static String get_address = getIp() + "Address/GetUserAddress";
    /**
     * This and the next constant share the Address controller with get_address; only the action
     * names differ.
     */
    public final static String update_address = getIp() + "Address/UpdateUserAddress";
    public final static String delete_address = getIp() + "Address/DeleteAddress";

    //登录图片验证码
    public final static String get_verification_code = getIp() + "Users/LoginImgCode";


    //获取推荐药房
    public final static String get_drugstore = getIp() + "Brand/GetPharmacy";

    //会员个人中心接口
    public final static String person = getIp() + "Img/GerPerModult";

    //更新个人信息
    public final static String update_person = getIp() + "Users/UpdateUserInfo";

    //修改密码
    public final static String update_password = getIp() + "Users/UpdateUserPwd";

    //商品评价列表
    public final static String get_comment = getIp() + "Goods/GoodsCriticisms";

    //发表评论
    public final static String publish_rating = getIp() + "Goods/RedactCriticism";

    //上传单张图片
    public final static String one_picture = getIp() + "Order/UploadReturnProImg";

    //上传多张图片
    public final static String more_picture = getIp() + "Order/UploadManyReturnProImg";

    //商品退货详情
    public final static String returngoods_details = getIp() + "Order/ReturnOrderProduct";

    //订单商品退货状态更新
    public final static String returngoods_update = getIp() + "Order/UpOrderProStatus";

    //忘记密码
    public final static String change_pwd = getIp() + "users/SetUserPassWord";

    //忘记密码，发送邮件
    public final static String change_pwd_send_email = getIp() + "users/GetUserPassWord";

    //获取首页移动顶部通知消息
    public final static String get_message = getIp() + "Article/GetTopArticle";

    //抽奖
    public final static String luck_draw = getIp() + "Lottery/Lottery";
    //抽奖历史记录
    public final static String luck_draw_history = getIp() + "Lottery/LotteryHisPre";
    //抽奖次数
    public final static String luck_draw_cs = getIp() + "Lottery/LotteryCount";
    //抽奖规则
    public final static String luck_draw_rules = getIp() + "LuckyDraw/GetLuckyDraw";
    //奖品信息
    public final static String luck_draw_info = getIp() + "Prize/PrizeOnly";

    //app更新
    public final static String app_update = getIp() + "Img/AppUpdateEdition";

    // 医药代表

    //商户搜索
    public final static String search_kh  = getIp() + "ValetOrder/GetMemberList";
    //获取产品目录
    public final static String search_goods_ywy = getIp() + "ValetOrder/GetGoodsList";

    //红包列表
    public final static String hb  = getIp() + "Users/RedEnvelopes";


    //新增一键下单版块
    public final static String ksxd  = getIp() + "Goods/SearchFastGoods";

    //新增一键下单加入购物车
    public final static String ksxd_jrgwc  = getIp() + "Cart/SetCarProducts";


    // 积分
    //加入购物车
    public final static String jf_addshoopingcar = getIp() + "IntegralStore/IntegralCart";
    //积分首页
    public final static String jf_home = getIp() + "IntegralStore/IntegralFloor";
    //商品详情
    public final static String jf_goods_details = getIp() + "IntegralStore/IntegralGoods";
    //积分订单详情
    public final static String jf_order_details = getIp() + "IntegralStore/IntegralCenter";
    //保存订单
    public final static String jf_saveorder = getIp() + "IntegralStore/SettleAccounts";
    //积分中心
    public final static String jf_get_order = getIp() + "IntegralStore/IntegralCenter";



    //签到日历
    public final static String sign = getIp() + "SignIn/SingInCalendar";

   //消费日历
    public final static String mine_xflsh = getIp() + "Order/ExpenseCalendar";


    //MINE页面红包
    public final static String mine_wdhb = getIp() + "Users/RedEnvelopes";

    //MINE页面积分流水
    public final static String mine_jflsh = getIp() + "IntegralStore/IntegralCenter";


    //分类
    public final static String yr_goods_jx_fl = getIp() + "Img/GetCategory";

}
