/*
 * Shows one product's detail screen, taking the product id from the launching intent and asking
 * the presenter for its data. Presenter callbacks fill this activity's fields in a fixed chain:
 * getData stores the product and requests promotion data, and getProData then builds the product
 * tab from everything gathered. Tab clicks swap the fragment in the frame and pass it these fields
 * as arguments. Favorite, arrival-reminder and add-to-cart clicks go back through the presenter,
 * and their callbacks update the favorite icon or show toasts. Scroll events show or hide a
 * back-to-top button.
 */
package com.fenbemex.view.goods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.base.BaseFragment;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.bean.goods.GoodsDetailBean;
import com.fenbemex.fragment.DetailOfGoodsFragment;
import com.fenbemex.fragment.EvaluateFragment;
import com.fenbemex.fragment.v2.GoodsFragment;
import com.fenbemex.internet.iview.GoodsDetailsView;
import com.fenbemex.internet.presenter.GoodsDetailsPresenter;
import com.fenbemex.view.main.HomeActivity;
import com.fenbemex.view.main.XiaoXiActivity;
import com.fenbemex.view.mine.MyCollectionActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.ActivityManager;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.MyScrollView;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends BaseActivity implements GoodsDetailsView, MyScrollView.OnScrollListener {

    /**
     * ButterKnife fills these views in onCreate, and the binding class sets them back to null in
     * unbind, so they can be used only between those two points.
     */
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.gooddetail_fragment)
    FrameLayout gooddetailFragment;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.gooddetail_shoucang)
    TextView gooddetailShoucang;
    /**
     * Bottom action bar holding the add-to-cart and favorite controls; it is hidden when the user
     * is not logged in and while the evaluate or detail tab is shown.
     */
    @BindView(R.id.linearBottom)
    LinearLayout linearLayout;
    @BindView(R.id.tv_addshopcart)
    TextView tvAddShopcart;
    @BindView(R.id.button)
    FloatingActionButton button;
    @BindView(R.id.abl_toll)
    AppBarLayout appBarLayout;

    /**
     * Replaced by a new instance each time tab 0 is shown; addShopCart reads the entered price and
     * quantity from it, and while it is still null that read lands in addShopCart's outer catch.
     */
    private GoodsFragment goodsFragment = null;
    private FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Image URLs from ImgList, cleared and refilled on each getData.
     */
    private List baList = new ArrayList();
    /**
     * Only changed in getData, where it is lowered to the stock kc whenever kc is smaller.
     */
    private int kxKC;
    /**
     * Purchase limit that addShopCart checks; it is set to -1 when no limit applies.
     */
    private int kxNum;
    /**
     * Quantity of the latest add attempt, repeated in the toast from add.
     */
    private float mBuyNum = 0;
    /**
     * After getData this holds Fabh, which is sent to getPromData and addGoods.
     */
    private String mCxId = "";
    /**
     * True when stock kc is zero or less; the bottom button then requests an arrival reminder
     * instead of adding to the cart.
     */
    private boolean isTjdhtx=false;

    private GoodsDetailsPresenter presenter;
    /**
     * Six GoodsDetailBean rows in a fixed order; addShopCart reads index 5 as the 中包装 value.
     */
    private List list = new ArrayList();
    private String goodsName = "";
    private String price = "";
    private String goodsid = "";
    private String smContent = "";
    private String cxPrice = "";
    private String cxType = "";
    private String describe = "";
    private String startTime;
    private String webTime;
    private String endTime;
    private int kc = 0;
    /**
     * "0" means the product is not a favorite; otherwise it is the id passed to delCollect.
     */
    private String mCollectId = "";
    /**
     * "Y" blocks adding to the cart; optString gives an empty string when the key is absent.
     */
    private String goodsXg = "";
    private String mShowKC="";
    private String mGoodsGg;
    private boolean isShoucang=false;
    /**
     * Both icons are loaded on first use by initShouCang and reused afterwards.
     */
    private Drawable drawableTop2;
    private Drawable drawableTop;

    /**
     * 加入购物车
     */
    private void addShopCart() {
        // Any exception in here, such as a missing fragment, a bad list entry or a non-numeric
        // 中包装, closes the loading dialog and shows one generic toast.
        try {
            if (goodsXg.equals("Y")){
                ShowUtils.showToast("此商品限购");
                return;
            }
            mBuyNum = 0;
            String mAddPrice = goodsFragment.mAddPrice;
            // Returns silently, with no toast, while AppManager.isPost is set.
            if (AppManager.isPost) {
                return;
            }
            try {
                // The entered price must parse and be no lower than the fragment's price: 9.5
                // against 10 is refused, and text such as "abc" shows the not-a-number toast.
                float num = Float.parseFloat(mAddPrice);
                float mP = Float.parseFloat(goodsFragment.mPrice);
                if (num < mP) {
                    ShowUtils.showToast(num + "价格不能低于原价　" + mP);
                    return;
                }
            } catch (NumberFormatException e) {
                ShowUtils.showToast(mAddPrice+"　不是一个数字");
                return;
            }
            mBuyNum = goodsFragment.getBuyNum();
            // With no promotion type, a 品牌 promotion or no positive limit, kxNum becomes -1 and
            // the limit check is skipped. Otherwise, for example, 6 against a limit of 5 is
            // refused.
            if (cxType.isEmpty() || cxType.equals("品牌") || kxNum <= 0) {
                kxNum = -1;
            } else if (mBuyNum > kxNum) {
                ShowUtils.showToast("购买数量超出可够买数量");
                return;
            }
            // Zero is checked only after the limit, so it is rejected even when no limit applies.
            if (mBuyNum == 0) {
                ShowUtils.showToast("数量不能为0");
                return;
            }
            if (mBuyNum>kc){
                // This branch runs only when the quantity exceeds the stock in kc. It subtracts
                // one 中包装 step (entry 5 of list), undoing the rounding up past the stock.
                mBuyNum-=Float.parseFloat(((GoodsDetailBean)list.get(5)).getValue());
            }
            // The reply arrives in add on success or in add_error on failure.
            presenter.addGoods(goodsid, mCxId, "APP", mBuyNum);
        } catch (Exception e) {
            dismissLoadingDialog();
            ShowUtils.showToast("加入购物车时出现错误！");
        }
    }

    /**
     * 通过Frafment类型初始化界面数据
     */
    private void initFragmentData(Fragment fragment) {
        // The product fragment gets every stored field plus mShowKC under "Inventory"; any other
        // fragment gets only smContent under "content". commitAllowingStateLoss lets this run even
        // after the activity's state has been saved, at the cost of that change possibly being
        // lost.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        String content = "content";
        String cont = smContent;
        // Reference comparison: only the current goodsFragment instance takes the full branch.
        if (fragment == goodsFragment) {
            // ArrayList implements Serializable, which is what makes these casts succeed.
            bundle.putSerializable("list", (Serializable) list);
            bundle.putSerializable("balist", (Serializable) baList);
            bundle.putString("name", goodsName);
            bundle.putString("price", price);
            bundle.putString("startTime", startTime);
            bundle.putString("endTime", endTime);
            bundle.putString("webTime", webTime);
            bundle.putString("cxPrice", cxPrice);
            bundle.putString("cxType", cxType);
            bundle.putInt("kxNum", kxNum);
            bundle.putInt("kxKC", kxKC);
            bundle.putInt("kc",kc);
            bundle.putString("gg",mGoodsGg);
            bundle.putString("describe", describe);
            bundle.putString("Limit", goodsXg);
            content = "Inventory";
            cont = mShowKC;
        }
        bundle.putString(content, cont);
        fragment.setArguments(bundle);
        transaction.replace(R.id.gooddetail_fragment, fragment);
        transaction.commitAllowingStateLoss();
    }

    private void initShouCang() {
        // Each icon is loaded once, then the icon and label are picked by isShoucang.
        if (drawableTop2 == null) {
            drawableTop2 = getResources().getDrawable(R.drawable.ic_favorite_border_grey_800_24dp);
        }
        if (drawableTop == null) {
            drawableTop = getResources().getDrawable(R.drawable.ic_favorite_red_400_24dp);
        }
        if (isShoucang){
            gooddetailShoucang.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
            gooddetailShoucang.setText("已收藏");
        }else{
            gooddetailShoucang.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop2, null, null);
            gooddetailShoucang.setText("收藏");
        }
    }

    /**
     * 初始化数据
     */
    private void initView() {
        // Logged-out users never see the bottom bar on open; tapping tab 0 only shows it again
        // when logged in.
        if (!SharedPreferencesUtils.init().isLogin()) {
            linearLayout.setVisibility(View.GONE);
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationIcon(R.drawable.ic_back_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle1.setText("商品");
        tvTitle2.setText("评价");
        tvTitle3.setText("详情");
        // The id comes from the "articleid" extra; refresh starts the getData to getProData chain
        // that eventually shows tab 0.
        goodsid = getIntent().getStringExtra("articleid");
        refresh();
    }

    /**
     * 设置顶部导航字体色
     */
    private void setColor(int num) {
        // The selected tab gets titlecolor and the other two gray; any other number leaves the
        // colors unchanged.
        switch (num) {
            case 0:
                tvTitle1.setTextColor(getResources().getColor(R.color.titlecolor));
                tvTitle2.setTextColor(getResources().getColor(R.color.gray));
                tvTitle3.setTextColor(getResources().getColor(R.color.gray));
                break;
            case 1:
                tvTitle1.setTextColor(getResources().getColor(R.color.gray));
                tvTitle2.setTextColor(getResources().getColor(R.color.titlecolor));
                tvTitle3.setTextColor(getResources().getColor(R.color.gray));
                break;
            case 2:
                tvTitle1.setTextColor(getResources().getColor(R.color.gray));
                tvTitle2.setTextColor(getResources().getColor(R.color.gray));
                tvTitle3.setTextColor(getResources().getColor(R.color.titlecolor));
                break;
        }
    }

    /**
     * 设置显示Fragment
     */
    private void setFragment(int num) {
        setColor(num);
        switch (num) {
            case 0:
                // Before getData has filled list, tab 0 only recolors the titles and keeps the
                // current fragment.
                if (list.size() > 0) {
                    goodsFragment = GoodsFragment.instance();
                    initFragmentData(goodsFragment);
                }
                break;
            case 1:
                // The evaluation tab needs only the product id.
                EvaluateFragment evaluateFragment = new EvaluateFragment();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putString("id", goodsid);
                evaluateFragment.setArguments(bundle);
                transaction.replace(R.id.gooddetail_fragment, evaluateFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 2:
                // The detail tab receives smContent under "content" via initFragmentData.
                DetailOfGoodsFragment detailOfGoodsFragment = new DetailOfGoodsFragment();
                initFragmentData(detailOfGoodsFragment);
                break;
        }
    }

    @Override
    public void add(JSONObject object) throws JSONException {
        // mBuyNum is a float, so a quantity of 2 appears as "数量：2.0," followed by the server
        // message.
        String message =  object.getString("message");
        ShowUtils.showToast("数量：" + mBuyNum + "," + message);
    }

    @Override
    public void addCollect(JSONObject object) {
        // Reloads the product so that mCollectId picks up the new favorite id needed by
        // delCollect. The reload also runs getProData again, which redraws tab 0.
        presenter.getData(goodsid);
        isShoucang=true;
        initShouCang();
    }

    @Override
    public void addDhtx(JSONObject object) throws JSONException {
        ShowUtils.showToast(object.getString("message"));
    }

    @Override
    public void add_error(String error) {
        ShowUtils.showToast(error);
    }

    @Override
    public void delCollect(JSONObject object) {
        // Updates only local state; mCollectId keeps its old value until the next getData.
        isShoucang=false;
        initShouCang();
    }

    @Override
    public void error(String error) {
        ShowUtils.showToast(error);
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        // Uses only the first entry of "list" and the first entry of its "GoodsInfo". Missing keys
        // or empty arrays throw JSONException to the caller.
        JSONArray array = object.getJSONArray("list");
        JSONObject object1 = array.getJSONObject(0);
        array = object1.getJSONArray("GoodsInfo");
        JSONObject info = array.getJSONObject(0);
        list.clear();
        goodsName = info.getString("Sub_Title");
        price = info.getString("Price");
        // The stock read here also drives isTjdhtx and the kxKC clamp below; the string held in
        // mCxId at this point is replaced by Fabh further down.
        kc = info.getInt("Stock_Quantity");
        mCxId = info.getString("Stock_Quantity");
        mCollectId=info.getString("CollectId").trim();
        cxPrice = info.getString("ProposalPrice").toString();
        goodsXg=info.optString("Limit");
        mGoodsGg=info.getString("Drug_Spec");
        mShowKC=info.getString("Inventory");
        // Zero or negative stock switches the button's background and label to reminder mode;
        // positive stock restores add-to-cart.
        isTjdhtx=kc<=0;
        tvAddShopcart.setBackgroundResource(isTjdhtx?R.color.lvse:R.color.hongse);
        tvAddShopcart.setText(isTjdhtx?"到货提醒":"加入购物车");
        // A value of "0" leaves isShoucang as it was, so only a favorite id sets it here.
        if (!mCollectId.equals("0")){
            isShoucang=true;
            initShouCang();
        }
        if (kc < kxKC) {
            kxKC = kc;
        }

        mCxId = info.getString("Fabh");
        // These rows are added in a fixed order; index 5 (中包装) is read by addShopCart.
        list.add(new GoodsDetailBean("生产厂家", info.getString("Drug_Factory")));
        list.add(new GoodsDetailBean("批准文号", info.getString("ApprovalNumber")));
        list.add(new GoodsDetailBean("单位", info.getString("Package_Unit")));
        list.add(new GoodsDetailBean("有效期至", info.getString("Valdate")));
        list.add(new GoodsDetailBean("件装量", String.valueOf(info.getLong("Big_Package"))));
        list.add(new GoodsDetailBean("中包装", String.valueOf(info.getString("Min_Package"))));

        JSONArray jsonArray = info.getJSONArray("ImgList");
        baList.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            baList.add(jsonArray.getJSONObject(i).getString("ImgUrl"));
        }
        // Chains the promotion request, whose callback getProData builds tab 0.
        presenter.getPromData(mCxId,goodsid);
        smContent =info.getString("Content");
    }

    @Override
    public void getProData(JSONObject object) throws JSONException {
        // Only the first promotion entry is used. When the array is empty, describe is cleared but
        // the dates and cxType keep their earlier values.
        JSONArray array = object.getJSONArray("message");
        describe = "";
        if (array.length() > 0) {
            JSONObject jsonObject = array.getJSONObject(0);
            describe += jsonObject.getString("Describe");
            startTime = jsonObject.getString("StartDate");
            webTime = jsonObject.getString("WebTime");
            endTime = jsonObject.getString("EndDate");
            cxType = jsonObject.getString("Fabs");
        }
        // Every call shows tab 0 again, including after the reload that addCollect triggers.
        setFragment(0);
    }

    @OnClick({R.id.gooddetail_shoucang, R.id.button, R.id.tv_addshopcart, R.id.tv_title1, R.id.tv_title2, R.id.tv_title3,R.id.gooddetail_shopcart})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button:
                scrollView.smoothScrollTo(0, 0);
                break;
            case R.id.tv_title1:
                // Tab 0 restores the bottom bar only for a logged-in user; tabs 1 and 2 always
                // hide it.
                if (SharedPreferencesUtils.init().isLogin()) {
                    linearLayout.setVisibility(View.VISIBLE);
                }
                setFragment(0);
                break;
            case R.id.tv_title2:
                linearLayout.setVisibility(View.GONE);
                setFragment(1);
                break;
            case R.id.tv_title3:
                linearLayout.setVisibility(View.GONE);
                setFragment(2);
                break;
            case R.id.gooddetail_shoucang:
                // Toggles the favorite: removal uses the favorite id, while adding uses the
                // product id.
                if (isShoucang){
                    presenter.delCollect(mCollectId);
                }else{
                    presenter.addCollect(goodsid);
                }
                break;
            case R.id.tv_addshopcart:
                // Out of stock requests an arrival reminder; otherwise the full add-to-cart checks
                // run.
                if (isTjdhtx){
                    presenter.addDhtx(goodsid);
                }else
                addShopCart();
                break;
            case R.id.gooddetail_shopcart:
                // Closes any open HomeActivity and InquireGoodsActivity, then opens HomeActivity
                // with "mine" set to "3" and closes this screen.
                ActivityManager.finishActivity(HomeActivity.class);
                ActivityManager.finishActivity(InquireGoodsActivity.class);
                Intent intent1 = new Intent(AppManager.activity, HomeActivity.class);
                intent1.putExtra("mine", "3");
                startActivity(intent1);
                finish();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: views exist only after setContentView, fields only after bind, and
        // the presenter must exist before initView, because initView calls refresh.
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        // Pads the app bar by the status bar height.
        appBarLayout.setPadding(0, AppManager.getAndroidBarHeight(this), 0, 0);
        AppManager.setBarWhite(this);
        presenter = new GoodsDetailsPresenter(this);
        initView();
        scrollView.setOnScrollListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_gooddetail_gray, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home and member items fall out of the switch to finish(), so this screen closes. The
        // collection and message items return early and keep it open.
        switch (item.getItemId()) {
            case R.id.action_shouye:
                ActivityManager.finishActivity(HomeActivity.class);
                ActivityManager.finishActivity(InquireGoodsActivity.class);
                ToActivity(HomeActivity.class);
                break;
            case R.id.action_huiyuan:
                ActivityManager.finishActivity(HomeActivity.class);
                ActivityManager.finishActivity(InquireGoodsActivity.class);
                Intent intent = new Intent(this, HomeActivity.class);
                // Same as the cart shortcut in onClick, but with "mine" set to "4" and without
                // finishing here; the finish() after the switch closes this screen.
                intent.putExtra("mine", "4");
                startActivity(intent);
                break;
            case R.id.action_shoucang:
                ToActivity(MyCollectionActivity.class);
                return true;
            case R.id.action_xiaoxi:
                ToActivity(XiaoXiActivity.class);
                return true;
            default:
                return true;
        }
        finish();
        return true;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onScroll(int scrollY) {
        // canScrollVertically(-1) is false at the very top, so the back-to-top button is hidden
        // there and shown anywhere below.
        if (!scrollView.canScrollVertically(-1)){
            button.setVisibility(View.GONE);
        }else{
            button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void start() {
        // start and stop show and close the shared Loading indicator.
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }

    /**
     * Re-requests the product, which reruns the getData to getProData chain and rebuilds tab 0.
     */
    public void refresh() {
        presenter.getData(goodsid);
    }
}
