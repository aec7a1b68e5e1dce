/*
 * Searches members. The screen lists past search terms stored through DBManager. When a term is
 * tapped, or typed and submitted, it is posted to a remote endpoint and the returned members fill
 * a second list. Both adapters read from the hlist and mlist fields, so each change to them is
 * followed by notifyDataSetChanged. Tapping a member saves its id in shared preferences and then
 * either returns it as a result or opens MemberOrderActivity, depending on the "activity" intent
 * extra. The database handle opened in onCreate is closed in onDestroy.
 */
package com.fenbemex.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.bean.MemberBean;
import com.fenbemex.bean.main.HistoryBean;
import com.fenbemex.database.DBManager;
import com.fenbemex.view.goods.MemberOrderActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.SoftkeyboardUtils;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.rvMember)
    RecyclerView rvMember;

    /**
     * Name of the calling screen, taken from the "activity" extra. When it is null, the picked
     * member is returned through setResult instead of a new screen being started.
     */
    private String intentActivity;
    private List hlist = new ArrayList();
    /**
     * Members from the last search. The list is cleared and refilled in place, never reassigned,
     * before mAdapter.notifyDataSetChanged runs.
     */
    private List mlist = new ArrayList();
    private PerfectAdapter adapter;
    private PerfectAdapter mAdapter;

    private DBManager dbManager;
    /**
     * Holds the term last submitted. The history tap, the enter key and the search button each set
     * it just before calling search(), which reads only this field.
     */
    private String searchValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        dbManager = DBManager.initDB();
        etSearch.setHint("搜索会员");

        intentActivity = getIntent().getStringExtra("activity");

        // Loaded before the adapter is built, so the adapter receives this list rather than the
        // initial empty one.
        hlist = dbManager.findMember_HisyoryAll();
        adapter = new PerfectAdapter(activity, R.layout.item_main_selectgood_history, hlist) {
            @Override
            public void setData(PerfectViewholder holder, Object o) {
                HistoryBean history = (HistoryBean) o;
                holder.setText(R.id.history_goodname, history.getContent());
                holder.setOnCLickListener(R.id.history_clear, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the term from the database and from the shown list.
                        // holder.getPosition() is used as the list index, so hlist order must
                        // match the adapter rows.
                        dbManager.deleteMember_Hisyory(history.getContent());
                        hlist.remove(holder.getPosition());
                        adapter.notifyDataSetChanged();
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Hides the history list so the member results are visible, and makes the
                        // tapped term the new query.
                        recycleview.setVisibility(View.GONE);
                        searchValue = history.getContent();
                        search();

                    }
                });


            }
        };
        recycleview.setLayoutManager(new LinearLayoutManager(activity));
        recycleview.setAdapter(adapter);


        mAdapter = new PerfectAdapter(this, R.layout.item_member, mlist) {
            @Override
            public void setData(PerfectViewholder viewholder, Object o) {
                final MemberBean member = (MemberBean) o;

                viewholder.setText(R.id.tvTitle, member.getBh());
                viewholder.setText(R.id.tvContent, member.getNick_name());

                TextView tvAddress = (TextView) viewholder.getView(R.id.tvAddress);
                tvAddress.setVisibility(View.VISIBLE);
                tvAddress.setText("(" + member.getAddress() + ")");

                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The member's id is saved under "memberid" before any of the branches
                        // below run.
                        SharedPreferencesUtils.init().setStringVlue("memberid", member.getId());

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", member);
                        // With no caller name, the member goes back with result code 10. The name
                        // MemberOrderActivity opens that screen with the member. Any other name
                        // returns early, so nothing starts and the screen stays open.
                        if (intentActivity == null) {
                            setResult(10, new Intent().putExtras(bundle));
                        } else {
                            switch (intentActivity) {
                                case "MemberOrderActivity":
                                    startActivity(new Intent(activity, MemberOrderActivity.class).putExtras(bundle));
                                    break;
                                default:
                                    return;
                            }
                        }
                        // Reached only from the null branch and the MemberOrderActivity branch.
                        finish();
                    }
                });
            }
        };
        rvMember.setLayoutManager(new LinearLayoutManager(this));
        rvMember.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        rvMember.setAdapter(mAdapter);


        // The enter key submits the typed text the same way as the tvTlSearch button.
        SoftkeyboardUtils.onEnterListener(etSearch, new SoftkeyboardUtils.onClickEnterListener() {
            @Override
            public void onClick() {
                recycleview.setVisibility(View.GONE);

                searchValue = etSearch.getText().toString();
                search();
            }
        });


    }

    private void search() {
        // Empty input sends no request and leaves the previous results on screen.
        if (searchValue.isEmpty())
            return;

        // The dialog is dismissed in both callbacks, so each request pairs one show with one
        // dismiss.
        showLoadingDialog();
        // JSONObject.quote escapes the user's input inside the request body
        HttpHelper.setValue("http://www.shop.example:9001/jiekou/v2/app_dkxd.ashx", "{\"type\":\"客户检索\",\"login_id\":\"" + SharedPreferencesUtils.init().getStringVlue("id") + "\",\"var\":" + JSONObject.quote(searchValue) + "}")
                .loadDate(new OnLoadResult() {
                    @Override
                    public void loadError(String serverdate) {
                        // On error, mlist is left as it was and the adapter is not notified.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void loadValue(JSONObject jsonObject) {
                        try {
                            // Cleared first, so if parsing fails partway, only the members added
                            // before the failure are shown.
                            mlist.clear();

                            // Members come from the first inner array of Result. For example,
                            // {"Result":[[{…},{…}]]} yields two members. A missing key throws and
                            // is caught below.
                            JSONArray Result = jsonObject.getJSONArray("Result");

                            for (int i = 0; i < Result.getJSONArray(0).length(); i++) {
                                JSONObject jsonObject1 = Result.getJSONArray(0).getJSONObject(i);

                                MemberBean bean = new MemberBean(jsonObject1.getString("user_id"),
                                        jsonObject1.getString("user_name"),
                                        jsonObject1.getString("nick_name"),
                                        jsonObject1.getString("shouhdz"),
                                        jsonObject1.getString("danwbh")
                                );

                                mlist.add(bean);
                            }


                            // Only a term that found at least one member is saved to the history
                            // table.
                            if (mlist.size() > 0) {
                                dbManager.insertMember_History(searchValue);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs after success and after a parse failure alike, so the dialog
                            // closes and the list shows whatever was added.
                            dismissLoadingDialog();
                            mAdapter.notifyDataSetChanged();
                        }


                    }
                });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with DBManager.initDB in onCreate.
        dbManager.closeDB();
    }

    @OnClick({R.id.tvTlRight, R.id.tvTlSearch})
    public void onViewClicked(View view) {
        // tvTlRight closes the screen without setting a result. tvTlSearch hides the history and
        // searches the typed text, like the enter key.
        switch (view.getId()) {
            case R.id.tvTlRight:
                finish();
                break;

            case R.id.tvTlSearch:

                recycleview.setVisibility(View.GONE);

                searchValue = etSearch.getText().toString();
                search();

                break;

        }
    }


}
