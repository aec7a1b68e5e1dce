/*
 * Shows integral-mall goods split into tabs, one page per category passed in by the caller.
 * onCreate reads the "titles" list of JFHomeListEntity and an optional "title" name from the
 * Intent extras, then finds the page whose name matches. It then connects FragmentAdapter to the
 * view pager and the tab strip and opens that page. Each page is a MallGoodMoreFragment that
 * receives its category type as the "titleStatus" argument.
 */
package com.fenbemex.view.integraimall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.bean.JFHomeListEntity;
import com.fenbemex.fragment.MallGoodMoreFragment;

import java.util.ArrayList;

import zzsk.com.basic_module.view.APSTSViewPager;
import zzsk.com.basic_module.view.tab.CustomPagerSlidingTabStrip;
import zzsk.com.basic_module.view.tab.ViewHolder;

public class MallOfMoreActivity extends BaseActivity {

    @BindView(R.id.title_bar_back)
    ImageView titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_bar_righttext)
    TextView titleBarRighttext;
    @BindView(R.id.title_bart_relative)
    RelativeLayout titleBartRelative;
    @BindView(R.id.mall_of_more_tabs)
    CustomPagerSlidingTabStrip mallOfMoreTabs;
    @BindView(R.id.vp_mall_of_more)
    APSTSViewPager vpMallOfMore;

    /**
     * onCreate replaces this with the list from the extras. Its order fixes the page order, the
     * tab titles and the index stored in pos.
     */
    private ArrayList titleList = new ArrayList<>();


    /**
     * Page opened at start. It stays 0 when no "title" extra is given or no name matches.
     */
    private int pos = 0;//默认位置为0

    /**
     * Supplies the pages, and also the tab views that CustomPagerSlidingTabStrip draws for the
     * selected and unselected states.
     */
    public class FragmentAdapter extends FragmentStatePagerAdapter implements CustomPagerSlidingTabStrip.CustomTabProvider {
        private LayoutInflater mInflater = LayoutInflater.from(context);

        private FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Builds a new fragment on each call, passing the type of the entry at this position as
         * its "titleStatus" argument.
         */
        @Override
        public Fragment getItem(int position) {//需要显示的fragment
            MallGoodMoreFragment instance = MallGoodMoreFragment.instance();
            Bundle bundle = new Bundle();
            bundle.putString("titleStatus", ((JFHomeListEntity)titleList.get(position)).getType());
            instance.setArguments(bundle);
            return instance;
        }

        @Override
        public int getCount() {
            // The page count follows titleList, so an empty list gives a pager with no pages.
            return titleList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            //　Tab的title
            return ((JFHomeListEntity)titleList.get(position)).getName();
        }

        /**
         * A layout is inflated only when convertView is null; otherwise the view is reused. The
         * text is reset on every call, and only this selected style turns it orange.
         */
        @Override
        public View getSelectTabView(int position, View convertView) {
            if (convertView == null) {
                //自己定义好的选中样式
                convertView = mInflater.inflate(R.layout.item_order_select_tab_white, null);
            }
            TextView tvTab = (TextView) ViewHolder.get(convertView, R.id.tvTab);
            tvTab.setText(getPageTitle(position));
            tvTab.setTextColor(getResources().getColor(R.color.orange));
            return convertView;
        }

        @Override
        public View getDisSelectTabView(int position, View convertView) {
            if (convertView == null) {
                //自己定义好的未选中样式
                convertView = mInflater.inflate(R.layout.item_order_disselect_tab_black, null);
            }
            TextView tvTab = (TextView) ViewHolder.get(convertView, R.id.tvTab);
            tvTab.setText(getPageTitle(position));
            return convertView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_of_more);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        titleList = (ArrayList) bundle.getSerializable("titles");
        String title = bundle.getString("title");
        if (title != null) {
            // The loop has no break, so when several names equal the title, the last one wins. For
            // names A, B, C and title "B", pos becomes 1.
            for (int i = 0; i < titleList.size(); i++) {
                if (title.equals(((JFHomeListEntity)titleList.get(i)).getName())) {
                    pos = i;
                }
            }
        }

        titleBarBack.setImageResource(R.drawable.ic_arrow_back_white_24dp);
        titleBarTitle.setText("商品分类");
        titleBartRelative.setBackgroundResource(R.drawable.bk_shixin_jianbian_fromred_toorange);

        //预加载全部页面
        vpMallOfMore.setOffscreenPageLimit(titleList.size());
        // The adapter reads titleList, so the list must be loaded above first. The offscreen limit
        // just before this equals the page count, so the pager keeps every page created.
        vpMallOfMore.setAdapter(new FragmentAdapter(this.getSupportFragmentManager()));
        mallOfMoreTabs.setViewPager(vpMallOfMore);
        //底部下划线颜色
        mallOfMoreTabs.setUnderlineColorResource(R.color.baise);
        //选中的颜色
        mallOfMoreTabs.setIndicatorColorResource(R.color.orange);
        //底部滑动横杠的高度
        mallOfMoreTabs.setIndicatorHeight(5);
        // Runs after the tab strip is attached, so both the pager and the tabs start on the page
        // found from the title extra.
        vpMallOfMore.setCurrentItem(pos);

    }

    @OnClick(R.id.title_bar_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
        }
    }
}
