/*
 * Shows four product sections stacked in one scroll view, each as a two-column grid, under a tab
 * bar. Tapping a tab jumps to its section, and the tab bar follows the section the user scrolls
 * through. onCreate binds the views, adds one tab per navigationTag entry, and installs the touch,
 * scroll and tab listeners. It then fills every grid with the sample MallBean items from
 * initDrugList. Each scroll change runs scrollRefreshNavigationTag, which derives a section index
 * and passes it to refreshContent2NavigationFlag to move the tab indicator. The more buttons open
 * MoreExplosiveproActivity with a title extra.
 */
package com.fenbemex.view.explosiveproducts;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.bean.goods.MallBean;
import com.fenbemex.view.goods.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.DividerGridItemDecoration;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.ScrollChangedScrollView;

/**
 * 爆品排行
 */

public class ExplosiveProductActivity extends BaseActivity {
    @BindView(R.id.rv_drug)
    RecyclerView rvDrug;    //药品
    @BindView(R.id.rv_djkx)
    RecyclerView rvDjkx;    //独家控销
    @BindView(R.id.rv_ylqx)
    RecyclerView rvYlqx;    //医疗器械
    @BindView(R.id.rv_shyp)
    RecyclerView rvShyp;    //生活用品
    @BindView(R.id.more_drug)
    Button drugBtn;        //药品更多
    @BindView(R.id.more_shyp)
    Button moreShyp;
    @BindView(R.id.more_ylqx)
    Button moreYlqx;
    @BindView(R.id.more_djkx)
    Button moreDjkx;
    /**
     * Tab order must match the section order rv1 to rv4 and the cases in onTabSelected.
     */
    @BindView(R.id.anchor_tagContainer)
    TabLayout anchorTagContainer;
    @BindView(R.id.anchor_bodyContainer)
    ScrollChangedScrollView anchorBodyContainer;
    /**
     * Section containers whose top offsets drive both mappings, tab to scroll and scroll to tab.
     * rv1 is never read because the first section always maps to offset 0.
     */
    @BindView(R.id.rv1)
    RelativeLayout rv1;
    @BindView(R.id.rv2)
    RelativeLayout rv2;
    @BindView(R.id.rv3)
    RelativeLayout rv3;
    @BindView(R.id.rv4)
    RelativeLayout rv4;
    //药品 独家控销 医疗 生活
    private String[] navigationTag = new String[]{"药品", "独家控销", "医疗器械", "生活用品"};
    /**
     * Set true when a finger goes down on the scroll view and false when a tab is selected.
     * Scroll-driven tab updates happen only while it is true, so the smooth scroll that a tab tap
     * starts does not move the indicator.
     */
    private boolean tagFlag = false; //选项卡标记
    /**
     * Section index from the previous scroll event, used to detect a change of section.
     */
    private int lastTagIndex = 0;
    /**
     * Set once an index has been handled and cleared when the index changes, so the tab bar moves
     * at most once per section change.
     */
    private boolean content2NavigateFlagInnerLock = false;
    /**
     * Holds the sample list; each section setup reassigns it to the same object that initDrugList
     * refills.
     */
    private List drugList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explosive_product);
        // Binding must follow setContentView because refreshView and installListener use the bound
        // views.
        ButterKnife.bind(this);
        setToolBar("爆品排行");
        // Tabs are added before the tab listener is installed, so the automatic selection of the
        // first added tab does not start a scroll.
        refreshView();
        installListener();

        setDrugValue();
        setDJKXValue();
        setYLQXValue();
        setSHYPValue();

    }


    /**
     * Clears the drugList field, refills it with four identical sample beans, and returns that
     * same object rather than a new list. Every call therefore replaces the previous contents.
     */
    private List initDrugList() {
        drugList.clear();
        for (int i = 0; i < 4; i++) {
            MallBean bean = new MallBean();
            bean.setImgname("http://img2.imgtn.bdimg.com/it/u=4113901756,795653876&fm=27&gp=0.jpg");
            bean.setShmc("三黄片");
            bean.setSpcd("示例制药有限公司");
            bean.setShgg("120ml");
            bean.setActivity("买2赠1");
            drugList.add(bean);
        }
        return drugList;
    }

    public void refreshView() {

        for (String tag : navigationTag) {
            // Tabs are appended in navigationTag order, so tab i corresponds to section i.
            anchorTagContainer.addTab(anchorTagContainer.newTab().setText(tag));
        }
    }

    public void installListener() {
        anchorBodyContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent me) {
                // Only ACTION_DOWN sets the flag. Returning false leaves the touch for the scroll
                // view to handle as usual.
                if (me.getAction() == MotionEvent.ACTION_DOWN) {
                    tagFlag = true;
                }
                return false;
            }
        });
        anchorBodyContainer.setScrollViewListener(new ScrollChangedScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Runs on every scroll change, including those caused by smoothScrollTo;
                // refreshContent2NavigationFlag filters out the repeats.
                scrollRefreshNavigationTag(scrollView);
            }

            @Override
            public void onScrollStop(boolean flag) {

            }
        });
        anchorTagContainer.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ExplosiveProductActivity.this.tagFlag = false;
                // Each case picks a section top as the scroll target; any other position keeps 0
                // and scrolls to the top.
                int locate = 0;
                switch (tab.getPosition()) {
                    case 0: // 药品
                        locate = 0;
                        break;
                    case 1: //独家控销
                        locate = rv2.getTop();
                        break;
                    case 2: //医疗器械
                        locate = rv3.getTop();
                        break;
                    case 3: // 生活用品
                        locate = rv4.getTop();
                        break;
                }
                ExplosiveProductActivity.this.anchorBodyContainer.smoothScrollTo(0, locate);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the tab that is already selected scrolls to its section again, for
                // example after the user has scrolled away.
                onTabSelected(tab);
            }
        });
    }

    @OnClick({R.id.more_drug, R.id.more_shyp, R.id.more_ylqx, R.id.more_djkx})
    public void onClick(View view) {
        // The title extra tells the next screen which list it shows; the default case returns
        // without starting an activity.
        String title = "";
        switch (view.getId()) {
            case R.id.more_drug:
                title = "更多药品";
                break;
            case R.id.more_djkx:
                title = "独家控销";
                break;
            case R.id.more_ylqx:
                title = "医疗器械";
                break;
            case R.id.more_shyp:
                title = "生活用品";
                break;
            default:
                return;
        }
        toActivity(MoreExplosiveproActivity.class, title);
    }

    private void scrollRefreshNavigationTag(ScrollView scrollView) {
        if (scrollView == null) {
            return;
        }
        // Sections are tested from last to first, each with a 20 px lead. With rv2, rv3 and rv4
        // tops at 800, 1600 and 2400, a scrollY of 790 is above 780 but not above 1580, which
        // gives index 1. Any scrollY up to 780 stays at index 0.
        int scrollY = scrollView.getScrollY();
        int lastIndex = 0;
        if (scrollY > rv4.getTop() - 20) {
            lastIndex = 3;
        } else if (scrollY > rv3.getTop() - 20) {
            lastIndex = 2;
        } else if (scrollY > rv2.getTop() - 20) {
            lastIndex = 1;
        }
        refreshContent2NavigationFlag(lastIndex);
    }

    private void refreshContent2NavigationFlag(int lastIndex) {
        // A changed index opens the lock again. Within one section only the first event can move
        // the tab bar, and if tagFlag was false at that event, later touch scrolling in the same
        // section leaves the indicator alone until the index changes.
        if (this.lastTagIndex != lastIndex) {
            this.content2NavigateFlagInnerLock = false;
        }
        if (!this.content2NavigateFlagInnerLock) {
            this.content2NavigateFlagInnerLock = true;
            if (this.tagFlag) {
                // setScrollPosition moves the indicator without calling onTabSelected, so it does
                // not start another smoothScrollTo.
                this.anchorTagContainer.setScrollPosition(lastIndex, 0, true);
            }
        }
        // Stored after the checks so that the next event is compared with this one.
        this.lastTagIndex = lastIndex;
    }

    /**
     * Sends the title and a flag extra of 0. This lowercase helper is separate from the inherited
     * ToActivity that the grid items call.
     */
    public void toActivity(Class activity, String title) {
        Intent intent = new Intent(this, activity);
        intent.putExtra("title", title);
        intent.putExtra("flag", 0);
        startActivity(intent);
    }

    private void setDrugValue() {
        // All four sections are built from the same four sample items, so the grids show identical
        // content.
        drugList = initDrugList();
        rvDrug.addItemDecoration(new DividerGridItemDecoration(this));
        final PerfectAdapter adapter = new PerfectAdapter(activity, R.layout.item_explosiveproduct, drugList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object data) {

                MallBean bean = (MallBean) data;
                // Binds one item: the image through GlideUtils, then the text fields into the item
                // layout's views.
                GlideUtils.setImage(bean.getImgname(), (ImageView) viewholder.getView(R.id.adapter_explosive_img), true);
                viewholder.setText(R.id.adapter_explosive_goodname, bean.getShmc());
                viewholder.setText(R.id.adapter_explosive_gg, bean.getShgg());
                viewholder.setText(R.id.adapter_explosive_cd, bean.getSpcd());
                viewholder.setText(R.id.adapter_explosive_hdjiage, bean.getActivity());
                //点击事件
                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToActivity(GoodsDetailActivity.class);
                    }
                });

            }
        };
        // Two columns per row.
        rvDrug.setLayoutManager(new GridLayoutManager(context, 2));
        rvDrug.setAdapter(adapter);
        rvDrug.setHasFixedSize(true);
        // With nested scrolling off, the outer ScrollChangedScrollView does the scrolling instead
        // of the grid.
        rvDrug.setNestedScrollingEnabled(false);

    }

    /**
     * Same setup as setDrugValue, applied to the second section's grid.
     */
    private void setDJKXValue() {
        drugList = initDrugList();
        rvDjkx.addItemDecoration(new DividerGridItemDecoration(this));
        final PerfectAdapter adapter = new PerfectAdapter(activity, R.layout.item_explosiveproduct, drugList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object data) {
                MallBean bean = (MallBean) data;
                GlideUtils.setImage(bean.getImgname(), (ImageView) viewholder.getView(R.id.adapter_explosive_img), true);
                viewholder.setText(R.id.adapter_explosive_goodname, bean.getShmc());
                viewholder.setText(R.id.adapter_explosive_gg, bean.getShgg());
                viewholder.setText(R.id.adapter_explosive_cd, bean.getSpcd());
                viewholder.setText(R.id.adapter_explosive_hdjiage, bean.getActivity());
                //点击事件
                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToActivity(GoodsDetailActivity.class);
                    }
                });
            }
        };
        rvDjkx.setLayoutManager(new GridLayoutManager(context, 2));
        rvDjkx.setAdapter(adapter);
        rvDjkx.setHasFixedSize(true);
        rvDjkx.setNestedScrollingEnabled(false);

    }


    /**
     * Same setup as setDrugValue, applied to the third section's grid.
     */
    private void setYLQXValue() {
        drugList = initDrugList();
        rvYlqx.addItemDecoration(new DividerGridItemDecoration(this));
        final PerfectAdapter adapter = new PerfectAdapter(activity, R.layout.item_explosiveproduct, drugList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object data) {
                MallBean bean = (MallBean) data;
                GlideUtils.setImage(bean.getImgname(), (ImageView) viewholder.getView(R.id.adapter_explosive_img), true);
                viewholder.setText(R.id.adapter_explosive_goodname, bean.getShmc());
                viewholder.setText(R.id.adapter_explosive_gg, bean.getShgg());
                viewholder.setText(R.id.adapter_explosive_cd, bean.getSpcd());
                viewholder.setText(R.id.adapter_explosive_hdjiage, bean.getActivity());
                //点击事件
                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToActivity(GoodsDetailActivity.class);
                    }
                });

            }
        };
        rvYlqx.setLayoutManager(new GridLayoutManager(context, 2));
        rvYlqx.setAdapter(adapter);
        rvYlqx.setHasFixedSize(true);
        rvYlqx.setNestedScrollingEnabled(false);


    }

    /**
     * Same setup as setDrugValue, applied to the fourth section's grid.
     */
    private void setSHYPValue() {
        drugList = initDrugList();
        rvShyp.addItemDecoration(new DividerGridItemDecoration(this));
        final PerfectAdapter adapter = new PerfectAdapter(activity, R.layout.item_explosiveproduct, drugList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object data) {
                MallBean bean = (MallBean) data;
                GlideUtils.setImage(bean.getImgname(), (ImageView) viewholder.getView(R.id.adapter_explosive_img), true);
                viewholder.setText(R.id.adapter_explosive_goodname, bean.getShmc());
                viewholder.setText(R.id.adapter_explosive_gg, bean.getShgg());
                viewholder.setText(R.id.adapter_explosive_cd, bean.getSpcd());
                viewholder.setText(R.id.adapter_explosive_hdjiage, bean.getActivity());
                //点击事件
                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToActivity(GoodsDetailActivity.class);
                    }
                });

            }
        };
        // Passes activity rather than context as the layout manager's context, unlike the other
        // three sections.
        rvShyp.setLayoutManager(new GridLayoutManager(activity, 2));
        rvShyp.setAdapter(adapter);
        rvShyp.setHasFixedSize(true);
        rvShyp.setNestedScrollingEnabled(false);
    }
}
