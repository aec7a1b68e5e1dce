/*
 * Customer search screen. Stored search history from DBManager fills one list, server results from
 * SearchHyPresenter fill a second list, and MultiStateView shows the empty and error states. Each
 * edit of the search box, the keyboard enter key, the search button and a tap on a history entry
 * all call presenter.search for page 1 with 20 rows, and the presenter answers through getSearch
 * or error. Choosing a customer saves the name to history, stores the customer's id and name in
 * SharedPreferences, posts MsgEvent 7 on EventBus and closes the screen.
 */
package com.fenbemex.view.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.adapter.SearchHyAdapter;
import com.fenbemex.adapter.SearchHyHistoryAdapter;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.bean.MemberBean;
import com.fenbemex.bean.main.HistoryBean;
import com.fenbemex.database.DBManager;
import com.fenbemex.internet.iview.SearchView;
import com.fenbemex.internet.presenter.SearchHyPresenter;
import com.fenbemex.receiver.MsgEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.SoftkeyboardUtils;
import zzsk.com.basic_module.view.MultiStateView;

public class SearchHyActivity extends BaseActivity implements TextWatcher, AdapterClickListener, SearchView {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.rvMember)
    RecyclerView rvMember;
    @BindView(R.id.msv_kh)
    MultiStateView msvKh;
    private SearchHyPresenter presenter;

    private String intentActivity;    //传递跳转的activity
    /**
     * Replaced in onCreate by the stored history, before the history adapter is built around it.
     */
    private List historyList = new ArrayList();
    private DBManager dbManager;
    private SearchHyHistoryAdapter mHistoryAdapter;

    private String searchValue;
    //会员查询
    private SearchHyAdapter mHyAdapter;
    /**
     * Shared with mHyAdapter by reference, so getSearch clears and refills this list instead of
     * assigning a new one.
     */
    private List memberList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // The database handle opened here is closed in onDestroy. Every history read, insert and
        // delete in between depends on it.
        dbManager = DBManager.initDB();
        AppManager.setBarWhite(this);
        presenter = new SearchHyPresenter(this);
        etSearch.setHint("搜索客户");
        Intent intent = getIntent();
        intentActivity = intent.getStringExtra("activity");
        historyList = dbManager.findMember_HisyoryAll();
        mHistoryAdapter = new SearchHyHistoryAdapter(this, historyList);
        mHistoryAdapter.setClickListener(this);
        recycleview.setLayoutManager(new LinearLayoutManager(activity));
        recycleview.setAdapter(mHistoryAdapter);
        // When no history is stored, the state view shows an empty image and a prompt instead.
        if (historyList.size() == 0) {
            msvKh.showEmpaty(R.drawable.ic_novalue, "检索客户吧");
        }

        mHyAdapter = new SearchHyAdapter(this, memberList);
        mHyAdapter.setClickListener(this);
        rvMember.setLayoutManager(new LinearLayoutManager(this));
        rvMember.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvMember.setAdapter(mHyAdapter);

        SoftkeyboardUtils.onEnterListener(etSearch, new SoftkeyboardUtils.onClickEnterListener() {
            @Override
            public void onClick() {
                // The history list is hidden once a search starts, and nothing in this class shows
                // it again.
                recycleview.setVisibility(View.GONE);
                searchValue = etSearch.getText().toString();
                presenter.search(searchValue, 1, 20);
            }
        });
        etSearch.addTextChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dbManager.closeDB();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void error(String errorStr) {
        // The presenter's error text is shown directly in the empty-state view.
        msvKh.showEmpaty(R.drawable.ic_no_value_2, errorStr);
    }

    @Override
    public void getPreselection(JSONObject response) {

    }

    @Override
    public void getSearch(JSONObject response) throws JSONException {
        // Each response replaces the previous results rather than adding to them.
        memberList.clear();
        // getJSONArray throws JSONException if Data is absent, and by then the list has already
        // been cleared.
        JSONArray resultArray = response.getJSONArray("Data");
        for (int i = 0; i < resultArray.length(); i++) {
            JSONObject jsonObject = resultArray.getJSONObject(i);
            MemberBean memberBean = new MemberBean(jsonObject.getString("UserId"), jsonObject.getString("UserName"), jsonObject.getString("BusinessName"), "", jsonObject.getString("BusinessId"));
            memberList.add(memberBean);
        }
        if (memberList.size() > 0) {
            msvKh.showContent();
        } else {
            msvKh.showEmpaty(R.drawable.ic_novalue, "未检索到客户");
        }
        mHyAdapter.notifyDataSetChanged();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every non-empty change sends a request, so typing five letters sends five searches.
        // Clearing the box sends none and leaves the last results on screen.
        if (!s.toString().isEmpty()) {
            presenter.search(s.toString(), 1, 20);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick({R.id.tvTlRight, R.id.tvTlSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTlRight:
                finish();
                break;
            case R.id.tvTlSearch:
                recycleview.setVisibility(View.GONE);
                searchValue = etSearch.getText().toString();
                presenter.search(searchValue, 1, 20);
                break;
        }
    }

    @Override
    public void click(int type, int position) {
        switch (type) {
            case 0:
                // The stored row is deleted by its text, and the same entry is then removed from
                // the in-memory list so the two stay in step.
                dbManager.deleteMember_Hisyory(((HistoryBean) historyList.get(position)).getContent());
                historyList.remove(position);
                mHistoryAdapter.notifyDataSetChanged();
                break;
            case 1:
                recycleview.setVisibility(View.GONE);
                searchValue = ((HistoryBean) historyList.get(position)).getContent();
                presenter.search(searchValue, 1, 20);
                break;
            case 2:

                // The nickname is what gets saved, so a later tap on that history entry searches
                // by this name.
                dbManager.insertMember_History(((MemberBean) memberList.get(position)).getNick_name());

                SharedPreferencesUtils.init().setKhId(((MemberBean) memberList.get(position)).getId());
                SharedPreferencesUtils.init().setKhName(((MemberBean) memberList.get(position)).getNick_name());
                // Both SharedPreferences values are written before the event is posted, so any
                // handler of MsgEvent 7 can already read them.
                EventBus.getDefault().post(new MsgEvent(7, ""));
                finish();
                break;


        }
    }

}
