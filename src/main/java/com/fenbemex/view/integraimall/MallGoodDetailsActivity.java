/*
 * Shows one integral-mall item and lets the user either add it to the cart or redeem it at once.
 * onCreate reads the goods id from the Intent and sets a refresh listener that asks
 * JFGoodsDetailsPresenter for the item. The presenter answers through the JFGoodsDetailsView
 * callbacks: getData fills goodDetailList at fixed positions, sets the stock limit kc and builds
 * the banner. The quantity and submit buttons read the count from the text field and check it
 * against kc before calling presenter.add. The add callback then toasts the server message, or,
 * when the redeem button set isChange, opens MallSettlementActivity with the order.
 */
package com.fenbemex.view.integraimall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.common.GlideImageLoader;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.bean.integralMall.ShopcartBean;
import com.fenbemex.internet.iview.JFGoodsDetailsView;
import com.fenbemex.internet.presenter.JFGoodsDetailsPresenter;
import com.alrabex.banner.Banner;
import com.alrabex.banner.Transformer;
import com.alrabex.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.image_dialog.ShowImagesDialog;

/**
 * 积分商城-商品详情Activity
 */
public class MallGoodDetailsActivity extends BaseActivity implements JFGoodsDetailsView {

    @BindView(R.id.title_bar_back)
    ImageView titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_bart_relative)
    RelativeLayout titleBartRelative;
    @BindView(R.id.mall_gooddetails_img)
    Banner banner;
    @BindView(R.id.mall_home_gooddetail_goodname)
    TextView tvGoodDetailName;
    @BindView(R.id.mall_home_gooddetail_gg)
    TextView tvGoodDetailGg;
    @BindView(R.id.mall_home_gooddetail_jifen)
    TextView tvGoodDetailJf;
    @BindView(R.id.mall_home_gooddetail_kc)
    TextView tvGoodDetailKc;
    @BindView(R.id.mall_home_gooddetail_num)
    EditText edGoodDetailNum;
    @BindView(R.id.mall_home_gooddetail_divder)
    ImageView ivGoodDetailDiver;
    @BindView(R.id.mall_home_gooddetail_add)
    ImageView ivGoodDetailAdd;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private JFGoodsDetailsPresenter presenter;      //商品详情 Presenter
    private int goodnum = 1;                        //商品数量
    /**
     * Image URLs for the banner. Each initBanner run refills it with the single picture at
     * goodDetailList index 9, and the same list goes to the full-screen image dialog.
     */
    private List baList = new ArrayList<>();
    /**
     * Label/value pairs that getData adds in a fixed order, which the rest of the class reads by
     * index: 3 is the points needed, 5 the stock, 6 the name, 7 the spec and 9 the image URL.
     */
    private List goodDetailList = new ArrayList<>();//商品详细数据
    /**
     * Upper bound for the quantity. It stays null until getData loads a non-empty stock value, and
     * while it is null the plus, add-to-cart and redeem buttons only show the low-stock toast.
     */
    private BigDecimal kc;
    /**
     * onCreate replaces this with the "goodsid" Intent extra, which is null when the extra is
     * absent. The value is passed unchanged to both presenter calls.
     */
    private String goodsid = "";

    private PerfectAdapter goodDetailAdapter;
    /**
     * Holds the one bean sent to MallSettlementActivity under "shopgoods". It is cleared before
     * each redeem, so it carries a single entry.
     */
    private List goodList = new ArrayList<>();
    /**
     * Goods type from the response, compared with IntegMallHomeActivity.JFCJ and JFDH to choose
     * the stock display and whether the quantity can change.
     */
    private String gType;
    /**
     * Set just before presenter.add so that the later add callback knows which button started the
     * request: true for redeem, false for add-to-cart.
     */
    private boolean isChange=false;

    /**
     * Reads index 9 of goodDetailList, so it must run after getData has filled the list; getData
     * calls it last in its UI-thread block.
     */
    private void initBanner() {
        baList.clear();
        baList.add(((ShopcartBean) goodDetailList.get(9)).getValue());
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(baList);
        //设置banner样式
        banner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        // Tapping any banner page opens the same image list in a dialog attached to
        // AppManager.activity.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                ShowImagesDialog showImagesDialog = new ShowImagesDialog(AppManager.activity, baList);
                showImagesDialog.show();
            }
        });
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        banner.startAutoPlay();
    }

    /**
     * Sets up the title bar and shows the starting count of 1 before any data arrives.
     */
    private void initView() {
        titleBarBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));
        titleBartRelative.setBackgroundResource(R.drawable.bk_shixin_jianbian_fromred_toorange);
        titleBarTitle.setText("商品详情");
        edGoodDetailNum.setText(String.valueOf(goodnum));
    }

    /**
     * Returns the trimmed number typed in the field. Text that is not an int, such as an empty
     * field or "abc", is replaced on screen by the last good count, and that count is returned.
     * Example: with goodnum 2 and the field showing "abc", it returns 2 and the field shows "2".
     */
    private int readGoodNum() {
        try {
            return Integer.parseInt(edGoodDetailNum.getText().toString().trim());
        } catch (NumberFormatException e) {
            edGoodDetailNum.setText(String.valueOf(goodnum));
            return goodnum;
        }
    }

    /**************************************************Events***********************************************************/
    @OnClick({R.id.title_bar_back, R.id.mall_home_gooddetail_divder, R.id.mall_home_gooddetail_add,
            R.id.mall_home_gooddetail_addcart, R.id.mall_home_gooddetail_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.mall_home_gooddetail_divder:
                // The count is re-read from the field because the user can type into it. Text that
                // does not parse as an int keeps the previous count.
                goodnum = readGoodNum();
                // This button never takes the count below 1: "5" becomes 4 and "1" stays 1.
                if (goodnum >= 2) {
                    goodnum--;
                }
                edGoodDetailNum.setText(String.valueOf(goodnum));
                break;
            case R.id.mall_home_gooddetail_add:
                goodnum = readGoodNum();
                // The test is strictly below kc so one step cannot pass the stock. With kc 3, "2"
                // becomes 3, while "3" stays 3 and shows the toast.
                if (kc != null && goodnum < kc.intValue()) {
                    goodnum++;
                } else {
                    ShowUtils.showToast("库存不足！");
                }
                edGoodDetailNum.setText(String.valueOf(goodnum));
                break;
            case R.id.mall_home_gooddetail_addcart:
                /**************************加入购物车功能**********************************/
                goodnum = readGoodNum();
                // Unlike the plus button, this allows a count equal to the stock, so with kc 3 a
                // count of 3 is sent.
                if (kc!=null&&goodnum <= kc.intValue()) {
                    isChange=false;
                    presenter.add(goodsid, goodnum);

                } else {
                    ShowUtils.showToast("库存不足噢！");
                }
                break;
            case R.id.mall_home_gooddetail_change://立即兑换的功能


                goodnum = readGoodNum();
                // Same check as add-to-cart. Only isChange differs, and it makes the add callback
                // open settlement instead of showing a toast.
                if (kc!=null&&goodnum <= kc.intValue()) {
                    isChange=true;
                    presenter.add(goodsid, goodnum);
                } else {
                    ShowUtils.showToast("库存不足噢！");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_good_details);
        ButterKnife.bind(this);

        initView();

        //获取传递过来的商品id值的方法
        Intent intent = getIntent();
        goodsid = intent.getStringExtra("goodsid");
        presenter = new JFGoodsDetailsPresenter(this);
        // Every pull reloads the item with the same id, and getData rebuilds the list and views
        // each time. The autoRefresh below fires this listener once to make the first load.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getData(goodsid);
            }
        });

        // 自动刷新
        refreshLayout.autoRefresh();

    }

    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
        // Also ends the refresh animation started by autoRefresh or by a pull.
        refreshLayout.finishRefresh();
    }

    @Override
    public void error(String error) {
        ShowUtils.showToast(error);
    }

    @Override
    public void getData(final JSONObject response) throws JSONException {
        // Only the first element of "data" is used. A missing key or an empty array makes org.json
        // throw JSONException.
        JSONObject object = (JSONObject) response.getJSONArray("data").get(0);

        goodDetailList.clear();
        // Index 0 always holds an empty manufacturer value. The order of these adds defines the
        // indices read in run(), initBanner and add.
        goodDetailList.add(new ShopcartBean("生产厂家", ""));
        goodDetailList.add(new ShopcartBean("商品编号", object.getString("goodscode").trim()));
        goodDetailList.add(new ShopcartBean("所属分类", object.getString("floottype").trim()));
        goodDetailList.add(new ShopcartBean("所需积分", object.getString("integral").trim()));
        goodDetailList.add(new ShopcartBean("市场价格", object.getString("price").trim()));
        goodDetailList.add(new ShopcartBean("库存数量", object.getString("quantity").trim()));
        goodDetailList.add(new ShopcartBean("商品名称", object.getString("goodsname").trim()));
        goodDetailList.add(new ShopcartBean("商品规格", object.getString("drug_spec").trim()));
        goodDetailList.add(new ShopcartBean("包装单位", object.getString("package_unit").trim()));
        goodDetailList.add(new ShopcartBean("商品图片", object.getString("img_url").trim()));
        gType = object.getString("goodstype").trim();
        // The view updates are posted to the UI thread because Android views may only be touched
        // there. The runnable reads goodDetailList and gType, which are set before it is posted.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvGoodDetailName.setText(((ShopcartBean) goodDetailList.get(6)).getValue());
                tvGoodDetailGg.setText("规格：" + ((ShopcartBean) goodDetailList.get(7)).getValue());
                tvGoodDetailJf.setText("所需积分：" + ((ShopcartBean) goodDetailList.get(3)).getValue());
                // When the stock text is empty, kc keeps its earlier value, which is null on the
                // first load. JFCJ goods get a fixed limit of 10000 and a "plenty in stock" label.
                // Other goods parse the stock string: "25" gives kc 25 and the label "库存：25".
                if (!((ShopcartBean) goodDetailList.get(5)).getValue().isEmpty()) {
                    if (gType.equals(IntegMallHomeActivity.JFCJ)){
                        kc=new BigDecimal(10000);
                        tvGoodDetailKc.setText("库存充足");
                    }else{
                        kc = new BigDecimal(((ShopcartBean) goodDetailList.get(5)).getValue());
                        tvGoodDetailKc.setText("库存：" + kc.intValue());
                    }
                }
                // JFDH goods are limited to one piece. The plus and minus buttons are hidden and
                // the field is locked at "1", so readGoodNum yields 1.
                if (gType.equals(IntegMallHomeActivity.JFDH)){
                    ivGoodDetailDiver.setVisibility(View.GONE);
                    ivGoodDetailAdd.setVisibility(View.GONE);
                    edGoodDetailNum.setEnabled(false);
                    edGoodDetailNum.setText("1");
                }
                initBanner();

            }
        });
    }

    @Override
    public void add(JSONObject response) throws JSONException {
        if (isChange){
            Bundle bundle = new Bundle();
            bundle.putString("shl",""+goodnum);
            bundle.putString("goodsid", goodsid);
            // Total points are the unit points times the count: "50" and a count of 3 give "150".
            // The unit value must parse as an int.
            bundle.putString("totaljf", ""+ Integer.parseInt(((ShopcartBean) goodDetailList.get(3)).getValue())*goodnum);
            goodList.clear();
            ShopcartBean bean = new ShopcartBean();
            bean.setGoodimg(((ShopcartBean) goodDetailList.get(9)).getValue());
            bean.setGoodname(((ShopcartBean) goodDetailList.get(6)).getValue());
            bean.setGoodnum(goodnum+"");
            bean.setJf(((ShopcartBean) goodDetailList.get(3)).getValue() + "积分");
            goodList.add(bean);

            bundle.putSerializable("shopgoods", (Serializable)goodList);
            Intent intent = new Intent(this, MallSettlementActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }else {
            // For add-to-cart, the message in data[0] of the server response is shown as the
            // result.
            ShowUtils.showToast(response.getJSONArray("data").getJSONObject(0).getString("message"));
        }


    }

    @Override
    public void addError(String error) {

    }
}
