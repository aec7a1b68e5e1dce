/*
 * Drives a product search screen that offers stored search history, live suggestions while typing,
 * and a jump to the results screen. Typing a non-empty query swaps the history and hot panel for a
 * suggestion list and asks SearchHotPresenter for matches, which come back through getData.
 * Clearing the text swaps the panels back. The routes that choose a query (keyboard enter or
 * search action, search button, history row, suggestion row) record it through DBManager and then
 * call toGoodsList. toGoodsList either returns the query to the caller or opens
 * InquireGoodsActivity, and then finishes this screen. Deleting one history row or all of them
 * reloads the list through setHistoryData.
 */
package com.fenbemex.view.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.utils.ListViewAdapterUtility;
import com.fenbemex.bean.main.HistoryBean;
import com.fenbemex.database.DBManager;
import com.fenbemex.internet.iview.SearchHotView;
import com.fenbemex.internet.presenter.SearchHotPresenter;
import com.fenbemex.view.goods.InquireGoodsActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SoftkeyboardUtils;

/**
 * 搜索商品界面
 */
public class SearchGoodsActivity extends BaseActivity implements SearchHotView {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.lv_search)
    ListView lvSearch;
    @BindView(R.id.ll_select_and_hot)
    LinearLayout llSelectAndHot;
    @BindView(R.id.ll_clear_history)
    LinearLayout llClear;

    /**
     * Application context, used only to build the intent that opens InquireGoodsActivity.
     */
    private Context context;

    private PerfectAdapter hisAdapter;

    /**
     * HistoryBean rows read from the database; setHistoryData clears and refills this list in
     * place and then notifies hisAdapter.
     */
    private List historyList = new ArrayList();

    /**
     * Suggestion strings from the latest presenter response; the suggestion click handler indexes
     * into it by position.
     */
    private List selectList = new ArrayList();

    /**
     * Set when the launching intent carries a "result" extra; a chosen query is then handed back
     * to the caller instead of opening the results screen.
     */
    private boolean isResult = false;   //是否需要回调了
    private String editextStr = "";

    private DBManager dbManager;
    private SearchHotPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods);
        ButterKnife.bind(this);

        AppManager.setBarWhite(this);
        // Pads the search bar's top by the system bar height that AppManager reports.
        llSearch.setPadding(0, AppManager.getAndroidBarHeight(this), 0, 0);

        // The database handle opened here is closed in onDestroy.
        dbManager = DBManager.initDB();
        presenter = new SearchHotPresenter(this);

        SoftkeyboardUtils.onEnterListener(etSearch, new SoftkeyboardUtils.onClickEnterListener() {
            @Override
            public void onClick() {
                String contentStr = etSearch.getText().toString().trim();
                dbManager.insertHistory(contentStr);
                //跳转到结果界面
                toGoodsList(contentStr);
            }
        });
        context = getApplicationContext();
        if (getIntent().getStringExtra("result") != null) {
            isResult = true;
        }
        //加载历史数据
        setHistoryData();
        // setHistoryData has already filled historyList before this adapter exists, which is why
        // it checks hisAdapter for null. Each row binds a delete button and a whole-row click.
        hisAdapter = new PerfectAdapter(activity, R.layout.item_main_selectgood_history, historyList) {
            @Override
            public void setData(PerfectViewholder holder, Object item) {
                final HistoryBean o = (HistoryBean) item;
                holder.setText(R.id.history_goodname, o.getContent());
                holder.setOnCLickListener(R.id.history_clear, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes by the row id parsed as an int, so a non-numeric id throws
                        // NumberFormatException; the list is then reloaded so the row disappears.
                        dbManager.deleteOne("history", Integer.parseInt(o.getId()));
                        setHistoryData();
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dbManager.insertHistory(o.getContent());
                        //跳转到结果界面
                        toGoodsList(o.getContent());
                    }
                });
            }
        };
        rvHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvHistory.setAdapter(hisAdapter);
        rvHistory.setHasFixedSize(true);
        rvHistory.setNestedScrollingEnabled(false);

        setEdittextLisener();
    }

    private void setEdittextLisener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including the clear from iv_search_clear, so each
                // non-empty keystroke issues a new presenter request; empty text hides the
                // suggestions and shows the history and hot panel again.
                editextStr = s.toString();
                if (!TextUtils.isEmpty(editextStr)) {
                    lvSearch.setVisibility(View.VISIBLE);
                    llSelectAndHot.setVisibility(View.GONE);
                    //加载搜索内容
                    presenter.getData(editextStr);
                } else {
                    lvSearch.setVisibility(View.GONE);
                    llSelectAndHot.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; other actions return
                // false so the default handling proceeds.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftkeyboardUtils.closeJianPan(etSearch);
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 加载历史记录数据
     */
    private void setHistoryData() {
        // Reloads from the database instead of editing the list, so the view matches stored
        // history; the clear-all row is hidden when nothing is stored.
        historyList.clear();
        historyList.addAll(dbManager.findHistoryAll());
        if (hisAdapter != null) {
            hisAdapter.notifyDataSetChanged();
        }
        llClear.setVisibility(historyList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.iv_search_clear, R.id.ll_clear_history, R.id.tv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search_clear:
                etSearch.setText("");
                break;
            case R.id.ll_clear_history:
                // Deletes every row of the history table, then reloads so the list and the clear
                // row disappear.
                dbManager.deleteAll("history");
                setHistoryData();
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dbManager.closeDB();
    }

    /**
     * 搜索
     */
    private void search() {
        String contentStr = etSearch.getText().toString().trim();
        // Blank or whitespace-only input is rejected with a toast and leaves the screen open;
        // otherwise the trimmed text is recorded and used.
        if (!contentStr.trim().isEmpty()) {
            dbManager.insertHistory(contentStr);
            //跳转到结果界面
            toGoodsList(contentStr);
        } else {
            ShowUtils.showToast("请输入药品、厂家");
        }
    }

    /**
     * On Enter key release this hides the soft keyboard if the input method is active, then
     * records a non-empty trimmed query and navigates with it. It consumes the release even when
     * the query is empty, while key-down events and other keys return false.
     */
    View.OnKeyListener enterKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                //收起软键盘
                InputMethodManager imm = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                String contentStr = etSearch.getText().toString().trim();
                if (!contentStr.trim().isEmpty()) {
                    dbManager.insertHistory(contentStr);
                    //跳转到结果界面
                    toGoodsList(contentStr);
                }
                return true;
            }
            return false;
        }
    };

    /**
     * 跳转查询界面
     */
    private void toGoodsList(String contentStr) {
        // Result code 101 carries the query under both "spvar" and "title", and the results screen
        // gets the same two extras. Either way this screen finishes afterwards.
        if (isResult) {
            setResult(101, new Intent().putExtra("spvar", contentStr).
                    putExtra("title", contentStr));
        } else {
            //跳转到结果界面
            startActivity(new Intent(context, InquireGoodsActivity.class)
                    .putExtra("spvar", contentStr).putExtra("title", contentStr));
        }
        finish();

    }

    @Override
    public void start() {

    }

    @Override
    public void getData(JSONObject jsonObject) throws JSONException {
        // Expects a "list" array whose objects each have an "Index" string; a missing key throws
        // JSONException to the caller. Example: [{"Index":" aspirin "}] yields the suggestion
        // "aspirin".
        JSONArray listArray = jsonObject.getJSONArray("list");
        selectList.clear();
        for (int x = 0; x < listArray.length(); x++) {
            JSONObject listObject = listArray.getJSONObject(x);
            selectList.add(listObject.getString("Index").trim());
        }
        // A new adapter is built for each response, and the list height is then set to fit all
        // rows through ListViewAdapterUtility.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, selectList);
        lvSearch.setAdapter(adapter);
        ListViewAdapterUtility.setListViewHeightBasedOnChildren(lvSearch);
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position maps straight into selectList because the adapter was built from that
                // same list.
                String contentStr = selectList.get(position) + "";
                dbManager.insertHistory(contentStr);
                //跳转到结果界面
                toGoodsList(contentStr);
            }
        });
    }

    @Override
    public void stop() {

    }

    @Override
    public void error(String error) {
        ShowUtils.showToast(error);
    }
}
