/*
 * A bottom tab bar built on BaseTabStrip, where each tab stacks an icon over a title and carries a
 * hidden badge. Icons, selected icons and icon sizes come from the pager adapter when it
 * implements IconTabProvider, and the text colour switches on selection. showDot and hideDot reach
 * the badge through the tab's tag. The base indicator and underline are switched off here.
 */
package zzsk.com.basic_module.view.tab;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zzsk.com.basic_module.view.BadgeView;

/**
 * 底部图标标签栏：图标来自适配器（IconTabProvider），标签上可显示角标（showDot）。
 */
public class AdvancedPagerSlidingTabStrip extends BaseTabStrip {

    public interface IconTabProvider {
        Integer getPageIcon(int index);

        Integer getPageSelectIcon(int index);

        Rect getPageIconBounds(int index);
    }

    private int textColor = 0xFF666666;
    private int selectTextColor = 0xFFFF6600;

    public AdvancedPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Zero heights make BaseTabStrip.onDraw skip both the underline and the indicator.
        indicatorHeight = 0;
        underlineHeight = 0;
    }

    @Override
    protected View createTab(int position) {
        Context context = getContext();
        FrameLayout tab = new FrameLayout(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        box.addView(icon);
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setText(getTitle(position));
        box.addView(title);
        tab.addView(box, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        TextView dot = new BadgeView(context);
        dot.setVisibility(GONE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // The badge starts at the top centre, then is offset 24 dp right and 2 dp down.
        lp.leftMargin = dp(24);
        lp.topMargin = dp(2);
        tab.addView(dot, lp);
        // updateTab, showDot and hideDot index this tag order (icon, title, badge) as 0, 1 and 2,
        // so changing it breaks all three.
        tab.setTag(new View[]{icon, title, dot});
        return tab;
    }

    @Override
    protected void updateTab(View tab, int position, boolean selected) {
        View[] views = (View[]) tab.getTag();
        ImageView icon = (ImageView) views[0];
        ((TextView) views[1]).setTextColor(selected ? selectTextColor : textColor);
        PagerAdapter adapter = pager.getAdapter();
        // Adapters that do not implement IconTabProvider get only the title colour change.
        if (adapter instanceof IconTabProvider) {
            IconTabProvider provider = (IconTabProvider) adapter;
            Integer res = selected ? provider.getPageSelectIcon(position) : provider.getPageIcon(position);
            // A null or 0 resource keeps whatever image the icon already had.
            if (res != null && res != 0) {
                icon.setImageResource(res);
            }
            Rect bounds = provider.getPageIconBounds(position);
            if (bounds != null) {
                // The bounds give the icon a fixed pixel size from their width and height; the
                // Rect's offset is not used.
                icon.setLayoutParams(new LinearLayout.LayoutParams(bounds.width(), bounds.height()));
            }
        }
    }

    public void setTextColor(int color) {
        textColor = color;
        // Recolours the existing tabs at once through updateTabs.
        updateTabs();
    }

    public void setTabSelectTextColor(int color) {
        selectTextColor = color;
        updateTabs();
    }

    public void showDot(int index, String text) {
        // Indexes at or beyond the tab count are ignored, for example before setViewPager has
        // built the tabs.
        if (index >= tabsContainer.getChildCount()) {
            return;
        }
        TextView dot = (TextView) ((View[]) tabsContainer.getChildAt(index).getTag())[2];
        dot.setText(text);
        dot.setVisibility(VISIBLE);
    }

    public void hideDot(int index) {
        if (index >= tabsContainer.getChildCount()) {
            return;
        }
        ((View[]) tabsContainer.getChildAt(index).getTag())[2].setVisibility(GONE);
    }
}
