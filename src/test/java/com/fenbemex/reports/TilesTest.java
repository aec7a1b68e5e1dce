/*
 * Logs in as a user, opens HomeActivity on the Mine tab, and checks that tapping each business
 * tile starts the expected screen. mine sets up the login and waits for the tiles. tiles joins
 * their texts for failure messages, and open taps a tile by name and reads back the intent the tap
 * starts.
 */
package com.fenbemex.reports;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.fenbemex.R;
import com.fenbemex.ShopTest;
import com.fenbemex.view.main.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab's tiles of the joined screens open their screens. */
public class TilesTest extends ShopTest {

    /** Opens the Mine tab as the given user and returns the texts of its business tiles. */
    static HomeActivity mine(String userId, String name, boolean ywy) throws Exception {
        storeLogin(userId, name, "123456", ywy, "");
        // The extra mine = 4 opens the home screen on the Mine tab. This call takes a Class and an
        // Intent, so it reaches the inherited open rather than the String overload below.
        HomeActivity home = open(HomeActivity.class, new Intent().putExtra("mine", "4"));
        RecyclerView rv = home.findViewById(R.id.rvBusiness);
        waitFor(() -> count(rv) > 0);
        return home;
    }

    static String tiles(HomeActivity home) {
        RecyclerView rv = home.findViewById(R.id.rvBusiness);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count(rv); i++) sb.append(texts(row(rv, i)));
        return sb.toString();
    }

    /** Taps the tile named name and returns the class the app starts. */
    static String open(HomeActivity home, String name) {
        RecyclerView rv = home.findViewById(R.id.rvBusiness);
        for (int i = 0; i < count(rv); i++) {
            // The first row whose text contains the name is tapped, so a name that is part of a
            // longer tile name matches whichever tile comes first.
            if (texts(row(rv, i)).contains(name)) {
                row(rv, i).performClick();
                // getNextStartedActivity takes the intent off the queue, so each call sees only
                // its own tap; the short class name drops the package prefix and starts with a
                // dot.
                return shadowOf(home).getNextStartedActivity().getComponent().getShortClassName();
            }
        }
        throw new AssertionError("no tile " + name + " in " + tiles(home));
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        HomeActivity boss = mine("3001", "boss", false);
        assertEquals(".view.mine.SingleAuditActivity", open(boss, "代客下单审批"));
        assertEquals(".view.mine.report_summary.ReportSummaryActivity", open(boss, "报表汇总"));
        assertEquals(".view.mine.report_admin.MallOrderReportActivity", open(boss, "商城订单"));
        assertEquals(".view.mine.report_admin.FactorySaleReportActivity", open(boss, "大区报表"));
        assertEquals(".view.mine.report_admin.GoodsTopReportActivity", open(boss, "商品TOP"));
        assertEquals(".view.mine.report_admin.FactoryGoodsReportActivity", open(boss, "商品报表"));
    }
}
