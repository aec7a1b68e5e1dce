/*
 * A vertical view holding a row of level tabs, a divider and a list of the current level's
 * entries, which the caller supplies with setCities. Its state is two indexes: currentIndex is the
 * tab whose list is shown, and reachedIndex is the deepest tab that is visible and tappable. A
 * pick stores the name on the current tab, blanks later tabs and moves to the next tab. It then
 * calls the OnItemClickListener with the tab the pick came from, where the caller loads the next
 * level. Tapping a reached tab only moves currentIndex and reports it, leaving the list for the
 * caller to refill.
 */
package com.norlavo.adressselectorlib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Level picker: a row of tabs (province, city, area...) over the list of the current tab. Picking
 * an entry writes it on the tab, clears the later tabs, tells the OnItemClickListener (which feeds
 * the next level with setCities) and moves on to the next tab. A tab already reached can be tapped
 * to go back to it.
 */
public class AddressSelector extends LinearLayout {
    private static final String HINT = "请选择";
    /**
     * The current tab's text and the list entry matching that tab's stored name use
     * COLOR_SELECTED; everything else uses COLOR_NORMAL.
     */
    private static final int COLOR_SELECTED = 0xffe62e2e;
    private static final int COLOR_NORMAL = 0xff333333;

    private final LinearLayout tabLayout;
    private final ListView listView;
    private final ArrayList<Tab> tabs = new ArrayList<>();
    /**
     * CityAdapter reads this on every getCount and getView; setCities replaces the reference
     * rather than copying.
     */
    private ArrayList<? extends CityInterface> cities = new ArrayList<>();
    /**
     * For a positive tab count, 0 <= currentIndex <= reachedIndex < tabs.size() holds after every
     * call.
     */
    private int currentIndex;
    private int reachedIndex;
    private OnItemClickListener onItemClickListener;
    private OnTabSelectedListener onTabSelectedListener;

    public AddressSelector(Context context) {
        this(context, null);
    }

    public AddressSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        View line = new View(context);
        line.setBackgroundColor(0xffe5e5e5);
        // The divider is one pixel high, not one dp.
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        listView = new ListView(context);
        listView.setAdapter(new CityAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes cities directly, which holds because setCities notifies the
                // adapter as soon as the list changes.
                pick(cities.get(position));
            }
        });
        // Height 0 with weight 1 gives the list all the height left under the 44dp tab row.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // Three tabs by default; a later setTabAmount call resets all progress.
        setTabAmount(3);
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Rebuilds the tabs from scratch, so earlier picks are lost, while the entries list stays
     * until setCities is called.
     */
    public void setTabAmount(int amount) {
        tabLayout.removeAllViews();
        tabs.clear();
        for (int i = 0; i < amount; i++) {
            // tab is final, so each click listener selects its own tab.
            final Tab tab = new Tab(i, new TextView(getContext()));
            tab.textView.setGravity(Gravity.CENTER);
            tab.textView.setPadding(dp(12), 0, dp(12), 0);
            tab.textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab);
                }
            });
            tabLayout.addView(tab.textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tabs.add(tab);
        }
        currentIndex = 0;
        reachedIndex = 0;
        refreshTabs();
    }

    /** Shows these entries as the current tab's list. */
    public void setCities(ArrayList<? extends CityInterface> cities) {
        // A null list shows as empty instead of failing in getCount.
        this.cities = cities != null ? cities : new ArrayList<CityInterface>();
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        // Scrolls to the top so a new level does not open at the old scroll position.
        listView.setSelection(0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.onTabSelectedListener = listener;
    }

    private void pick(CityInterface city) {
        int index = currentIndex;
        // With three tabs, a pick on tab 0 names tab 0, blanks tabs 1 and 2, and sets both indexes
        // to 1. On the last tab the index stays put and only the name changes.
        tabs.get(index).text = city.getCityName();
        for (int i = index + 1; i < tabs.size(); i++) {
            tabs.get(i).text = null;
        }
        if (index + 1 < tabs.size()) {
            currentIndex = index + 1;
        }
        // This can also lower reachedIndex: after going back from tab 2 to tab 0, a new pick
        // leaves tab 2 hidden until it is reached again.
        reachedIndex = currentIndex;
        refreshTabs();
        // Runs after the tabs are redrawn and passes the index the pick was made on, not the new
        // current one.
        if (onItemClickListener != null) {
            onItemClickListener.itemClick(this, city, index);
        }
    }

    private void selectTab(Tab tab) {
        // Tabs past reachedIndex are GONE, but this guard also refuses any tap beyond the reached
        // level.
        if (tab.index > reachedIndex) {
            return;
        }
        // Tapping the shown tab reports onTabReselected, and an earlier reached tab reports
        // onTabSelected. Neither changes reachedIndex, so later tabs stay visible until the next
        // pick.
        boolean same = tab.index == currentIndex;
        currentIndex = tab.index;
        refreshTabs();
        if (onTabSelectedListener != null) {
            if (same) {
                onTabSelectedListener.onTabReselected(this, tab);
            } else {
                onTabSelectedListener.onTabSelected(this, tab);
            }
        }
    }

    private void refreshTabs() {
        for (Tab tab : tabs) {
            // A tab with no name shows the 请选择 hint.
            tab.textView.setText(tab.text != null ? tab.text : HINT);
            tab.textView.setTextColor(tab.index == currentIndex ? COLOR_SELECTED : COLOR_NORMAL);
            // GONE rather than INVISIBLE, so unreached tabs take no space in the row.
            tab.textView.setVisibility(tab.index <= reachedIndex ? VISIBLE : GONE);
        }
    }

    private class CityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are only ever TextViews created below, so the cast holds.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(parent.getContext());
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setPadding(dp(16), 0, dp(16), 0);
                textView.setMinHeight(dp(44));
            }
            String name = cities.get(position).getCityName();
            textView.setText(name);
            // Returning to an earlier tab highlights the entry picked there once its list is set
            // again; the null check keeps a nameless entry unhighlighted.
            Tab tab = tabs.get(currentIndex);
            textView.setTextColor(name != null && name.equals(tab.text) ? COLOR_SELECTED : COLOR_NORMAL);
            return textView;
        }
    }

    /**
     * One level tab; index 0 is the first level.
     */
    public static class Tab {
        private final int index;
        private final TextView textView;
        /**
         * The name picked on this tab, or null while it shows the hint.
         */
        private String text;

        Tab(int index, TextView textView) {
            this.index = index;
            this.textView = textView;
        }

        public int getIndex() {
            return index;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(AddressSelector addressSelector, Tab tab);

        void onTabReselected(AddressSelector addressSelector, Tab tab);
    }
}
