/*
 * Routes a message or banner type to a screen. setIntent opens a web page for URLs. For numeric
 * codes it picks an activity, treating unlisted numbers as goods ids, and anything else falls back
 * to the message list. setMineIntent maps menu code strings to activities and opens them only for
 * a logged-in user, sending everyone else to the login screen. Code "84" is passed on to setIntent
 * instead.
 */
package com.fenbemex.view.utils;

import android.content.Context;
import android.content.Intent;

import com.fenbemex.gould_map.DistributionMapActivity;
import com.fenbemex.view.explosiveproducts.SalesPromotionActivity;
import com.fenbemex.view.goods.GoodsDetailActivity;
import com.fenbemex.view.goods.InquireGoodsActivity;
import com.fenbemex.view.goods.SetMealActivity;
import com.fenbemex.view.goods.WebSavemoneyActivity;
import com.fenbemex.view.integraimall.IntegMallHomeActivity;
import com.fenbemex.view.main.LogInActivity;
import com.fenbemex.view.main.LuckDrawActivity;
import com.fenbemex.view.main.XiaoXiActivity;
import com.fenbemex.view.main.register.QualificationsUpdateActivity;
import com.fenbemex.view.mine.BuyHistoryActivity;
import com.fenbemex.view.mine.CouponCenterActivity;
import com.fenbemex.view.mine.MyCollectionActivity;
import com.fenbemex.view.mine.MyRedEnvelopesActivity;
import com.fenbemex.view.mine.MySignActivity;
import com.fenbemex.view.mine.SearchActivity;
import com.fenbemex.view.mine.SingleAuditActivity;
import com.fenbemex.view.mine.WntToBuyActivity;
import com.fenbemex.view.mine.luck_draw.LuckdrawActivity;
import com.fenbemex.view.mine.recharge.IntegralFlowActivity;
import com.fenbemex.view.mine.report_admin.FactoryGoodsReportActivity;
import com.fenbemex.view.mine.report_admin.FactorySaleReportActivity;
import com.fenbemex.view.mine.report_admin.GoodsTopReportActivity;
import com.fenbemex.view.mine.report_admin.MallOrderReportActivity;
import com.fenbemex.view.mine.report_summary.ReportSummaryActivity;
import com.fenbemex.view.promotion.DiscountActivity;
import com.fenbemex.view.promotion.DrugstoreActivity;
import com.fenbemex.view.promotion.GoldProductsActivity;
import com.fenbemex.view.promotion.PromotionActivity;
import com.fenbemex.view.promotion.ShoppeActivity;
import com.fenbemex.view.video.VideoMainActivity;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;

public class MessageIntentUtils {

    /**
     * type must not be null; contains("http") matches anywhere in the string, not only at the
     * start.
     */
    public static void setIntent(Context context, String type) {
        if (type.contains("http")) {
            // The intent is built with AppManager.activity as its context but started from the
            // context passed in, so AppManager.activity must be set when this runs.
            Intent intent = new Intent(AppManager.activity, WebSavemoneyActivity.class);
            intent.putExtra("weburl", type);
            intent.putExtra("imgname", "");
            context.startActivity(intent);
        } else {
            Intent intent = null;
            try {
                // Non-numeric text, an empty string, surrounding spaces or a number beyond int
                // range make parseInt throw, which the catch sends to XiaoXiActivity; for example,
                // "abc" or " 5" both open the message page.
                int id = Integer.parseInt(type);
                // Several codes share a destination: 1 and 20 open all categories, 2 and 27
                // DiscountActivity, 3 and 25 PromotionActivity, 4 and 26 the brand counter, 12 and
                // 24 set meals, and 13 and 14 LuckDrawActivity.
                switch (id) {
                    case 1:
                        intent = new Intent(context, InquireGoodsActivity.class).putExtra("title", "全部分类");//进入“全部分类”页面
                        break;
                    case 2:
                        intent = new Intent(context, DiscountActivity.class);
                        break;
                    case 3:
                        intent = new Intent(context, PromotionActivity.class);
                        break;
                    case 4:
                        intent = new Intent(context, ShoppeActivity.class);//进入“品牌专柜”页面
                        break;
                    case 6:
                        intent = new Intent(context, SalesPromotionActivity.class).putExtra("title", "爆品排行").putExtra("type", "爆品排行");//进入“爆品排行”页面
                        break;
                    case 9:
                        // Codes 9 and 28 return before startActivity, so nothing opens for them.
                        return;
                    case 10:
                        // Code 10 opens SearchActivity with an "activity" extra of
                        // "MemberOrderActivity"; setMineIntent reaches this case for its code
                        // "84".
                        intent = new Intent(context, SearchActivity.class).putExtra("activity", "MemberOrderActivity");
                        break;
                    case 11://11、17、51：优惠券
                    case 17:
                    case 51:
                        intent = new Intent(context, CouponCenterActivity.class);//进入“优惠券”页面
                        break;
                    case 12:
                        intent = new Intent(context, SetMealActivity.class);//进入“套餐”页面
                        break;
                    case 13:
                    case 14:
                        intent = new Intent(context, LuckDrawActivity.class);
                        break;
                    case 15:
                        intent = new Intent(context, GoldProductsActivity.class);
                        break;
                    case 16:
                        intent = new Intent(context, VideoMainActivity.class);//进入“视频”页面
                        break;
                    case 20:
                        intent = new Intent(context, InquireGoodsActivity.class).putExtra("title", "全部分类");//进入“全部分类”页面
                        break;
                    case 24:
                        intent = new Intent(context, SetMealActivity.class);//进入“套餐”页面
                        break;
                    case 25:
                        intent = new Intent(context, PromotionActivity.class);
                        break;
                    case 26:
                        intent = new Intent(context, ShoppeActivity.class);//进入“品牌专柜”页面
                        break;
                    case 27:
                        intent = new Intent(context, DiscountActivity.class);
                        break;
                    case 28:
                        return;
                    case 50://50、新店推荐
                        intent = new Intent(context, DrugstoreActivity.class);
                        break;
                    case 68://68、积分商城
                        intent = new Intent(context, IntegMallHomeActivity.class);
                        break;
                    case 69://69、会员订单
                        intent = new Intent(context, BuyHistoryActivity.class);
                        break;
                    case 74://74 幸运大抽奖转盘
                        intent = new Intent(context, LuckdrawActivity.class);
                        break;
                    default:
                        // The default case also catches unlisted small numbers such as 5 or 7. The
                        // original string is passed unchanged as articleid, so "12345" opens goods
                        // detail for article 12345.
                        intent = new Intent(context, GoodsDetailActivity.class).putExtra("articleid", type);//其他数字视为商品ID
                        break;
                }
            } catch (NumberFormatException e) {
                //非数字则进入消息页面
                intent = new Intent(context, XiaoXiActivity.class);
            }
            // intent is non-null here, because every path that reaches this line has assigned it
            // and the two no-op codes return earlier.
            context.startActivity(intent);
        }
    }

    /**
     * Codes here are matched as exact strings, and a null msgtype throws NullPointerException.
     * These codes are separate from setIntent's: "74" here opens QualificationsUpdateActivity,
     * while 74 in setIntent opens LuckdrawActivity.
     */
    public static void setMineIntent(String msgtype, Context context) {
        Class cc=null;
        switch (msgtype) {
            case "75":
                cc = MySignActivity.class;
                break;
            case "31":
                cc = MyCollectionActivity.class;
                break;
            case "32":
                cc = CouponCenterActivity.class;
                break;
            case "70":
                cc = MyRedEnvelopesActivity.class;
                break;
            case "71":
                cc = IntegralFlowActivity.class;
                break;
            case "74":
                cc = QualificationsUpdateActivity.class;
                break;
            case "76":
                cc = SingleAuditActivity.class;
                break;
            case "77":
                cc = WntToBuyActivity.class;
                break;
            case "78":
                cc = ReportSummaryActivity.class;
                break;
            case "79":
                cc = DistributionMapActivity.class;
                break;
            case "80":
                cc = MallOrderReportActivity.class;
                break;
            case "81":
                cc = FactorySaleReportActivity.class;
                break;
            case "82":
                cc = GoodsTopReportActivity.class;
                break;
            case "83":
                cc = FactoryGoodsReportActivity.class;
                break;
            case "84":
                // "84" goes through setIntent with code 10 and returns, so it skips the login
                // check in toNextActivity.
                setIntent(context, "10");
                return;
            default:
                // Any code not listed only shows a "feature unavailable" toast and opens nothing.
                ShowUtils.showToast("功能暂不可用");
                return;
        }
        toNextActivity(context,cc);
    }

    private static void toNextActivity(Context context,Class cc) {
        // When the user is not logged in, only LogInActivity is started and the requested class is
        // not passed along, so the target screen is not opened.
        if (SharedPreferencesUtils.init().isLogin()) {
            context.startActivity(new Intent(context, cc));
        } else {
            context.startActivity(new Intent(context, LogInActivity.class));
        }
    }
}
