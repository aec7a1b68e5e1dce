/*
 * Shows promotion sections in a vertical list with a tab strip kept in step with it. seData
 * installs an outer adapter whose rows each hold a section title and a two-column staggered grid
 * of that section's goods, then adds one tab per section. Selecting or reselecting a tab jumps the
 * list to that section. Once the user has touched the list, each scroll-state change moves the tab
 * indicator to the first visible section. tagFlag, shared by the touch, tab and scroll listeners,
 * decides whether scrolling drives the indicator.
 */
package com.fenbemex.basic.view.custom;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenbemex.R;
import com.fenbemex.bean.CustomBean;
import com.fenbemex.view.goods.GoodsDetailActivity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;

public class CustomPromotionView extends RelativeLayout{

    private Context context;
    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    /**
     * Set by a touch on the list and cleared by a tab selection, so the indicator follows the list
     * only after the user scrolls it by hand.
     */
    private boolean tagFlag = false;
    private int mToPosition;
    private List list;

    public CustomPromotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.custom_promotion,this);
        tabLayout = (TabLayout) findViewById(R.id.anchor_tagContainer);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
    }


    /**
     * Replaces the adapter, the tabs and all three listeners on every call.
     */
    public void seData(List list) {
        this.list=list;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new PerfectAdapter(context, R.layout.item_custom_promotion ,this.list) {
            @Override
            public void setData(PerfectViewholder holder, Object o) {
                final CustomBean bean = (CustomBean) o;
                holder.setText(R.id.tv_1, bean.getTitle());
                RecyclerView recyclerView=(RecyclerView)holder.getView(R.id.rv_drug);
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                // Takes the section's goods by the holder's position in this.list rather than from
                // the bound object, so row order must match this.list.
                recyclerView.setAdapter(new PerfectAdapter(CustomPromotionView.this.context, R.layout.item_explosiveproduct,((CustomBean)CustomPromotionView.this.list.get(holder.getPosition())).getList()) {
                    @Override
                    public void setData(PerfectViewholder holder, Object o) {
                        final CustomBean bean=(CustomBean)o;
                        GlideUtils.setImage(bean.getImage_url() ,(ImageView) holder.getView(R.id.adapter_explosive_img), true);
                        holder.setText(R.id.adapter_explosive_goodname, bean.getName());
                        holder.setText(R.id.adapter_explosive_gg, bean.getSpace()+"\n库存："+bean.getStock()+"\n效期："+bean.getXiaoqi());
                        holder.setText(R.id.adapter_explosive_cd, bean.getPlace());
                        // Logged-out users see a login prompt instead of the sale price.
                        holder.setText(R.id.adapter_explosive_hdjiage,SharedPreferencesUtils.init().isLogin() ? bean.getSale():"价格登录可见");
                        holder.itemView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppManager.activity.startActivity(new Intent(AppManager.activity, GoodsDetailActivity.class)
                                        .putExtra("articleid",bean.getId()));
                            }
                        });
                    }
                });
            }
        });
        // Clearing first keeps repeated calls from duplicating tabs.
        if (tabLayout.getTabCount() > 0) {
            tabLayout.removeAllTabs();
        }
        for (Object i : this.list) {
            tabLayout.addTab(tabLayout.newTab().setText(((CustomBean)i).getTitle()));
        }

        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tagFlag = true;
                // Returning false leaves the event unconsumed, so the list still scrolls.
                return false;
            }
        });
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tagFlag = false;
                mToPosition = tab.getPosition();
                smoothMoveToPosition(recyclerView, mToPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Lets tapping the current tab return to its section after a manual scroll.
                onTabSelected(tab);
            }
        });
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (tagFlag) {
                    LinearLayoutManager managers = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstPosition = managers.findFirstVisibleItemPosition();
                    // setScrollPosition only moves the indicator and does not select a tab, so it
                    // does not call onTabSelected and jump the list back.
                    tabLayout.setScrollPosition(firstPosition, 0, true);
                }
            }
        });
    }

    //定位item
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        LinearLayoutManager manger = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // An offset of 0 puts the row's top edge at the top of the list, without animation.
        manger.scrollToPositionWithOffset(position, 0);
        manger.setStackFromEnd(false);
    }
}
