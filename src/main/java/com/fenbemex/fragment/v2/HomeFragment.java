/*
 * Builds the home tab: a banner carousel, a grid of modules, and several product sections
 * ("floors") that are filled from server JSON. The first lazyLoad runs initView, which creates the
 * adapters over the fragment's own lists and asks HomePresenter for data. Results come back
 * through the HomeView callbacks. getMoudleDta fills the modules and banner, getHomeData fills
 * each floor chosen by its FloorId, and stop ends pull-to-refresh. The cached isLogin flag is
 * passed to several adapters and pages, so initData rebuilds the login-dependent grid adapters
 * whenever the stored login state changes, and then reloads.
 */
package com.fenbemex.fragment.v2;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenbemex.R;
import com.fenbemex.adapter.home.CjAdapter;
import com.fenbemex.adapter.home.HotAdapter;
import com.fenbemex.adapter.home.MoudleAdapter;
import com.fenbemex.adapter.home.MzjxAdapter;
import com.fenbemex.basic.base.BaseFragment;
import com.fenbemex.basic.common.GlideImageLoader;
import com.fenbemex.bean.goods.MallBean;
import com.fenbemex.bean.main.MineBean;
import com.fenbemex.helper.HomeHelper;
import com.fenbemex.internet.iview.HomeView;
import com.fenbemex.internet.presenter.HomePresenter;
import com.fenbemex.receiver.MsgEvent;
import com.fenbemex.view.goods.GoodsDetailActivity;
import com.fenbemex.view.main.LogInActivity;
import com.fenbemex.view.main.SearchGoodsActivity;
import com.fenbemex.view.main.XiaoXiActivity;
import com.fenbemex.view.utils.MessageIntentUtils;
import com.alrabex.banner.Banner;
import com.alrabex.banner.Transformer;
import com.alrabex.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.DividerGridItemDecoration;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.GridManagerDivider;
import zzsk.com.basic_module.view.ScrollRecyclerView;
import zzsk.com.basic_module.view.viewpager.MoreItemViewPager;
import zzsk.com.basic_module.view.viewpager.MoreItemViewPagerAdapter;
import zzsk.com.basic_module.view.viewpager.UIndicator;

/**
 * Implements HomeView so the HomePresenter created in initView can hand results, errors and the
 * end of a request back to this fragment.
 */
public class HomeFragment extends BaseFragment implements HomeView {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_module)
    RecyclerView rvMoudle;
    @BindView(R.id.cv_login)
    CardView cvLogin;
    @BindView(R.id.rv_jx)
    RecyclerView rvMzJx;
    @BindView(R.id.tv_jtcb)
    TextView tvJtcb;
    @BindView(R.id.tv_jtcb_remark)
    TextView tvJtcbRemark;
    @BindView(R.id.mip_jtcb)
    MoreItemViewPager mipJtcb;
    @BindView(R.id.ui_jtcb)
    UIndicator uiJtcb;
    @BindView(R.id.rv_hot)
    RecyclerView hotRecycle;
    @BindView(R.id.tv_mzjx_remark)
    TextView tvMzjxRemark;
    @BindView(R.id.llHomeToll)
    LinearLayout llHomeToll;
    @BindView(R.id.ui_jybj)
    UIndicator uiJybj;
    @BindView(R.id.mip_jybj)
    MoreItemViewPager mipJybj;
    @BindView(R.id.tv_jybj)
    TextView tvJybj;
    @BindView(R.id.tv_jybj_remark)
    TextView tvJybjRemark;
    @BindView(R.id.tv_djrx)
    TextView tvDjrx;
    @BindView(R.id.tv_djrx_remark)
    TextView tvDjrxRemark;

    @BindView(R.id.rv_home_cptj)
    RecyclerView rvHomeCptj;
    @BindView(R.id.tv_wntj)
    TextView tvWntj;
    @BindView(R.id.tv_wntj_remark)
    TextView tvWntjRemark;
    @BindView(R.id.mip_wntj)
    MoreItemViewPager mipWntj;
    @BindView(R.id.ui_wntj)
    UIndicator uiWntj;
    @BindView(R.id.iv_home_pptj)
    ImageView ivPptj;
    @BindView(R.id.rvCJTJ)
    ScrollRecyclerView rvCJTJ;
    @BindView(R.id.tv_cptj)
    TextView tvCptj;
    @BindView(R.id.tv_mzjx)
    TextView tvMzjx;
    @BindView(R.id.tv_cptj_remark)
    TextView tvCptjRemark;
    @BindView(R.id.llJYBJ)
    LinearLayout llJYBJ;
    @BindView(R.id.ll_mzjx)
    LinearLayout llMzjx;
    @BindView(R.id.ll_jtcb)
    LinearLayout llJtcb;
    @BindView(R.id.home_recommandforyou)
    LinearLayout llForyou;
    @BindView(R.id.home_cjtj)
    LinearLayout homeCjtj;
    @BindView(R.id.home_rexiao)
    LinearLayout homeRexiao;
    @BindView(R.id.ll_home_cptj)
    LinearLayout llHomeCptj;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Each list is given to its adapter when the adapter is created and is afterwards only cleared
     * and refilled, never reassigned, so every adapter keeps the same list object it was given.
     */
    private ArrayList bannerList = new ArrayList();
    /**
     * Holds one MineBean per carousel image. OnBannerClick reads it at the clicked position, so it
     * must line up entry for entry with bannerList; both are built from the same Carousel array.
     */
    private ArrayList bannerOnCLickList = new ArrayList();
    private ArrayList mMoudleList = new ArrayList();
    private ArrayList mMzJxList = new ArrayList();
    private ArrayList mJybjList = new ArrayList();
    private ArrayList mJtcbList = new ArrayList();
    private ArrayList mHotList = new ArrayList();
    private ArrayList mCptjList = new ArrayList();
    private ArrayList mWntjList = new ArrayList();
    private ArrayList mCjList = new ArrayList();

    private MoudleAdapter moudleAdapter;//模块
    private MzjxAdapter mzjxAdapter;//名展精选
    private MzjxAdapter cptjAdapter;
    private MoreItemViewPagerAdapter mJybjAdapter;
    private MoreItemViewPagerAdapter mJtcbAdapter;
    private HotAdapter hotAdapter;
    private MoreItemViewPagerAdapter mWntjAdapter;
    private CjAdapter cjAdapter;
    /**
     * Scratch values for the latest banner click; each click overwrites all three before they are
     * read.
     */
    private String mLinkUrl = "";
    private String mJumpId = "";
    private int mJumType = 0;
    private HomePresenter homePresenter;
    //当前用户是否登录
    private boolean isLogin = false;

    /**
     * Called once from initView, when bannerList is still empty; getMoudleDta later refills the
     * list, sets the images and restarts the banner. On a click a non-empty URL wins. Otherwise
     * type 1 opens goods detail and type 2 hands the id to MessageIntentUtils like a link, and any
     * other type does nothing. Example: url "", type 1, id "12" opens GoodsDetailActivity with
     * articleid "12".
     */
    private void initBanner() {
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(bannerList);
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                mLinkUrl = ((MineBean) bannerOnCLickList.get(position)).getUrl();
                mJumpId = ((MineBean) bannerOnCLickList.get(position)).getId();
                mJumType = ((MineBean) bannerOnCLickList.get(position)).getType();
                if (!mLinkUrl.isEmpty()) {
                    MessageIntentUtils.setIntent(activity, mLinkUrl);
                    return;
                }
                switch (mJumType) {
                    case 1:
                        startActivity(new Intent(activity, GoodsDetailActivity.class).putExtra("articleid", mJumpId));
                        break;
                    case 2:
                        MessageIntentUtils.setIntent(activity, mJumpId);
                        break;
                }
            }
        });
        banner.setBannerAnimation(Transformer.Default);//  Banner 图片轮播特效
        // Each slide stays for 5000 ms before auto-play moves on.
        banner.setDelayTime(5000);
        banner.startAutoPlay();
        banner.start();
    }

    /**
     * Takes no arguments. Views, adapters and the presenter are all set up later, on the first
     * lazyLoad.
     */
    public static HomeFragment instance() {
        return new HomeFragment();
    }

    /***
     *  初始化数据
     */
    private void postData() {
        // The only place a load is requested; initView, the pull-to-refresh listener and initData
        // all go through here.
        homePresenter.home();
    }

    private void toGoodsDetails(String id) {
        startActivity(new Intent(activity, GoodsDetailActivity.class).putExtra("articleid", id));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_v2;
    }

    @Override
    public void start() {

    }

    @Override
    public void error(String error) {
        // Only shows the message; no section is cleared or hidden on error, so the last good data
        // stays on screen.
        ShowUtils.showToast(error);
    }


    /**
     * Walks the "list" array in order and dispatches on each entry's FloorId string; ids with no
     * case are skipped. A missing key throws JSONException and stops the loop, but floors handled
     * before it keep their new data. Most floors follow one pattern: set the title from TypeName,
     * replace the list from FloorDetail, then show the section with the first item's name as the
     * remark, or hide it when the list is empty.
     */
    @Override
    public void getHomeData(JSONObject jsonObject) throws JSONException {
        JSONArray array = jsonObject.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            switch (object.getString("FloorId")) {
                case "49"://名展精选
                    tvMzjx.setText(object.getString("TypeName"));
                    mMzJxList.clear();
                    mMzJxList.addAll(HomeHelper.getMZJX(object.getJSONArray("FloorDetail")));
                    if (mMzJxList.size() > 0) {
                        tvMzjxRemark.setText(((MallBean) mMzJxList.get(0)).getName());
                        llMzjx.setVisibility(View.VISIBLE);
                    } else {
                        llMzjx.setVisibility(View.GONE);
                    }
                    // Runs whether or not the list is empty, so an emptied floor also drops its
                    // old rows from the adapter.
                    mzjxAdapter.notifyDataSetChanged();
                    break;
                // Logs the raw FloorDetail JSON before parsing it.
                case "45":
                    ShowUtils.showLog(object.getJSONArray("FloorDetail").toString());
                    tvJtcb.setText(object.getString("TypeName"));
                    mJtcbList.clear();
                    mJtcbList.addAll(HomeHelper.getJTCB(object.getJSONArray("FloorDetail")));
                    if (mJtcbList.size() > 0) {
                        tvJtcbRemark.setText(((MallBean) mJtcbList.get(0)).getModulename());
                        llJtcb.setVisibility(View.VISIBLE);
                        // The pager floors (45, 43, 48) build their pages here from the list, the
                        // number 3 and the current isLogin, so pages built after a login change
                        // use the new state.
                        mJtcbAdapter.add(HomeHelper.getJtcbPage(getActivity(), mJtcbList, 3, isLogin));
                        // Binds the indicator to the pager after the pages are added.
                        uiJtcb.attachToViewPager(mipJtcb);
                    } else {
                        llJtcb.setVisibility(View.GONE);
                    }

                    break;
                case "43":
                    tvWntj.setText(object.getString("TypeName"));
                    mWntjList.clear();
                    mWntjList.addAll(HomeHelper.getWntj(object.getJSONArray("FloorDetail")));
                    if (mWntjList.size() > 0) {
                        tvWntjRemark.setText(((MallBean) mWntjList.get(0)).getModulename());
                        llForyou.setVisibility(View.VISIBLE);
                        mWntjAdapter.add(HomeHelper.getJtcbPage(getActivity(), mWntjList, 3, isLogin));
                        uiWntj.attachToViewPager(mipWntj);
                    } else {
                        llForyou.setVisibility(View.GONE);
                    }

                    break;
                case "46":
                    tvCptj.setText(object.getString("TypeName"));
                    mCptjList.clear();
                    mCptjList.addAll(HomeHelper.getCptj(object.getJSONArray("FloorDetail")));
                    if (mCptjList.size() > 0) {
                        tvCptjRemark.setText(((MallBean) mCptjList.get(0)).getName());
                        llHomeCptj.setVisibility(View.VISIBLE);
                    } else {
                        llHomeCptj.setVisibility(View.GONE);
                    }
                    cptjAdapter.notifyDataSetChanged();
                    break;
                case "47":
                    tvDjrx.setText(object.getString("TypeName"));
                    mHotList.clear();
                    mHotList.addAll(HomeHelper.getDJRX(object.getJSONArray("FloorDetail")));
                    if (mHotList.size() > 0) {
                        tvDjrxRemark.setText(((MallBean) mHotList.get(0)).getModulename());
                        homeRexiao.setVisibility(View.VISIBLE);
                    } else {
                        homeRexiao.setVisibility(View.GONE);
                    }
                    hotAdapter.notifyDataSetChanged();
                    break;
                case "48":
                    tvJybj.setText(object.getString("TypeName"));
                    mJybjList.clear();
                    mJybjList.addAll(HomeHelper.getJYBJ(object.getJSONArray("FloorDetail")));
                    if (mJybjList.size() > 0) {
                        tvJybjRemark.setText(((MallBean) mJybjList.get(0)).getModulename());
                        llJYBJ.setVisibility(View.VISIBLE);
                        mJybjAdapter.add(HomeHelper.getJtcbPage(getActivity(), mJybjList, 3, isLogin));
                        uiJybj.attachToViewPager(mipJybj);
                    } else {
                        llJYBJ.setVisibility(View.GONE);
                    }
                    break;
                // This floor has no TypeName title; it sets a header image from Floor_Img and
                // shows the section only if FloorDetail produced items.
                case "44":
                    mCjList.clear();
                    mCjList.addAll(HomeHelper.getCJTJ(object.getJSONArray("FloorDetail")));
                    GlideUtils.setOrAImage(object.getString("Floor_Img"), ivPptj, 3);
                    homeCjtj.setVisibility(mCjList.size() > 0 ? View.VISIBLE : View.GONE);
                    cjAdapter.notifyDataSetChanged();
                    break;

            }

        }

    }

    @Override
    public void getMoudleDta(org.json.JSONObject jsonObject) throws JSONException {
        mMoudleList.clear();
        mMoudleList.addAll(HomeHelper.getMoudle(jsonObject.getJSONObject("list").getJSONArray("AppModul")));
        // Setting the same adapter again makes the RecyclerView rebind every module from the
        // refilled list.
        rvMoudle.setAdapter(moudleAdapter);
        bannerList.clear();
        bannerList.addAll(HomeHelper.getBannerDatas(jsonObject.getJSONObject("list").getJSONArray("Carousel")));
        bannerOnCLickList.clear();
        // Built from the same Carousel array as bannerList, in the same order, so click positions
        // match image positions.
        bannerOnCLickList.addAll(HomeHelper.getBannerClickDatas(jsonObject.getJSONObject("list").getJSONArray("Carousel")));
        banner.setImages(bannerList);
        // start() after setImages makes the banner show the new image list.
        banner.start();
    }

    @Override
    public void stop() {
        // Ends the pull-to-refresh animation that onRefresh started.
        refreshLayout.finishRefresh();
    }

    /**
     * Re-evaluates the login card and the floors' login state, then reloads the home data.
     */
    public void initData() {
        // Same rule as in initView: the login card shows only while isLogin() is false.
        cvLogin.setVisibility(SharedPreferencesUtils.init().isLogin() ? View.GONE : View.VISIBLE);
        // The grid adapters keep the login state from their constructor, so a change needs new ones.
        if (isLogin != SharedPreferencesUtils.init().isLogin()) {
            // The condition already proved the stored state differs, so flipping the flag is the
            // same as copying the stored value.
            isLogin = !isLogin;
            // Each line assigns the field and the RecyclerView in one expression, so the
            // notifyDataSetChanged calls in getHomeData reach the new adapter and not the one it
            // replaced.
            hotRecycle.setAdapter(hotAdapter = new HotAdapter(getContext(), mHotList, isLogin));
            rvMzJx.setAdapter(mzjxAdapter = new MzjxAdapter(getContext(), mMzJxList, isLogin));
            rvHomeCptj.setAdapter(cptjAdapter = new MzjxAdapter(getContext(), mCptjList, isLogin));
        }
        // Reloads so the pager floors and the other sections are built again with the current
        // isLogin.
        postData();
    }

    @Override
    protected void lazyLoad() {
        // homePresenter is null until initView assigns it, so it marks whether setup has run;
        // onEvent uses the same check.
        if (homePresenter == null) {
            initView();
        }
    }

    private void initView() {
        // Pads the toolbar by the status-bar height so its content sits below the system bar.
        llHomeToll.setPadding(0, AppManager.getAndroidBarHeight(context), 0, 0);
        AppManager.setBarWhite(activity);
        // Must exist before postData runs at the end of this method. Its assignment also marks the
        // fragment as set up for lazyLoad and onEvent.
        homePresenter = new HomePresenter(this);
        // The adapters below receive this value when they are created; initData() makes new ones
        // when it changes. A logged-out user has the stored id "0", which isLogin() treats as
        // logged out, like the login card.
        isLogin = SharedPreferencesUtils.init().isLogin();
        // Each adapter and its layout are created only when still null, so running this again
        // would not add duplicate dividers or managers.
        if (cjAdapter == null) {
            cjAdapter = new CjAdapter(getContext(), mCjList);
            // Three columns.
            rvCJTJ.setLayoutManager(new GridLayoutManager(getContext(), 3));
            rvCJTJ.setAdapter(cjAdapter);
        }
        if (mJybjAdapter == null) {
            mJybjAdapter = new MoreItemViewPagerAdapter();
            mipJybj.setAdapter(mJybjAdapter);
        }
        if (mJtcbAdapter == null) {
            mJtcbAdapter = new MoreItemViewPagerAdapter();
            mipJtcb.setAdapter(mJtcbAdapter);
        }
        if (hotAdapter == null) {
            hotAdapter = new HotAdapter(getContext(), mHotList, isLogin);
            // Two columns with grid dividers between cells.
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            hotRecycle.setLayoutManager(manager);
            // Throws if the fragment has no context at this point.
            hotRecycle.addItemDecoration(new DividerGridItemDecoration(Objects.requireNonNull(getContext())));
            hotRecycle.setAdapter(hotAdapter);
            // A fixed size and disabled nested scrolling let these grids scroll with the page
            // instead of on their own.
            hotRecycle.setHasFixedSize(true);
            hotRecycle.setNestedScrollingEnabled(false);
        }

        if (mzjxAdapter == null) {
            mzjxAdapter = new MzjxAdapter(getContext(), mMzJxList, isLogin);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            rvMzJx.setLayoutManager(gridLayoutManager);
            rvMzJx.setAdapter(mzjxAdapter);
            rvMzJx.setHasFixedSize(true);
            rvMzJx.setNestedScrollingEnabled(false);
        }
        if (moudleAdapter == null) {
            moudleAdapter = new MoudleAdapter(getContext(), mMoudleList);
            // Five columns for the module shortcuts.
            GridLayoutManager manager = new GridLayoutManager(context, 5);
            rvMoudle.setHasFixedSize(true);
            rvMoudle.setLayoutManager(manager);
            rvMoudle.setNestedScrollingEnabled(false);
            rvMoudle.setAdapter(moudleAdapter);
        }
        if (cptjAdapter == null) {
            cptjAdapter = new MzjxAdapter(getContext(), mCptjList, isLogin);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            rvHomeCptj.setLayoutManager(gridLayoutManager);
            // Spacing between cells comes from the R.dimen.five resource in both directions.
            rvHomeCptj.addItemDecoration(getDivider(R.dimen.five));
            rvHomeCptj.setAdapter(cptjAdapter);
            rvHomeCptj.setHasFixedSize(true);
            rvHomeCptj.setNestedScrollingEnabled(false);
        }
        if (mWntjAdapter == null) {
            mWntjAdapter = new MoreItemViewPagerAdapter();
            mipWntj.setAdapter(mWntjAdapter);
        }
        // Runs after the adapters are ready. The banner starts empty and fills once getMoudleDta
        // arrives.
        initBanner();
        cvLogin.setVisibility(SharedPreferencesUtils.init().isLogin() ? View.GONE : View.VISIBLE);
        postData();
        // A pull reloads through postData, and the presenter's stop() callback ends the animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                postData();
            }
        });
    }

    /**
     * identity is a dimension resource id used for both the horizontal and vertical gaps. The
     * lines use the split_line colour and are also drawn after the last row.
     */
    private GridManagerDivider getDivider(int identity) {
        return new GridManagerDivider.Builder(context)
                .setHorizontalSpan(identity)
                .setVerticalSpan(identity)
                .setColorResource(R.color.split_line)
                .setShowLastLine(true)
                .build();
    }

    /**
     * Butter Knife routes clicks on these three views here by id. The login card opens
     * LogInActivity, and the message icon and search bar open their screens through BaseFragment's
     * ToActivity.
     */
    @OnClick({R.id.ll_main_title_search, R.id.ivMessage, R.id.cv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_login:
                startActivity(new Intent(getContext(), LogInActivity.class));
                break;
            case R.id.ivMessage:
                ToActivity(XiaoXiActivity.class);
                break;
            case R.id.ll_main_title_search:
                ToActivity(SearchGoodsActivity.class);
                break;
        }
    }

    @Override
    @Subscribe
    public void onEvent(MsgEvent event) {
        // Only events with flag 2 trigger a reload, once the tab has been set up. All others are ignored.
        if (event.flag == 2 && homePresenter != null) {
            // Refreshes the login card, replaces the grid adapters if login changed, and reloads
            // all sections.
            initData();
        }
    }
}
