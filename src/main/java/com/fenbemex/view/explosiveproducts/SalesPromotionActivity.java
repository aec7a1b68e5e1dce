/*
 * Shows promotion sections in a CustomPromotionView and reloads them over HTTP whenever the
 * refresh layout refreshes. onCreate titles the toolbar from the "type" extra and makes refresh
 * call initList. onResume calls autoRefresh, so the sections reload each time the screen comes
 * back. initList sends the stored user id and turns the "Result" array into titled CustomBean
 * sections, each holding product CustomBeans. It hands them to the view and always ends the
 * refresh.
 */
package com.fenbemex.view.explosiveproducts;

import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.view.custom.CustomPromotionView;
import com.fenbemex.bean.CustomBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SymbolHelp;

/**
 * 销售促销详情
 */

public class SalesPromotionActivity extends BaseActivity{
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.cvSale)
    CustomPromotionView cvSale;

    /**
     * TYPE is used only as the toolbar title.
     */
    private String TYPE="";
    /**
     * This section list is reused across loads and cleared at the start of each successful
     * response.
     */
    private List<CustomBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_promotion);
        ButterKnife.bind(this);
        TYPE=getIntent().getStringExtra("type");
        setToolBar(TYPE);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                initList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh starts a refresh that calls the listener set in onCreate, so every resume
        // reloads the data.
        refreshLayout.autoRefresh();
    }

    private void initList() {
        // The request body is the JSON object {"userid":"<id>"}, with the id read from shared
        // preferences under the key "id".
        HttpHelper.setValue("http://shop.example:9001/jiekou/app_baopin_list.ashx", "{\"userid\":\"" + SharedPreferencesUtils.init().getStringVlue("id") + "\"}").loadDate(new OnLoadResult() {
            @Override
            public void loadError(String err) {
                // A failed load ends the refresh as unsuccessful and leaves the view showing its
                // previous content.
                refreshLayout.finishRefresh(false);
            }

            @Override
            public void loadValue(JSONObject obj) {
                try {
                    list.clear();
                    CustomBean item;
                    // Each "Result" element becomes one section, with its title and its "list" of
                    // products as child beans.
                    JSONArray products_title = obj.getJSONArray("Result");
                    for (int i = 0; i < products_title.length(); i++) {
                        JSONObject object = products_title.getJSONObject(i);
                        item = new CustomBean();
                        item.setTitle(object.getString("title").trim());
                        JSONArray products = object.getJSONArray("list");
                        List<CustomBean> products_list = new ArrayList<>();
                        for (int j = 0; j < products.length(); j++) {
                            JSONObject object1 = products.getJSONObject(j);
                            CustomBean item1 = new CustomBean();
                            // Every field is read with getString, so one missing key throws
                            // JSONException and abandons the whole load, leaving the view
                            // unchanged.
                            item1.setImage_url(object1.getString("img_url_w"));
                            item1.setName(object1.getString("sub_title").trim());
                            item1.setSpace(object1.getString("drug_spec").trim());
                            item1.setPlace(object1.getString("factories_choosing").trim());
                            item1.setId(object1.getString("article_id"));
                            item1.setStock(object1.getString("stock_quantity"));
                            item1.setXiaoqi(object1.getString("valdate"));
                            // Sale holds display text. For example, price "12.5" is stored as the
                            // currency symbol followed by 12.5.
                            item1.setSale(SymbolHelp.rmb + object1.getString("price"));
                            products_list.add(item1);
                        }
                        item.setList(products_list);
                        list.add(item);
                    }
                    cvSale.seData(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ShowUtils.showLog(e.toString());
                }finally {
                    // The refresh spinner stops after a successful parse or a JSONException.
                    refreshLayout.finishRefresh();
                }
            }
        });
    }
}
