/*
 * Shows a two-column grid of products for the title and flag passed in the launching Intent.
 * onCreate reads the "title" and "flag" extras, builds both presenters, and sets up an adapter
 * over the shared mList before getPostData sends one request chosen by the flag. Results arrive
 * through getData or getDruData, which refill mList and either show the grid or an empty state.
 * The error callback shows an error state instead. Tapping a product opens GoodsDetailActivity
 * with its article id.
 */
package com.fenbemex.view.explosiveproducts;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.bean.goods.MallBean;
import com.fenbemex.helper.PromotionHelper;
import com.fenbemex.internet.iview.DiscountView;
import com.fenbemex.internet.iview.DrugView;
import com.fenbemex.internet.presenter.DrugstorePresenter;
import com.fenbemex.internet.presenter.PromotionPresenter;
import com.fenbemex.view.goods.GoodsDetailActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.MultiStateView;

public class MoreExplosiveproActivity extends BaseActivity implements DiscountView, DrugView{

    @BindView(R.id.rv_moreproduct)
    RecyclerView rvMoreproduct;
    @BindView(R.id.msv_moregoods)
    MultiStateView msvMoreGoods;
    private PromotionPresenter proPresenter;
    private DrugstorePresenter druPresenter;
    private PerfectAdapter moreAdapter;
    /**
     * mTitle serves as the toolbar title, as the query for both requests, and as part of the
     * empty-state message.
     */
    private String mTitle="";
    /**
     * 1 requests through the promotion presenter and 2 through the drug presenter. Any other
     * value, including the default 0 when the extra is absent, sends no request.
     */
    private int mFlag=0;
    /**
     * The adapter holds this very list, so callbacks must change it in place and notify rather
     * than replace it.
     */
    private ArrayList mList =new ArrayList();

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    //数据请求
    private void getPostData() {
        // For example, flag 2 with title "A" calls druPresenter.getData("A", 0). Flag 1 first
        // passes the title through PromotionHelper.char3Letter and passes 20 as the last argument.
        switch (mFlag){
            case 1:
                proPresenter.getData("",PromotionHelper.char3Letter(mTitle), 20);
                break;
            case 2:
                druPresenter.getData(mTitle,0);
                break;
        }
    }

    @Override
    public void error(String err) {
        // Errors reuse the no-button state 2 used for empty results, with the error image and
        // message.
        msvMoreGoods.setImageAndButton(R.mipmap.error,err);
        msvMoreGoods.setNoButtonViewState(2);
    }

    @Override
    public void getData(JSONObject joData) throws JSONException {
        // Clearing first makes each response replace the previous items instead of appending to
        // them.
        mList.clear();
        // Only the first element of "list" is read. A missing "list" or "PromList" key throws
        // JSONException, which propagates to the caller.
        JSONArray list=joData.getJSONArray("list");
        if (list.length()>0){
            mList.addAll(PromotionHelper.getPromotionMoreData(list.getJSONObject(0).getJSONArray("PromList")));
        }
        if (mList.size()>0){
            // State 0 shows the content, the grid here.
            msvMoreGoods.setViewState(0);
            moreAdapter.notifyDataSetChanged();
        }else {
            msvMoreGoods.setImageAndButton(R.drawable.novalue,"没有"+mTitle+"数据");
            msvMoreGoods.setNoButtonViewState(2);
        }
    }

    @Override
    public void getDruData(JSONObject joData) throws JSONException {
        // This mirrors getData except that items are built by PromotionHelper.getDruMoreData.
        mList.clear();
        JSONArray list=joData.getJSONArray("list");
        if (list.length()>0){
            mList.addAll(PromotionHelper.getDruMoreData(list.getJSONObject(0).getJSONArray("PromList")));
        }
        if (mList.size()>0){
            msvMoreGoods.setViewState(0);
            moreAdapter.notifyDataSetChanged();
        }else {
            msvMoreGoods.setImageAndButton(R.drawable.novalue,"没有"+mTitle+"数据");
            msvMoreGoods.setNoButtonViewState(2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_explosivepro);
        ButterKnife.bind(this);
        // If the extra is absent, getStringExtra returns null and replaces the empty-string
        // default.
        mTitle=getIntent().getStringExtra("title");
        mFlag=getIntent().getIntExtra("flag",0);
        setToolBar(mTitle);
        proPresenter=new PromotionPresenter(this);
        druPresenter=new DrugstorePresenter(this);
        // setData casts every element to MallBean, so both PromotionHelper converters must fill
        // mList with MallBean items.
        moreAdapter=new PerfectAdapter(activity,R.layout.item_explosiveproduct,mList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object o) {
                final MallBean bean= (MallBean) o;
                GlideUtils.setImage(bean.getImgname(),viewholder.getView(R.id.adapter_explosive_img),true);
                viewholder.setText(R.id.adapter_explosive_goodname,bean.getShmc());

                TextView cd=viewholder.getView(R.id.adapter_explosive_cd);
                TextView gg=viewholder.getView(R.id.adapter_explosive_gg);
                TextView hdprice=viewholder.getView(R.id.adapter_explosive_hdjiage);
                TextView yprice=viewholder.getView(R.id.adapter_explosive_yprice);
                TextView price=viewholder.getView(R.id.adapter_explosive_price);

                // Each optional text is hidden when its value is empty. Because isEmpty is called
                // on it, each getter must return a non-null string.
                gg.setVisibility(bean.getShgg().isEmpty()? View.GONE:View.VISIBLE);
                gg.setText(bean.getShgg());
                cd.setVisibility(bean.getSpcd().isEmpty()? View.GONE:View.VISIBLE);
                cd.setText(bean.getSpcd());
                hdprice.setVisibility(bean.getActivity().isEmpty()? View.GONE:View.VISIBLE);
                hdprice.setText(bean.getActivity());
                price.setVisibility(bean.getPrice().isEmpty()? View.GONE:View.VISIBLE);
                // Visibility checks the raw price, but the shown text has the currency symbol
                // prepended.
                price.setText(SymbolHelp.rmb+bean.getPrice());
                yprice.setVisibility(bean.getYprice().isEmpty()? View.GONE:View.VISIBLE);
                // setPaintFlags replaces all paint flags with strike-through alone, marking the
                // original price as crossed out.
                yprice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                yprice.setText("原价："+SymbolHelp.rmb+bean.getYprice());

                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // bean is final, so each row's listener opens the product that row was
                        // bound to.
                        startActivity(new Intent(MoreExplosiveproActivity.this.activity, GoodsDetailActivity.class).putExtra("articleid",bean.getArticleId()));
                    }
                });
            }
        };
        // The layout has 2 columns laid out vertically, giving a staggered two-wide grid.
        rvMoreproduct.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        rvMoreproduct.setAdapter(moreAdapter);
        rvMoreproduct.setHasFixedSize(true);
        rvMoreproduct.setNestedScrollingEnabled(false);
        // The request runs last so the adapter and presenters exist before any callback can touch
        // them.
        getPostData();
    }
}
