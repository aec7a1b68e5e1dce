/*
 * Lets the user pick a salesman from a list and returns the choice to the caller. The names come
 * from a request to the order summary endpoint, whose response is cached in json. Each edit of the
 * search box then filters that cache by substring through rexArray, or requests again while
 * nothing is cached yet. The list starts with a "全部" row after every successful parse, and tapping
 * any row finishes with result code 1 and the row text in the "salesman" extra.
 */
package com.fenbemex.view.mine.report_summary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.OnLoadResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SoftkeyboardUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * @name 搜索业务员
 * 利用订单汇总的接口筛选业务员，参数为业务员
 */
public class SearchSalesmanActivity extends BaseActivity {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Holds the rows as strings, "全部" first and then the matching names, rebuilt on each filter.
     */
    private List mList = new ArrayList();
    private PerfectAdapter adapter;
    /**
     * Empty by default, and every name contains the empty string, so the first filter lists all
     * salesmen.
     */
    private String keyword = "";
    /**
     * Last successful response; it stays null until getData's callback stores it.
     */
    private JSONObject json;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_salesman);
        ButterKnife.bind(this);

        adapter = new PerfectAdapter(SearchSalesmanActivity.this, R.layout.item_salesman, mList) {
            @Override
            public void setData(PerfectViewholder perfectViewholder, final Object object) {
                ImageView ivToll = (ImageView) perfectViewholder.getView(R.id.ivToll);
                // Position 0 is the "全部" row because rexArray adds it first, so only that row is
                // shown without the salesman icon.
                if (perfectViewholder.getPosition() == 0) {
                    ivToll.setVisibility(View.GONE);
                } else {
                    ivToll.setVisibility(View.VISIBLE);
                    GlideUtils.setImage(R.drawable.ic_salesman, ivToll);
                }
                perfectViewholder.setText(R.id.tvTitle, (CharSequence) object);
                perfectViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The caller reads the choice from the "salesman" extra under result code
                        // 1; picking "全部" returns that text itself.
                        setResult(1, new Intent()
                                .putExtra("salesman", (CharSequence) object));
                        finish();
                    }
                });
            }
        };
        recycleview.setLayoutManager(new LinearLayoutManager(SearchSalesmanActivity.this));
        recycleview.addItemDecoration(new DividerItemDecoration(SearchSalesmanActivity.this, DividerItemDecoration.VERTICAL));
        recycleview.setAdapter(adapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                keyword = s.toString();
                // Until the first response arrives, each edit sends another request; after that,
                // filtering is local.
                if (json == null) {
                    getData();
                } else {
                    rexArray(json);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        SoftkeyboardUtils.onEnterListener(etSearch, new SoftkeyboardUtils.onClickEnterListener() {
            @Override
            public void onClick() {
                keyword = etSearch.getText().toString();
                // On Enter an empty keyword leaves the list as it is, though clearing the text
                // still refilters through the watcher above.
                if (keyword.isEmpty()) return;
                // If no response has been cached, json is null here; rexArray then throws inside
                // its try after clearing, so the list is left empty.
                rexArray(json);
            }
        });
        getData();
    }

    @OnClick(R.id.tvCancel)
    public void onViewClicked() {
        finish();
    }

    /**
     * @name 获取数据
     */
    private void getData() {
        // Uses the order summary endpoint with type "业务员" and no date range; the rows it returns
        // carry the nick_name values that are filtered below.
        String url = "http://api.service.example:9001/jiekou/app_order_hz.ashx";
        String content = "{" +
                "\"type\"" + ":" + "\"业务员\"" + "," +
                "\"login_id\"" + ":" + "\"" + SharedPreferencesUtils.init().getStringVlue("id") + "\"" + "," +
                "\"values\"" + ":" + "\"\"" +
                "}";

        HttpHelper.setValue(url, content).loadDate(new OnLoadResult() {
            @Override
            public void loadError(String errormessage) {

            }

            @Override
            public void loadValue(JSONObject jsonObject) {
                // Cached before parsing so later keystrokes can filter without a new request.
                json = jsonObject;
                rexArray(jsonObject);
            }
        });
    }

    /**
     * @param jsonObject：json
     * @name 解析返回数据
     */
    private void rexArray(JSONObject jsonObject) {
        try {
            mList.clear();
            JSONArray jsonArray = jsonObject.getJSONArray("Result");
            // Same nested shape as the order summary response: the first element of Result holds
            // the rows.
            JSONArray order = jsonArray.getJSONArray(0);

            int length = order.length();
            mList.add("全部");
            JSONObject orderJson;
            for (int i = 0; i < length; i++) {
                orderJson = order.getJSONObject(i);

                String nick_name = orderJson.getString("nick_name");
                // Case-sensitive substring match: keyword "a" over "ab" and "cd" yields "全部" and
                // "ab".
                if (nick_name.contains(keyword)) mList.add(nick_name);
            }

            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            ShowUtils.showLog(e.toString());
            // Notifies even on failure so the view matches the list, which may be cleared or only
            // partly rebuilt.
            adapter.notifyDataSetChanged();
        }
    }
}
