/*
 * Shows the gold single-product sections. Each pull-to-refresh, including the automatic one
 * started in onCreate, posts the stored user id to a fixed endpoint through HttpHelper. The
 * loadValue callback turns each "Result" entry into a titled CustomBean holding its product beans,
 * then gives the list to CustomSalesView. The refresh header is closed on success, on a parse
 * failure and on a load error. Unlike the other promotion screens, the "show more" control is
 * turned off.
 */
package com.fenbemex.view.promotion;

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
import com.fenbemex.basic.view.custom.CustomSalesView;
import com.fenbemex.bean.CustomBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;

public class GoldProductsActivity extends BaseActivity {
    @BindView(R.id.cvSale)
    CustomSalesView cvSale;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Section beans from the latest response, cleared at the start of each parse.
     */
    private List list = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_products);
        ButterKnife.bind(this);
        setToolBar("黄金单品");
        // No section here offers a "more" link, so no load-more listener is set.
        cvSale.setShowMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        // Fires the refresh listener, so the first fetch goes through getData like a manual pull.
        refreshLayout.autoRefresh();
    }

    private void getData() {
        String url = "http://www.pharmacy-shop.example:9001/jiekou/app_gold_products.ashx";
        // Builds the body by concatenation. A stored id of 42 gives {"userid":"42"}.
        String json = "{\"userid\":\"" + SharedPreferencesUtils.init().getStringVlue("id") + "\"}";
        HttpHelper.setValue(url, json).loadDate(new OnLoadResult() {
            @Override
            public void loadValue(JSONObject jsonObject) {
                try {
                    list.clear();
                    JSONArray array = jsonObject.getJSONArray("Result");
                    // Lengths are read once before each loop.
                    int tIndex = array.length();
                    for (int i = 0; i < tIndex; i++) {
                        JSONObject object = array.getJSONObject(i);
                        CustomBean bean = new CustomBean();
                        bean.setTitle(object.getString("name").trim());
                        JSONArray array1 = object.getJSONArray("list");
                        List lists = new ArrayList();
                        int cIndex = array1.length();
                        for (int j = 0; j < cIndex; j++) {
                            JSONObject object1 = array1.getJSONObject(j);
                            CustomBean bean1 = new CustomBean();
                            bean1.setImage_url(object1.getString("img_url"));
                            bean1.setName(object1.getString("sub_title").trim());
                            bean1.setSpace(object1.getString("drug_spec").trim());
                            bean1.setPlace(object1.getString("factories_choosing").trim());
                            bean1.setId(object1.getString("id"));
                            bean1.setPrice(object1.getString("price"));
                            // The response has no stock or expiry fields, so fixed placeholder
                            // text is stored for both.
                            bean1.setStock("没有返回库存");
                            bean1.setXiaoqi("没有返回效期");
                            // describe is optional. Products without it keep whatever sale value
                            // CustomBean starts with.
                            if (object1.has("describe")) {
                                bean1.setSale(object1.getString("describe"));
                            }
                            lists.add(bean1);
                        }
                        bean.setList(lists);
                        list.add(bean);
                    }
                    cvSale.seData(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ShowUtils.showLog(e.toString());
                } finally {
                    // finally closes the header as successful even when parsing failed.
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void loadError(String str) {
                // Ends the refresh as failed without telling the user.
                refreshLayout.finishRefresh(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the sales view's handler and thread along with the screen.
        cvSale.setRemoveHandlerAndThread();
    }
}
