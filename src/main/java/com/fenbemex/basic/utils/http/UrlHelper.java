/*
 * Defines the server locations the app calls as string constants: two web base addresses and a
 * long list of endpoints, each built by joining a host prefix to a path under /jiekou/. Every
 * endpoint is prefixed with test_ip except the six mine_jfsc_ constants, which use jfsc_ip. The
 * v2_ group sits under an extra /v2/ path segment. Nothing is computed at run time; callers only
 * read these values.
 */
package com.fenbemex.basic.utils.http;

public class UrlHelper {
    /**
     * Because this is a static final boolean, any code that tests it is resolved when that code is
     * compiled, so flipping it means rebuilding every reader, not just this class.
     */
    public static final boolean isTest = true;
    /**
     * Base web addresses kept apart from the API host prefixes below; the test one differs only in
     * its port.
     */
    public static final String web_loction = "http://www.shop.example/";
    public static final String test_web_loction = "http://www.shop.example:8897/";
    /**
     * Host prefixes for the endpoints. test_ip and jfsc_ip currently hold the same string, so
     * pointing one at another server leaves the other unchanged; each must be edited on its own.
     */
    private static final String test_ip = "http://www.shop.example:9001";
    private static final String ip = "http://www.shop.example:9002";
    private static final String jfsc_ip = "http://www.shop.example:9001";

    /**
     * Each endpoint is a constant expression (a constant prefix plus a literal), so javac folds it
     * into one string and inlines it wherever it is used; after changing a prefix, recompile the
     * callers too, or they keep the old address.
     */
    public static final String home_page = test_ip + "/jiekou/app_homepage.ashx";//首页
    public static final String cur_map = test_ip + "/jiekou/app_customer_map.ashx";//客户地图
    public static final String main_ppzg = test_ip + "/jiekou/app_ppzg_list.ashx";//品牌折购
    public static final String main_xszk = test_ip + "/jiekou/app_xsdj_list.ashx";//限时折扣
    public static final String main_xszk_tomorrow = test_ip + "/jiekou/app_xsdj_tomorrow.ashx";//限时折扣明日
    public static final String main_cxmc = test_ip + "/jiekou/app_cxmc_list.ashx";//促销满赠
    public static final String main_shopcart_save = test_ip + "/jiekou/app_shoppingcar_save.ashx";//生成订单
    /**
     * This is a different server path from main_shopcart_save even though both share the same
     * comment, so callers choose between them by field name.
     */
    public static final String main_shopcart_save_new = test_ip + "/jiekou/app_shoppingcar_savenew.ashx";//生成订单
    public static final String main_shopcart = test_ip + "/jiekou/app_shoppingcar.ashx";//购物车
    public static final String main_shopcart_js = test_ip + "/jiekou/app_shoppingcar_js.ashx";//购物车结算
    public static final String login = test_ip + "/jiekou/app_login.ashx";//登录
    public static final String app_update = test_ip + "/jiekou/GetNewAPP.ashx";//升级
    public static final String main_sendmessage = test_ip + "/jiekou/app_sms_yzm.ashx";//发送短信验证码
    public static final String main_ismessage = test_ip + "/jiekou/app_yzm_yz.ashx";//短信验证码
    public static final String kh_address = test_ip + "/jiekou/app_address.ashx";//客户地址
    public static final String mine_message = test_ip + "/jiekou/app_pcenter.ashx";//个人中心
    public static final String mine_update_myinfo = test_ip + "/jiekou/app_useredit.ashx";//修改个人信息
    public static final String mine_myorder = test_ip + "/jiekou/app_orderlist.ashx";//我的订单
    public static final String mine_coupncenter = test_ip + "/jiekou/app_get_coupon.ashx";//优惠劵
    public static final String mine_dkxd = test_ip + "/jiekou/app_dkxd.ashx";//代客下单
    public static final String goods_details = test_ip + "/jiekou/app_goodsxq.ashx";//商品详情
    public static final String goods_shoucang = test_ip + "/jiekou/app_goodssc.ashx";//商品收藏
    public static final String goods_jx_fl = test_ip + "/jiekou/app_spsortlist.ashx";//商品精选分类
    public static final String goods_buyhistory = test_ip + "/jiekou/app_splist.ashx";
    public static final String home_like = test_ip + "/jiekou/app_search.ashx";//搜索
    public static final String bpph = test_ip + "/jiekou/app_baopin_list.ashx";//爆品排行
    public static final String DDHZ = test_ip + "/jiekou/app_order_hz.ashx";//订单汇总
    public static final String mine_qiugou = test_ip + "/jiekou/app_goodsqg.ashx";//求购
    public static final String search_goods = test_ip + "/jiekou/app_searchgoods.ashx";//查找商品商品
    public static final String gold_products = test_ip + "/jiekou/app_gold_products.ashx";//金牌产品
    public static final String save_pay_state = test_ip + "/jiekou/app_payment_status.ashx";//保存支付状态

    /**
     * V2版本部分接口，版本不同，传输参数不同
     */
    public static final String v2_home_page = test_ip + "/jiekou/v2/app_homepage.ashx";//首页
    /**
     * Pairs such as main_cxmc and v2_main_cxmc share the host but differ in the /v2/ segment, so
     * they are separate endpoints and cannot be swapped for each other.
     */
    public static final String v2_main_cxmc = test_ip + "/jiekou/v2/app_cxmc_list.ashx";//促销满赠
    public static final String v2_SET_MEAL = test_ip + "/jiekou/v2/app_groupgoods.ashx";//套装商品;
    public static final String v2_main_shopcart = test_ip + "/jiekou/v2/app_shoppingcar.ashx";//购物车
    public static final String v2_search_goods = test_ip + "/jiekou/v2/app_searchgoods.ashx";//查找商品商品
    public static final String v2_mine_dkxd = test_ip + "/jiekou/v2/app_dkxd.ashx";//代客下单
    public static final String v2_mine_jfsc_home = test_ip + "/jiekou/v2/app_jfsc_index.ashx";//积分商城
    /**
     * The mine_jfsc_ constants live under /jiekou/jfsc/ on jfsc_ip, so mine_jfsc_home and
     * v2_mine_jfsc_home differ in both host prefix and path.
     */
    public static final String mine_jfsc_home = jfsc_ip + "/jiekou/jfsc/app_jfsc_index.ashx";
    public static final String mine_jfsc_gooddetail = jfsc_ip + "/jiekou/jfsc/aap_jfsc_goodsdetails.ashx";//商品详情
    public static final String mine_jfsc_getmore = jfsc_ip + "/jiekou/jfsc/app_jfsc_getmore.ashx";
    public static final String mine_jfsc_jiesuan = jfsc_ip + "/jiekou/jfsc/app_jfsc_jiesuan.ashx";//提交订单
    public static final String mine_jfsc_order = jfsc_ip + "/jiekou/jfsc/app_jfsc_ordermx.ashx";//订单详情
    public static final String mine_jfsc_shopcart = jfsc_ip + "/jiekou/jfsc/aboutGwc.ashx";//购物车
    public static final String CAR_RECOMMEND = test_ip + "/jiekou/app_car_recommend.ashx";//购物车推荐商品
    public static final String car_getyouhuiquan = test_ip + "/jiekou/app_shoppingcar_coupon.ashx";//获取用户优惠券
    public static final String sign = test_ip + "/jiekou/app_sign.ashx";//签到
    public static final String message = test_ip + "/jiekou/app_message.ashx";//消息
    public static final String boss_report = test_ip + "/jiekou/app_boss_report.ashx";//BOSS报告
    /**
     * Although it lacks the v2_ prefix, this endpoint is under the /v2/ path like the v2_ group.
     */
    public static final String home_sqgl = test_ip + "/jiekou/v2/app_shengqiangonglve.ashx";//省钱攻略
    public static final String GOODS_SUMMARY = test_ip + "/jiekou/app_dingdancenter.ashx";//获取用户订单概况
    public static final String SAVE_CRASH = test_ip + "/jiekou/app_crash_value.ashx";//保存异常信息
    /**
     * Counterpart of v2_SET_MEAL without the /v2/ segment.
     */
    public static final String SET_MEAL = test_ip + "/jiekou/app_groupgoods.ashx";//套装商品
    public static final String CHECK_COUPON = test_ip + "/jiekou/app_Coupons_admin.ashx";//验证优惠卷
    public static final String dkxd_shenhe = test_ip + "/jiekou/app_getorderinfo.ashx";//获取代客审核订单详情
    public static final String GET_VIDEO_DATA = test_ip + "/jiekou/app_videos.ashx";//获取视频列表
    public static final String get_winning = test_ip + "/jiekou/app_winning.ashx";//获取中奖轮播
    public static final String get_system_time = test_ip + "/jiekou/app_system_time.ashx";//获取系统时间

}
