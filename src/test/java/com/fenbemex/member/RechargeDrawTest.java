/*
 * Drives the member screens as the buyer against the test server: a recharge first left unpaid and
 * then paid, the recharge and spending records, the prize wheel, the web lottery page with its
 * winning records, and quick order with search, paging and add to cart. Each test checks both the
 * screen and the server's tables, read through server.data(). Several tests change those tables
 * first to set up their case. The recharge test sets PayTask's static nextResult by reflection to
 * choose the payment answer for its second attempt.
 */
package com.fenbemex.member;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fenbemex.R;
import com.fenbemex.ShopTest;
import com.fenbemex.basic.view.dialog.ShowPrizeDialog;
import com.fenbemex.view.main.LuckDrawActivity;
import com.fenbemex.view.mine.BuyHistoryActivity;
import com.fenbemex.view.mine.WinningRecordActivity;
import com.fenbemex.view.mine.luck_draw.LuckdrawActivity;
import com.fenbemex.view.mine.recharge.RechargeActivity;
import com.fenbemex.view.mine.recharge.RechargeHistoryActivity;
import com.fenbemex.view.mine.recharge.RechargeStateActivity;
import com.fenbemex.view.mine.recharge.RecordActivity;
import com.fenbemex.view.utils.MessageIntentUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recharge and its records, the spending record, the lucky draw and quick order, as the buyer test (1001). */
public class RechargeDrawTest extends ShopTest {

    /**
     * Runs before every test here, so each screen is opened with the buyer already logged in.
     */
    @Before
    public void login() throws Exception {
        loginBuyer();
    }

    @Test
    public void rechargeIsLeftUnpaidAndHistoryListsPaidOnes() throws Exception {
        RechargeActivity a = open(RechargeActivity.class);
        RecyclerView options = a.findViewById(R.id.rv_recharge);
        RecyclerView pays = a.findViewById(R.id.rv_pay);
        // Options and payment methods load asynchronously. Waiting for both counts makes sure row
        // 3, the fourth option holding the own-amount field, exists before it is touched.
        waitFor(() -> count(options) == 4 && count(pays) == 2);
        assertTrue(listTexts(options), listTexts(options).contains("送2个10"));
        assertTrue(listTexts(pays).contains("支付宝"));

        // the own amount: empty, the screen's own message; 88, an unpaid recharge of 88 with Alipay's answer
        EditText own = row(options, 3).findViewById(R.id.et_charge);
        // one tap, as a finger gives it, chooses the own amount
        own.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        own.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // Lets the work posted by the tap run, so the own amount is the chosen option before the
        // recharge button is pressed. With the field still empty, the screen refuses with its own
        // toast.
        idle();
        click(a.findViewById(R.id.tv_recharge));
        assertEquals("充值金额不能为0", ShadowToast.getTextOfLatestToast());
        own.setText("88");
        click(a.findViewById(R.id.tv_recharge));
        // The table holds one row before this test, so index 1 is the recharge just made. Waiting
        // for ResultStatus, not only for the row, makes sure the payment answer has been written
        // back.
        waitFor(() -> server.data().table("recharges").length() > 1
                && server.data().table("recharges").getJSONObject(1).has("ResultStatus"));
        JSONObject pending = server.data().table("recharges").getJSONObject(1);
        assertEquals(88, pending.getInt("Fee"));
        assertEquals("0", pending.getString("Paid"));
        // The payment answer is stored while Paid stays "0", so an unpaid attempt is kept on the
        // server together with its status.
        assertEquals("6001", pending.getString("ResultStatus"));
        waitFor(() -> a.isFinishing());
        // The finished screen started RechargeStateActivity, and its issucess extra of false
        // drives the failure text checked below.
        Intent state = next(a);
        assertFalse(state.getBooleanExtra("issucess", true));
        RechargeStateActivity result = open(RechargeStateActivity.class, state);
        assertEquals("支付失败！", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());

        // a paid answer (set here, among the tests) pays the recharge
        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        Field next = PayTask.class.getDeclaredField("nextResult");
        next.setAccessible(true);
        // The field is static, so set takes a null target. The map's resultStatus is the answer
        // that the next payment in this test receives.
        next.set(null, paid);
        RechargeActivity again = open(RechargeActivity.class);
        waitFor(() -> count((RecyclerView) again.findViewById(R.id.rv_pay)) == 2);
        // Waiting for the payment methods first means the recharge button acts on a fully loaded
        // screen.
        click(again.findViewById(R.id.tv_recharge));
        // Index 2 is this second recharge, the third row of the table. Paid turning "1" shows that
        // the paid answer reached the server.
        waitFor(() -> "1".equals(server.data().table("recharges").getJSONObject(2).getString("Paid")));
        assertTrue(next(again).getBooleanExtra("issucess", false));

        RechargeHistoryActivity history = open(RechargeHistoryActivity.class);
        RecyclerView rows = history.findViewById(R.id.rv_history);
        // Only two rows appear although the table holds three, because the unpaid recharge of 88
        // is not listed.
        waitFor(() -> count(rows) == 2);
        assertTrue(texts(row(rows, 0)).contains("+100"));
    }

    @Test
    public void spendingRecordListsPaidOrders() throws Exception {
        RecordActivity a = open(RecordActivity.class);
        RecyclerView rows = a.findViewById(R.id.rv_history);
        // The two rows are the buyer's paid orders: row 0 shows the spent amount with a minus
        // sign, and row 1 shows an order time.
        waitFor(() -> count(rows) == 2);
        assertTrue(texts(row(rows, 0)).contains("-13.80"));
        assertTrue(texts(row(rows, 1)).contains("2025-01-01 10:05:00"));
    }

    /** Only prize code wins from now on. */
    private void onlyPrize(String code) throws Exception {
        // Rewrites the Weight of every prize row: 1 for the row whose code matches and 0 for the
        // rest. For example, onlyPrize("JP2") leaves JP2 as the only weighted prize, while a code
        // that matches nothing leaves every weight at 0.
        JSONArray prizes = server.data().table("prizes");
        for (int i = 0; i < prizes.length(); i++) {
            prizes.getJSONObject(i).put("Weight", code.equals(prizes.getJSONObject(i).getString("code")) ? 1 : 0);
        }
    }

    @Test
    public void spinUsesAChanceAndShowsThePrize() throws Exception {
        onlyPrize("JP2");
        // home code 74
        Activity home = open(Activity.class);
        // Code 74 makes setIntent start the wheel screen from a plain activity. next(home) picks
        // up the started intent, and the wheel is then opened with it.
        MessageIntentUtils.setIntent(home, "74");
        Intent intent = next(home);
        LuckdrawActivity a = open(LuckdrawActivity.class, intent);
        TextView count = a.findViewById(R.id.tv_draw_cs);
        ViewGroup panel = a.findViewById(R.id.lucky_panel_view);
        waitFor(() -> texts(panel).contains("50元红包"));
        assertEquals("您还有2次抽奖机会", count.getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.tv_rulers)).getText().toString().contains("每次抽奖消耗1次机会\n"));
        assertTrue(count((RecyclerView) a.findViewById(R.id.rv_prize)) > 0);

        // The start button is found by position, as the second child of the panel's second child,
        // so this lookup depends on the panel's layout order.
        TextView start = (TextView) ((ViewGroup) panel.getChildAt(1)).getChildAt(1);
        start.performClick();
        waitFor(() -> count.getText().toString().equals("您还有1次抽奖机会"));
        // The server's count for 1001 drops from 2 to 1 as soon as the spin starts, before the
        // prize is shown.
        assertEquals(1, server.data().object("lotteryCounts").getInt("1001"));
        // a tap while the wheel turns only asks to wait
        start.performClick();
        // While the spin runs, a tap only shows this toast and spends no chance.
        assertEquals("正在开奖，请稍等！", ShadowToast.getTextOfLatestToast());
        // Advances the main looper by 20 seconds so the spin finishes and the prize dialog is
        // shown.
        idleFor(Duration.ofSeconds(20));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShowPrizeDialog);
        // The dialog text is collected in pieces joined with |, and these marks are stripped so
        // the whole sentence can be compared.
        assertEquals("恭喜获得50元红包", texts(ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).replace("|", ""));
        // Exactly one red envelope of 50 exists after the win, since onlyPrize left JP2 as the
        // only possible result.
        assertEquals(1, server.data().findAll("redEnvelopes", "BonusAmount", "50").size());

        // ... and does not block the next draw
        start.performClick();
        // A tap after the dialog starts a new spin, which takes the count from 1 to 0.
        waitFor(() -> count.getText().toString().equals("您还有0次抽奖机会"));
    }

    @Test
    public void lotteryPageAndItsWinningRecords() throws Exception {
        Activity home = open(Activity.class);
        // Code 13 starts the web lottery screen instead of the wheel.
        MessageIntentUtils.setIntent(home, "13");
        Intent intent = next(home);
        LuckDrawActivity a = open(LuckDrawActivity.class, intent);
        WebView web = a.findViewById(R.id.web_luck_draw);
        String page = shadowOf(web).getLastLoadedUrl();
        // The page URL is the server's base with the buyer's id, 1001, as the id parameter.
        assertEquals(server.baseUrl() + "/?id=1001", page);
        // Fetches the page over HTTP. The \A delimiter matches only at the start of input, so
        // next() returns the whole body as one token.
        String html = new Scanner(new URL(page).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(html.contains("剩余抽奖机会：2次") && html.contains("电子血压计") && html.contains("20积分"));
        // The history menu item starts WinningRecordActivity, which is checked through the started
        // intent's class name.
        shadowOf(a).clickMenuItem(R.id.item_history);
        Intent records = next(a);
        assertEquals(WinningRecordActivity.class.getName(), records.getComponent().getClassName());

        WinningRecordActivity w = open(WinningRecordActivity.class, records);
        RecyclerView rows = w.findViewById(R.id.recycleview);
        waitFor(() -> count(rows) == 1);
        assertTrue(texts(row(rows, 0)).contains("口罩一盒"));
    }

    @Test
    public void quickOrderSearchesPagesAndAddsToCart() throws Exception {
        // 25 goods named 颗粒 in all: more than one page of 20
        for (int i = 0; i < 23; i++) {
            // Each copy is made by reparsing the JSON of goods 5003, so setting its Article_Id
            // (6000 to 6022) and its title leaves 5003 unchanged. The 23 copies plus the 2
            // matching goods already present make 25.
            server.data().table("goods").put(new JSONObject(server.data().goods("5003").toString())
                    .put("Article_Id", String.valueOf(6000 + i)).put("Sub_Title", "测试颗粒" + i));
        }
        BuyHistoryActivity a = open(BuyHistoryActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycleview);
        SmartRefreshLayout srl = a.findViewById(R.id.refreshLayout);
        // Before any search, the list shows one full page of 20.
        waitFor(() -> count(rv) == 20);
        settle();

        ((EditText) a.findViewById(R.id.etSearch)).setText("颗粒");
        // The search reloads the list. 连翘解毒胶囊 does not contain 颗粒, so its absence shows that the
        // filtered first page has replaced the old one.
        waitFor(() -> count(rv) == 20 && !listTexts(rv).contains("连翘解毒胶囊"));
        settle();
        srl.autoLoadMore();
        // Load more fetches the second page: 20 + 5 = 25.
        waitFor(() -> count(rv) == 25);
        Set<String> names = new HashSet<>();
        // bindRow binds each position, so rows beyond the screen are read too. Twenty-five
        // distinct texts show that page two repeats nothing from page one.
        for (int i = 0; i < 25; i++) names.add(texts(bindRow(rv, i)));
        assertEquals(25, names.size());
        settle();
        srl.autoRefresh();
        idle();
        // A refresh returns to the first page of 20 rows and keeps the search filter.
        waitFor(() -> count(rv) == 20 && !listTexts(rv).contains("连翘解毒胶囊"));

        row(rv, 0).findViewById(R.id.itemImageAdd).performClick();
        // The add button opens a popup window, not a dialog. The popup is therefore found through
        // the application's latest popup window and confirmed with its btnSure button.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnSure).performClick();
        waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // The add is checked on the server's cart row with Id 1, which must hold quantity 3
        // afterwards.
        assertEquals(3, server.data().find("carts", "Id", "1").getDouble("Quantity"), 0);
    }
}
