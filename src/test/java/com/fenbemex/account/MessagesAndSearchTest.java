/*
 * Exercises the message list's paging against seeded server articles. It also covers the goods
 * search: live suggestions, per-term searches, and the stored history with single-row delete.
 */
package com.fenbemex.account;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.fenbemex.R;
import com.fenbemex.ShopTest;
import com.fenbemex.start.StartTest;
import com.fenbemex.view.goods.InquireGoodsActivity;
import com.fenbemex.view.main.HomeActivity;
import com.fenbemex.view.main.SearchGoodsActivity;
import com.fenbemex.view.main.XiaoXiActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;
import org.junit.Test;

import static com.fenbemex.account.ProfileTest.set;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The message centre's pages, and the goods search with suggestions and history. */
public class MessagesAndSearchTest extends ShopTest {

    @Test
    public void messagesPageRefreshAndLoadMore() throws Exception {
        // Seeds 22 extra articles, Id 4 to 25. Together with what the server already holds, the
        // list then reaches 25 rows: 20 on the first page and 5 more on load-more.
        for (int i = 4; i <= 25; i++) {
            server.data().table("articles").put(new JSONObject().put("Id", "" + i).put("Title", "通知" + i)
                    .put("Digest", "").put("Content", "内容" + i).put("Add_Time", "2026-01-01 08:00:00"));
        }
        HomeActivity home = StartTest.startApp(true);
        click(home, R.id.ivMessage);
        XiaoXiActivity messages = openNext(home, XiaoXiActivity.class);
        RecyclerView rows = messages.findViewById(R.id.rvMessage);
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
        // Row 0 holds an article that the seeding loop above did not write.
        assertEquals("春季促销开始", textList(row(rows, 0)).get(0));
        SmartRefreshLayout refresh = messages.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        waitFor(() -> rows.getAdapter().getItemCount() == 25);
        // A refresh reloads from the first page, so the five rows added by load-more are dropped
        // and the list is back at 20.
        refresh.autoRefresh();
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
    }

    @Test
    public void searchSuggestsStoresHistoryAndDeletesOneRow() throws Exception {
        HomeActivity home = StartTest.startApp(true);
        click(home, R.id.ll_main_title_search);
        SearchGoodsActivity search = openNext(home, SearchGoodsActivity.class);
        set(search, R.id.et_search, "颗粒");
        ListView suggestions = search.findViewById(R.id.lv_search);
        // Typing the fragment triggers a suggestion request, and the server is expected to return
        // two matching goods.
        waitFor(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() == 2);
        // Position 1 is the second suggestion; the view argument is null and the id is 0.
        suggestions.performItemClick(null, 1, 0);
        Intent goods = shadowOf(search).getNextStartedActivity();
        assertEquals(InquireGoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("板蓝根颗粒", goods.getStringExtra("spvar"));

        for (String term : new String[]{"口罩", "丹参"}) {
            // Each term goes through a fresh search screen, and the started screen's title extra
            // carries the typed term.
            SearchGoodsActivity s = open(SearchGoodsActivity.class);
            set(s, R.id.et_search, term);
            click(s, R.id.tv_search);
            assertEquals(term, shadowOf(s).getNextStartedActivity().getStringExtra("title"));
        }
        SearchGoodsActivity again = open(SearchGoodsActivity.class);
        RecyclerView history = again.findViewById(R.id.rv_history);
        // Three entries: one from the suggestion pick and one for each typed term.
        assertEquals(3, history.getAdapter().getItemCount());
        // Deleting row 0, the first search made, leaves the other two in the order they were
        // searched. The clear-all bar stays visible while entries remain.
        row(history, 0).findViewById(R.id.history_clear).performClick();
        idle();
        assertEquals(2, history.getAdapter().getItemCount());
        assertEquals("[口罩, 丹参]", "[" + find(row(history, 0), "口罩").getText() + ", "
                + find(row(history, 1), "丹参").getText() + "]");
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_clear_history).getVisibility());
    }
}
