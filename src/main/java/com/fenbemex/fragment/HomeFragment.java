/*
 * Builds a shop home screen out of a banner, a module grid and several product sections, each a
 * RecyclerView bound to its own list field. lazyLoad creates the adapters, sets up the banner and
 * asks HomePresenter for data, and pull-to-refresh repeats that request. The presenter answers
 * through the HomeView callbacks: getHomeData fills the sections keyed by "FloorId", getMoudleDta
 * fills the module grid and the banner lists, stop ends the refresh animation, and error shows a
 * toast. Each adapter holds the same list object the callbacks clear and refill before calling
 * notifyDataSetChanged, so these list fields must never be reassigned.
 */
package com.fenbemex.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.fenbemex.adapter.home.JyBjAdapter;
import com.fenbemex.adapter.home.MoudleAdapter;
import com.fenbemex.adapter.home.MzjxAdapter;
import com.fenbemex.basic.base.BaseFragment;
import com.fenbemex.basic.common.GlideImageLoader;
import com.fenbemex.bean.goods.MallBean;
import com.fenbemex.bean.main.MineBean;
import com.fenbemex.helper.HomeHelper;
import com.fenbemex.internet.iview.HomeView;
import com.fenbemex.internet.presenter.HomePresenter;
import com.fenbemex.view.goods.GoodsDetailActivity;
import com.fenbemex.view.main.SearchGoodsActivity;
import com.fenbemex.view.main.XiaoXiActivity;
import com.fenbemex.view.utils.MessageIntentUtils;
import com.alrabex.banner.Banner;
import com.alrabex.banner.Transformer;
import com.alrabex.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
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

/**
 * Implements HomeView so that the HomePresenter built with this fragment can deliver results to
 * it.
 */
public class HomeFragment extends BaseFragment implements HomeView {


    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_djrx)
    TextView tvDjrx;
    @BindView(R.id.tv_djrx_remark)
    TextView tvDjrxRemark;
    @BindView(R.id.iv_home_pptj)
    ImageView ivPptj;
    @BindView(R.id.tv_jybj)
    TextView tvJybj;
    @BindView(R.id.tv_jybj_remark)
    TextView tvJybjRemark;
    @BindView(R.id.rv_tuijian)
    ScrollRecyclerView rvForyou;
    @BindView(R.id.home_recommandforyou)
    LinearLayout llForyou;
    @BindView(R.id.llJYBJ)
    LinearLayout llJYBJ;
    @BindView(R.id.rvJYBJ)
    ScrollRecyclerView rvJYBJ;
    @BindView(R.id.rv_jx)
    RecyclerView rvMzJx;
    @BindView(R.id.ll_mzjx)
    LinearLayout llMzjx;
    @BindView(R.id.home_rexiao)
    LinearLayout homeRexiao;
    @BindView(R.id.rv_hot)
    RecyclerView hotRecycle;
    @BindView(R.id.tv_mzjx)
    TextView tvMzjx;
    @BindView(R.id.tv_mzjx_remark)
    TextView tvMzjxRemark;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_cptj)
    TextView tvCptj;
    @BindView(R.id.tv_cptj_remark)
    TextView tvCptjRemark;
    @BindView(R.id.rv_home_cptj)
    RecyclerView rvHomeCptj;
    @BindView(R.id.ll_home_cptj)
    LinearLayout llHomeCptj;
    @BindView(R.id.rv_module)
    RecyclerView rvMoudle;
    @BindView(R.id.llHomeToll)
    LinearLayout llHomeToll;
    @BindView(R.id.tv_wntj)
    TextView tvWntj;
    @BindView(R.id.tv_wntj_remark)
    TextView tvWntjRemark;
    @BindView(R.id.ll_jtcb)
    LinearLayout llJtcb;
    @BindView(R.id.tv_jtcb)
    TextView tvJtcb;
    @BindView(R.id.rvJtcb)
    ScrollRecyclerView rvJtcb;
    @BindView(R.id.tv_jtcb_remark)
    TextView tvJtcbRemark;
    @BindView(R.id.home_cjtj)
    LinearLayout homeCjtj;
    @BindView(R.id.rvCJTJ)
    ScrollRecyclerView rvCJTJ;

    /**
     * Holds banner image entries from the "Carousel" array and is handed to the banner by
     * reference in initBanner and getMoudleDta.
     */
    private ArrayList bannerList = new ArrayList();//轮播图
    /**
     * Built from the same "Carousel" array as bannerList, and indexed by banner position in the
     * click handler, where each entry is cast to MineBean.
     */
    private ArrayList bannerOnCLickList = new ArrayList();//轮播点击图
    private ArrayList mMoudleList = new ArrayList();//模块
    private ArrayList mMzJxList = new ArrayList();//每周精选
    /**
     * The list fields below hold MallBean items, as the casts in getHomeData show, and the first
     * item supplies each section's remark text.
     */
    private ArrayList mJybjList = new ArrayList();
    private ArrayList mJtcbList = new ArrayList();
    private ArrayList mHotList = new ArrayList();//热销榜
    private ArrayList mCptjList = new ArrayList();//产品推荐
    private ArrayList mWntjList = new ArrayList();//为你推荐

    private ArrayList mCjList = new ArrayList();


    /**
     * The three link fields are overwritten each time getHomeData meets floor "46", and stay ""
     * and 0 until then.
     */
    private String mLinkUrl = "";
    private String mJumpId = "";
    private int mJumType = 0;


    /**
     * jyBjAdapter and jtcbAdapter are rebuilt on every lazyLoad, while the others are built only
     * while still null.
     */
    private MoudleAdapter moudleAdapter;
    private HotAdapter hotAdapter;
    private MzjxAdapter mzjxAdapter;
    private MzjxAdapter cptjAdapter;
    private JyBjAdapter jyBjAdapter;
    private JyBjAdapter jtcbAdapter;
    private JyBjAdapter wntjAdapter;


    private CjAdapter cjAdapter;

    private HomePresenter homePresenter;

    /**
     * Uses the same span resource for horizontal and vertical gaps, drawn in split_line colour and
     * including the last line; only the "46" product grid uses it.
     */
    private GridManagerDivider getDivider(int res) {
        GridManagerDivider divider =
                new GridManagerDivider.Builder(context)
                        .setHorizontalSpan(res)
                        .setVerticalSpan(res)
                        .setColorResource(R.color.split_line)
                        .setShowLastLine(true)
                        .build();

        return divider;
    }

    /**
     * Called from lazyLoad before postData, so the banner first starts with whatever bannerList
     * holds, empty on a first load, and getMoudleDta restarts it once data arrives.
     */
    private void initBanner() {
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(bannerList);
        //设置banner样式
        banner.setBannerStyle(1);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        //设置点击监听
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The URL check and the type switch below are independent, so one click can go
                // through MessageIntentUtils and then also act on its type.
                if (!((MineBean) bannerOnCLickList.get(position)).getUrl().isEmpty()) {
                    MessageIntentUtils.setIntent(activity, ((MineBean) bannerOnCLickList.get(position)).getUrl());
                }

                // Type 1 opens goods details with the entry's id under "articleid", type 2 hands
                // the id to MessageIntentUtils, and any other type adds nothing further.
                switch (((MineBean) bannerOnCLickList.get(position)).getType()) {
                    case 1://商品
                        startActivity(new Intent(activity, GoodsDetailActivity.class).putExtra("articleid", ((MineBean) bannerOnCLickList.get(position)).getId()));
                        break;
                    case 2:
                        MessageIntentUtils.setIntent(activity, ((MineBean) bannerOnCLickList.get(position)).getId());
                        break;
                }

            }
        });
        banner.setBannerAnimation(Transformer.Default);
        // Waits 5000 ms, that is five seconds, between automatic slides.
        banner.setDelayTime(5000);
        banner.startAutoPlay();
        //开始轮播
        banner.start();
    }

    /**
     * Factory taking no arguments, so the fragment needs no bundle to set up.
     */
    public static HomeFragment instance() {
        return new HomeFragment();
    }


    /**
     * Handles both header clicks in one method, choosing the activity class from the view id.
     */
    @OnClick({R.id.ivMessage, R.id.ll_main_title_search})
    public void onViewClicked(View view) {

        Class target = null;

        switch (view.getId()) {
            case R.id.ivMessage:
                target = XiaoXiActivity.class;
                break;
            case R.id.ll_main_title_search:
                target = SearchGoodsActivity.class;
                break;
            // Returns early so that ToActivity is never called with a null class.
            default:
                return;
        }
        ToActivity(target);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    public void start() {
    }

    /**
     * Called by the presenter to end the pull-to-refresh animation started by a refresh.
     */
    @Override
    public void stop() {
        refreshLayout.finishRefresh();
    }


    /**
     * The first load and every pull-to-refresh both reach the presenter through this method.
     */
    private void postData() {
        homePresenter.home();
    }

    /**
     * Uses the same "articleid" extra key as the banner's type 1 click.
     */
    private void toGoodsDetails(String id) {
        startActivity(new Intent(activity, GoodsDetailActivity.class).putExtra("articleid", id));
    }


    /**
     * All setup runs here rather than in a constructor, so the bound views are available to it.
     */
    @Override
    protected void lazyLoad() {

        //修复沉浸后的添充
        llHomeToll.setPadding(0, AppManager.getAndroidBarHeight(context), 0, 0);
        //添加沉浸式变黑后白偏方案
        AppManager.setBarWhite(activity);

        // A new presenter is created on each call and replaces the previous one used by postData.
        homePresenter = new HomePresenter(this);

        // The user counts as logged in when the stored "id" string is non-empty, and the flag is
        // passed to every product adapter at creation.
        boolean isLogin = !SharedPreferencesUtils.init().getStringVlue("id").isEmpty();

        // The null checks keep adapters across later lazyLoad calls and stop item decorations from
        // being added to the same RecyclerView twice.
        if (cjAdapter == null) {

            cjAdapter = new CjAdapter(getContext(), mCjList);
            rvCJTJ.setLayoutManager(new GridLayoutManager(getContext(), 3));
            rvCJTJ.setAdapter(cjAdapter);

        }
        // Rebuilt on each call, so these two horizontal lists always get the current login flag.
        jyBjAdapter = new JyBjAdapter(getContext(), mJybjList, isLogin);
        rvJYBJ.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvJYBJ.setAdapter(jyBjAdapter);
        rvJYBJ.setHasFixedSize(true);
        rvJYBJ.setNestedScrollingEnabled(false);

        jtcbAdapter = new JyBjAdapter(getContext(), mJtcbList, isLogin);
        rvJtcb.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvJtcb.setAdapter(jtcbAdapter);
        rvJtcb.setHasFixedSize(true);
        rvJtcb.setNestedScrollingEnabled(false);

        //热销榜
        if (hotAdapter == null) {
            hotAdapter = new HotAdapter(getContext(), mHotList, isLogin);
            hotRecycle.setLayoutManager(new GridLayoutManager(context, 2));
            // requireNonNull throws if the fragment has no context at this point.
            hotRecycle.addItemDecoration(new DividerGridItemDecoration(Objects.requireNonNull(getContext())));
            hotRecycle.setAdapter(hotAdapter);
            hotRecycle.setHasFixedSize(true);
            hotRecycle.setNestedScrollingEnabled(false);
        }

        //每周精选
        if (mzjxAdapter == null) {
            mzjxAdapter = new MzjxAdapter(getContext(), mMzJxList, isLogin);
            rvMzJx.setLayoutManager(new GridLayoutManager(context, 3));
            rvMzJx.setAdapter(mzjxAdapter);
            rvMzJx.setHasFixedSize(true);
            rvMzJx.setNestedScrollingEnabled(false);

        }

        //模块
        if (moudleAdapter == null) {
            moudleAdapter = new MoudleAdapter(getContext(), mMoudleList);
            rvMoudle.setHasFixedSize(true);
            rvMoudle.setLayoutManager(new GridLayoutManager(context, 5));
            rvMoudle.setNestedScrollingEnabled(false);
            rvMoudle.setAdapter(moudleAdapter);
        }

        //产品推荐
        if (cptjAdapter == null) {

            cptjAdapter = new MzjxAdapter(getContext(), mCptjList, isLogin);
            rvHomeCptj.setLayoutManager(new GridLayoutManager(context, 3));
            rvHomeCptj.addItemDecoration(getDivider(R.dimen.five));
            rvHomeCptj.setAdapter(cptjAdapter);
            rvHomeCptj.setHasFixedSize(true);
            rvHomeCptj.setNestedScrollingEnabled(false);
        }

        //为你推荐
        if (wntjAdapter == null) {

            wntjAdapter = new JyBjAdapter(getContext(), mWntjList, isLogin);
            rvForyou.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            rvForyou.setAdapter(wntjAdapter);
            rvForyou.setHasFixedSize(true);
            rvForyou.setNestedScrollingEnabled(false);
        }

        //初始化轮播
        initBanner();

        // Runs after every adapter exists, because the data callbacks call notifyDataSetChanged on
        // them without null checks.
        postData();

        // Each refresh sends the same request again, and stop is where the refresh animation is
        // finished.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                postData();
            }
        });

    }


    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Goes through each object in "list" and picks a section by its "FloorId" string; ids not
     * listed are skipped, and a section missing from the reply keeps its old items and visibility.
     * A missing key throws JSONException partway through, so floors already handled stay updated.
     */
    @Override
    public void getHomeData(JSONObject json) throws JSONException {

        JSONArray array = json.getJSONArray("list");

        for (int i = 0; i < array.length(); i++) {

            JSONObject object = array.getJSONObject(i);

            switch (object.getString("FloorId")) {
                // For example, {"FloorId":"43","TypeName":"A","FloorDetail":[]} sets the title to
                // "A", empties mWntjList and hides llForyou.
                case "43":

                    tvWntj.setText(object.getString("TypeName"));

                    mWntjList.clear();
                    mWntjList.addAll(HomeHelper.getWntj(object.getJSONArray("FloorDetail")));

                    // The remark text comes from the first item's module name, and the section is
                    // shown only when the list is non-empty.
                    if (mWntjList.size() > 0) {
                        tvWntjRemark.setText(((MallBean) mWntjList.get(0)).getModulename());
                        llForyou.setVisibility(View.VISIBLE);
                    } else {
                        llForyou.setVisibility(View.GONE);
                    }
                    wntjAdapter.notifyDataSetChanged();
                    break;
                case "44":
                    mCjList.clear();
                    mCjList.addAll(HomeHelper.getCJTJ(object.getJSONArray("FloorDetail")));
                    // This floor has no title text; it loads its "Floor_Img" image into ivPptj and
                    // hides homeCjtj when the list is empty.
                    GlideUtils.setOrAImage(object.getString("Floor_Img"), ivPptj, 3);
                    homeCjtj.setVisibility(mCjList.size() > 0 ? View.VISIBLE : View.GONE);
                    cjAdapter.notifyDataSetChanged();
                    break;
                case "45":
                    tvJtcb.setText(object.getString("TypeName"));
                    mJtcbList.clear();
                    mJtcbList.addAll(HomeHelper.getJTCB(object.getJSONArray("FloorDetail")));

                    if (mJtcbList.size() > 0) {
                        tvJtcbRemark.setText(((MallBean) mJtcbList.get(0)).getModulename());
                        llJtcb.setVisibility(View.VISIBLE);
                    } else {
                        llJtcb.setVisibility(View.GONE);
                    }

                    jtcbAdapter.notifyDataSetChanged();
                    break;
                case "46":
                    tvCptj.setText(object.getString("TypeName"));

                    // getInt throws JSONException if "AndroidLinkType" is missing or not numeric,
                    // which ends the loop.
                    mJumType = object.getInt("AndroidLinkType");

                    mJumpId = object.getString("AndroidLinkUrl");
                    mLinkUrl = object.getString("Link_Url");

                    mCptjList.clear();
                    mCptjList.addAll(HomeHelper.getCptj(object.getJSONArray("FloorDetail")));

                    if (mCptjList.size() > 0) {
                        // This floor and "49" take the remark from the first item's getName, while
                        // the other floors use getModulename.
                        tvCptjRemark.setText(((MallBean) mCptjList.get(0)).getName());
                        llHomeCptj.setVisibility(View.VISIBLE);
                    } else {
                        llHomeCptj.setVisibility(View.GONE);
                    }
                    cptjAdapter.notifyDataSetChanged();
                    break;
                case "48":
                    tvJybj.setText(object.getString("TypeName"));

                    mJybjList.clear();
                    mJybjList.addAll(HomeHelper.getJYBJ(object.getJSONArray("FloorDetail")));
                    if (mJybjList.size() > 0) {
                        tvJybjRemark.setText(((MallBean) mJybjList.get(0)).getModulename());
                        llJYBJ.setVisibility(View.VISIBLE);
                    } else {
                        llJYBJ.setVisibility(View.GONE);
                    }

                    jyBjAdapter.notifyDataSetChanged();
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
                case "49":
                    tvMzjx.setText(object.getString("TypeName"));
                    mMzJxList.clear();
                    mMzJxList.addAll(HomeHelper.getMZJX(object.getJSONArray("FloorDetail")));
                    if (mMzJxList.size() > 0) {
                        tvMzjxRemark.setText(((MallBean) mMzJxList.get(0)).getName());
                        llMzjx.setVisibility(View.VISIBLE);
                    } else {
                        llMzjx.setVisibility(View.GONE);
                    }
                    mzjxAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Reads "AppModul" and "Carousel" from the "list" object and refills the module grid and both
     * banner lists.
     */
    @Override
    public void getMoudleDta(JSONObject json) throws JSONException {

        mMoudleList.clear();
        mMoudleList.addAll(HomeHelper.getMoudle(json.getJSONObject("list").getJSONArray("AppModul")));

        // Setting the same adapter again makes the module grid rebind all of its items.
        rvMoudle.setAdapter(moudleAdapter);

        bannerList.clear();
        bannerList.addAll(HomeHelper.getBannerDatas(json.getJSONObject("list").getJSONArray("Carousel")));

        bannerOnCLickList.clear();
        // Built from the same array as bannerList, so the entry for a clicked position is read
        // from this list.
        bannerOnCLickList.addAll(HomeHelper.getBannerClickDatas(json.getJSONObject("list").getJSONArray("Carousel")));

        // Passes the refilled list again and restarts the banner so the new images are shown.
        banner.setImages(bannerList);
        banner.start();

    }

    /**
     * Shows the presenter's message to the user as a toast.
     */
    @Override
    public void error(String message) {
        ShowUtils.showToast(message);
    }
}
