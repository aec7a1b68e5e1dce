/*
 * Shows a nine-row form in a RecyclerView, keeps each typed value in the matching MineBean of
 * list, and on the button click builds a JSON string from those values plus two stored preferences
 * and posts it through HttpHelper. onCreate binds the views, sets the title, then has initRecycle
 * fill list and attach an adapter whose per-row TextWatcher writes edits back into the bean.
 * postData reads rows by fixed index, so the order in which initRecycle adds rows must match the
 * indices it uses. When the reply arrives, its message is shown as a toast and the screen closes.
 */
package com.fenbemex.view.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.bean.main.MineBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;

public class NewPurchaseActivity extends BaseActivity {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Holds one MineBean per form row. List positions are the indices postData reads, e.g. index 6
     * for the phone row and 8 for the message row.
     */
    private ArrayList<MineBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_purchase);
        // Binding must come before initRecycle, which uses the recycleview field set by the
        // generated binding class.
        ButterKnife.bind(this);
        setToolBar("新增采购");
        initRecycle();
    }

    private void initRecycle() {
        // Labels are padded with full-width spaces so they line up, and every row starts with an
        // empty value that the watcher later fills in.
        list.add(new MineBean("　药品名称：", ""));
        list.add(new MineBean("　生产厂家：", ""));
        list.add(new MineBean("　　　规格：", ""));
        list.add(new MineBean("　　有效期：", ""));
        list.add(new MineBean("　　中包装：", ""));
        list.add(new MineBean("　需求数量：", ""));
        list.add(new MineBean("求购人电话：", ""));
        list.add(new MineBean("　　　价格：", ""));
        list.add(new MineBean("　　　留言：", ""));
        recycleview.setLayoutManager(new LinearLayoutManager(AppManager.context));
        recycleview.setAdapter(new PerfectAdapter(AppManager.context, R.layout.item_new, list) {
            @Override
            public void setData(PerfectViewholder viewholder, final Object o) {
                final MineBean bean = (MineBean) o;
                viewholder.setText(R.id.teName, bean.getName());
                EditText editView = (EditText) viewholder.getView(R.id.edValue);
                // The adapter reuses views, so the watcher attached on an earlier bind is kept as
                // a tag and removed here; otherwise the old watcher would keep writing into the
                // previous row's bean.
                TextWatcher oldWatcher = (TextWatcher) editView.getTag(R.id.edValue);
                if (oldWatcher != null) {
                    editView.removeTextChangedListener(oldWatcher);
                }
                // The stored value is set only after the old watcher is gone and before the new
                // one is added, so filling in the text does not write back into any bean.
                editView.setText(bean.getValue());
                // Rows 4 to 7 accept only numbers. Row 7 then also gets the decimal flag, so a
                // price like 12.5 can be typed.
                if (viewholder.getPosition() == 4 || viewholder.getPosition() == 5 || viewholder.getPosition() == 6 || viewholder.getPosition() == 7) {
                    editView.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                if (viewholder.getPosition() == 7) {
                    editView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Copies the whole current text into the bean on every change, so list
                        // always matches what is on screen.
                        bean.setValue(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                editView.addTextChangedListener(watcher);
                // Stores the watcher under the edit view's id as tag key, so the next bind of this
                // view can find and remove it.
                editView.setTag(R.id.edValue, watcher);
            }
        });
    }

    @OnClick(R.id.btnLog)
    public void onViewClicked() {
        // postData only starts the request; the reply shows its own message.
        postData();
    }

    // Escapes a value for use inside a JSON string literal (without the surrounding quotes).
    private static String jsonEscape(String value) {
        // JSONObject.quote wraps the value in double quotes and escapes special characters.
        // Dropping the first and last character leaves only the escaped body, e.g. input a"b
        // becomes a\"b.
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    private void postData() {
        // The request body is assembled by hand as a JSON string. Each user value goes through
        // jsonEscape so quotes or backslashes cannot break the structure, and buy_time,
        // article_id, PageIndex and pageSize are always sent empty.
        HttpHelper.setValue("http://api.example:9001/jiekou/app_goodsqg.ashx", "{\"type\":\"insertReply\"," +
                "\"buy_name\":\"" + jsonEscape(SharedPreferencesUtils.init().getStringVlue("username")) + "\"," +
                "\"buy_tel\":\"" + jsonEscape(list.get(6).getValue()) + "\"," +
                "\"buy_goods\":\"" + jsonEscape(list.get(0).getValue()) + "\"," +
                "\"product_name\":\"" + jsonEscape(list.get(1).getValue()) + "\"," +
                "\"buy_spec\":\"" + jsonEscape(list.get(2).getValue()) + "\"," +
                "\"buy_number\":\"" + jsonEscape(list.get(5).getValue()) + "\"," +
                "\"buy_price\":\"" + jsonEscape(list.get(7).getValue()) + "\"," +
                "\"buy_time\":\"" + "" + "\"," +
                "\"article_id\":\"" + "" + "\"," +
                "\"UserID\":\"" + jsonEscape(SharedPreferencesUtils.init().getStringVlue("id")) + "\"," +
                "\"message\":\"" + jsonEscape(list.get(8).getValue()) + "\"," +
                "\"buy_zbz\":\"" + jsonEscape(list.get(4).getValue()) + "\"," +
                "\"PageIndex\":\"" + "" + "\"," +
                "\"pageSize\":\"" + "" + "\"}")
                .loadDate(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {

                    }

                    @Override
                    public void loadValue(JSONObject val) {
                        try {
                            // Expects Result to be an array whose first element is another array
                            // whose first object carries msg. Any other shape throws
                            // JSONException, which is only printed, and the screen stays open.
                            ShowUtils.showToast(((JSONObject) ((JSONArray) val.getJSONArray("Result").get(0)).get(0)).getString("msg"));
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
