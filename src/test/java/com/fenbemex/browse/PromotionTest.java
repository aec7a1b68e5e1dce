/*
 * Exercises the screens opened from the home tiles under Robolectric, against the test server that
 * ShopTest provides. Each test logs the buyer in through start, opens a screen and waits with the
 * clock until server data is bound. It then clicks a row, a "more" button or a web link and reads
 * the captured Intent with next. Often that same Intent opens the target screen, so the extras the
 * first screen put in are what the second screen loads. The screen and section helpers read text
 * from the whole window and from one section of a CustomSalesView.
 */
package com.fenbemex.browse;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.ShopTest;
import com.fenbemex.view.explosiveproducts.MoreExplosiveproActivity;
import com.fenbemex.view.explosiveproducts.SalesPromotionActivity;
import com.fenbemex.view.goods.BrandlistActivity;
import com.fenbemex.view.goods.SetMealActivity;
import com.fenbemex.view.goods.WebSavemoneyActivity;
import com.fenbemex.view.integraimall.IntegMallHomeActivity;
import com.fenbemex.view.promotion.DiscountActivity;
import com.fenbemex.view.promotion.DrugstoreActivity;
import com.fenbemex.view.promotion.GoldProductsActivity;
import com.fenbemex.view.promotion.PromotionActivity;
import com.fenbemex.view.promotion.ShoppeActivity;
import com.fenbemex.view.video.VideoMainActivity;
import com.fenbemex.view.video.VideoStudentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the home tiles open: brands, packages, promotions, the web page and the videos. */
public class PromotionTest extends ShopTest {

    /**
     * Logs in before opening, so every screen opened through start has the buyer session. The
     * guest check in the flash-sale test uses open instead, so that the login it stored just
     * before is not replaced.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        loginBuyer();
        return open(type, intent);
    }

    private static <T extends Activity> T start(Class<T> type) {
        // Screens that need extras use the two-argument form; this one passes an Intent with no
        // extras.
        return start(type, new Intent());
    }

    private static String screen(Activity a) {
        // Collects the text of the whole decor view, so a check can match a label anywhere on the
        // screen, including tab titles and headers.
        return texts(a.getWindow().getDecorView());
    }

    /** The goods rows of section i of a CustomSalesView. */
    private static RecyclerView section(Activity a, int i) {
        // Two lookups. The outer recycleview under cvSale has one row per section, and rv_drug
        // inside row i is that section's goods list. The section row must already be bound, so
        // callers wait for the screen's text before they use this.
        return row((RecyclerView) a.findViewById(R.id.cvSale).findViewById(R.id.recycleview), i).findViewById(R.id.rv_drug);
    }

    @Test
    public void brandsOpenTheirGoods() throws Exception {
        ShoppeActivity shoppe = start(ShoppeActivity.class);
        RecyclerView brands = shoppe.findViewById(R.id.recycleview);
        // Waits until all four brands from the server are bound; clicking row 0 earlier would find
        // no row.
        waitForWithClock(() -> count(brands) == 4);
        row(brands, 0).findViewById(R.id.iv).performClick();
        // next returns the Intent the brand click started. It is passed unchanged to the brand
        // list, so the list loads the brand named by its billno extra.
        Intent intent = next(shoppe);
        assertEquals("KTYY", intent.getStringExtra("billno"));
        BrandlistActivity list = start(BrandlistActivity.class, intent);
        RecyclerView goods = list.findViewById(R.id.recycleview);
        waitForWithClock(() -> count(goods) == 4);
        assertTrue(texts(row(goods, 0)).contains("感冒清热颗粒"));
    }

    @Test
    public void packageGoesIntoTheCart() throws Exception {
        SetMealActivity meal = start(SetMealActivity.class);
        RecyclerView packs = meal.findViewById(R.id.recycleview);
        waitForWithClock(() -> count(packs) == 2);
        View first = row(packs, 0);
        assertTrue(texts(first).contains("剩余数量　20"));
        // The package row holds its own nested list, here with the package's two goods.
        assertEquals(2, count((RecyclerView) first.findViewById(R.id.recycleview)));
        first.findViewById(R.id.btn_sm_addcar).performClick();
        waitForWithClock(() -> "套餐加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // Adding one package creates one cart line per item in it, so the two goods give two lines
        // under the package code.
        assertEquals(2, server.data().findAll("carts", "Fabh", "TC001").size());
        // The remaining count drops by one, from the 20 shown on the row to 19.
        assertEquals(19, server.data().find("groups", "Fabh", "TC001").getInt("KhAmount"));
    }

    @Test
    public void flashSaleShowsItsSessionsAndCountdown() throws Exception {
        DiscountActivity sale = start(DiscountActivity.class);
        waitForWithClock(() -> screen(sale).contains("板蓝根颗粒"));
        assertTrue(screen(sale).contains("今日秒杀"));
        assertTrue(screen(sale).contains("距结束"));
        // the waiting session counts down to its start (2099-01-01 10:00), not to its end (22:00)
        ((TabLayout) sale.findViewById(R.id.anchor_tagContainer)).getTabAt(1).select();
        // The check waits for both the start label and a day count, because a session that starts
        // this far ahead shows its countdown in days and hours.
        waitForWithClock(() -> screen(sale).contains("距开始") && screen(sale).contains("天"));
        Matcher time = Pattern.compile("(\\d+)天(\\d+)时").matcher(screen(sale));
        assertTrue(time.find());
        // The expected hours come from the current clock. For example, 3天5时 on screen reads as 3 ×
        // 24 + 5 = 77 hours.
        long hours = Duration.between(LocalDateTime.now(), LocalDateTime.of(2099, 1, 1, 10, 0)).toHours();
        // A tolerance of one hour absorbs the minutes the screen drops and an hour boundary
        // crossed between drawing and this line.
        assertEquals(hours, Long.parseLong(time.group(1)) * 24 + Long.parseLong(time.group(2)), 1);

        // a logged-out user is told the goods are for members, not offered to buy
        storeLogin("0", "", "123456", false, "");
        DiscountActivity guest = open(DiscountActivity.class);
        waitForWithClock(() -> screen(guest).contains("板蓝根颗粒"));
        assertTrue(screen(guest).contains("会员可见") && !screen(guest).contains("立即抢购"));
    }

    @Test
    public void promotionMarketAndItsMoreList() throws Exception {
        PromotionActivity market = start(PromotionActivity.class);
        waitForWithClock(() -> screen(market).contains("超值换购"));
        assertTrue(screen(market).contains("精品买赠") && screen(market).contains("单品折扣"));
        assertEquals(2, count(section(market, 0)));
        // tvMore belongs to the section row (section 0), not to a goods row inside it.
        row((RecyclerView) market.findViewById(R.id.cvSale).findViewById(R.id.recycleview), 0).findViewById(R.id.tvMore).performClick();
        Intent intent = next(market);
        // Checks the target class first, because start would open MoreExplosiveproActivity
        // whatever class the Intent named.
        assertEquals(MoreExplosiveproActivity.class.getName(), intent.getComponent().getClassName());
        MoreExplosiveproActivity more = start(MoreExplosiveproActivity.class, intent);
        RecyclerView rows = more.findViewById(R.id.rv_moreproduct);
        waitForWithClock(() -> count(rows) == 2);
        View row = row(rows, 0);
        assertEquals("3g*10袋", ((TextView) row.findViewById(R.id.adapter_explosive_gg)).getText().toString());
        assertEquals("康泰药业有限公司", ((TextView) row.findViewById(R.id.adapter_explosive_cd)).getText().toString());
    }

    @Test
    public void pharmacyZoneAndItsMoreList() throws Exception {
        DrugstoreActivity zone = start(DrugstoreActivity.class);
        waitForWithClock(() -> screen(zone).contains("诊所专区"));
        assertEquals(2, count(section(zone, 0)));
        // Uses the second section here; its more list holds a single goods row.
        row((RecyclerView) zone.findViewById(R.id.cvSale).findViewById(R.id.recycleview), 1).findViewById(R.id.tvMore).performClick();
        MoreExplosiveproActivity more = start(MoreExplosiveproActivity.class, next(zone));
        RecyclerView rows = more.findViewById(R.id.rv_moreproduct);
        waitForWithClock(() -> count(rows) == 1);
        assertTrue(texts(row(rows, 0)).contains("电子血压计"));
    }

    @Test
    public void goldProductsAndHotRanking() throws Exception {
        GoldProductsActivity gold = start(GoldProductsActivity.class);
        waitForWithClock(() -> screen(gold).contains("金牌单品"));
        assertEquals(2, count(section(gold, 0)));
        assertTrue(texts(row(section(gold, 0), 0)).contains("心脑血管金牌产品"));

        // The title and type extras select the ranking list; both carry the same string.
        SalesPromotionActivity hot = start(SalesPromotionActivity.class,
                new Intent().putExtra("title", "爆品排行").putExtra("type", "爆品排行"));
        waitForWithClock(() -> screen(hot).contains("本月热销"));
        assertEquals(3, count(section(hot, 0)));
    }

    @Test
    public void webPageLinksOpenTheirScreens() throws Exception {
        WebSavemoneyActivity web = start(WebSavemoneyActivity.class, new Intent()
                .putExtra("weburl", "http://www.shop.example/files/web/guide.html").putExtra("imgname", ""));
        WebView view = web.findViewById(R.id.web_savemoney);
        // The WebView shadow records the last URL loaded, which shows that the weburl extra is
        // loaded exactly as given.
        assertEquals("http://www.shop.example/files/web/guide.html", shadowOf(view).getLastLoadedUrl());
        String[][] links = {{"jfsc", IntegMallHomeActivity.class.getName()}, {"cxmc", PromotionActivity.class.getName()},
                {"ppzg", ShoppeActivity.class.getName()}};
        // The activity's private nextMap is read by reflection. The links are fed only after it
        // holds its four entries, so they are not tried before the screen has what it uses to
        // route them.
        waitForWithClock(() -> ((java.util.Map) ReflectionHelpers.getField(web, "nextMap")).size() == 4);
        for (String[] link : links) {
            // Calls the WebViewClient directly, because Robolectric's WebView renders no page that
            // could be clicked. Each link name in the table above is expected to start the class
            // paired with it.
            shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, server.baseUrl() + "/files/web/" + link[0] + ".html");
            assertEquals(link[1], next(web).getComponent().getClassName());
        }
    }

    @Test
    public void videoTabsOpenThePlayer() throws Exception {
        VideoMainActivity videos = start(VideoMainActivity.class);
        // The first fragment of the activity is taken as the first video tab.
        Fragment tab = videos.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = tab.getView().findViewById(R.id.rv_video);
        waitForWithClock(() -> count(list) == 1);
        ImageView cover = row(list, 0).findViewById(R.id.iv_video_cover);
        // A drawable whose created-from resource id is -1 did not come from a resource, so this
        // waits until the cover holds a loaded image rather than a placeholder resource.
        waitForWithClock(() -> cover.getDrawable() != null && shadowOf(cover.getDrawable()).getCreatedFromResId() == -1);
        row(list, 0).performClick();
        Intent play = next(tab.getActivity());
        assertEquals(server.baseUrl() + "/files/video/1.mp4", play.getStringExtra("url"));
        // Sets up the player with the captured Intent and pauses it, so the player's setup and
        // pause run with that video URL.
        Robolectric.buildActivity(VideoStudentActivity.class, play).setup().pause();
    }
}
