/*
 * Shows the logged-in user's profile, read from shared preferences, as eight fixed rows, and lets
 * the user change sex, e-mail and QQ before saving them to the server. Those three values live in
 * fields seeded from preferences in onCreate. setRows rebuilds the rows from those fields and the
 * other stored values, on every onResume and after each edit. Row taps are routed by position: 2,
 * 4 and 5 edit fields; 3, 6 and 7 open other screens; 0 and 1 do nothing. ontvTlRightClicked sends
 * the fields through UserInfoPresenter, and only the update callback writes them back to
 * preferences and closes the screen.
 */
package com.fenbemex.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.basic.view.dialog.ShowMessageDialog;
import com.fenbemex.bean.main.MineBean;
import com.fenbemex.internet.iview.UserInfoView;
import com.fenbemex.internet.presenter.UserInfoPresenter;
import com.fenbemex.view.main.ModifyPasswordActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;

/**
 * 个人信息: the stored profile of the logged-in user as rows. Sex, e-mail and QQ are edited here
 * and saved with 保存; password, phone and address open their own screens.
 */
public class PersonalInformation extends BaseActivity implements UserInfoView {
    /**
     * onActivityResult matches this code to pick out the sex picker's reply.
     */
    private static final int REQUEST_SEX = 1;
    RecyclerView recycleview;
    TextView tvTlRight;

    private SharedPreferencesUtils sp;
    private UserInfoPresenter presenter;
    private List list = new ArrayList();
    private PerfectAdapter adapter;
    /**
     * These are the unsaved edits; preferences keep the old values until update succeeds.
     */
    private String sex, email, qq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        ButterKnife.bind(this);
        sp = SharedPreferencesUtils.init();
        presenter = new UserInfoPresenter(this);
        sex = sp.getStringVlue("sex");
        email = sp.getStringVlue("email");
        qq = sp.getStringVlue("qq");
        tvTlRight.setText("保存");
        // The adapter keeps a reference to list, so setRows can refill that same list and only
        // notify.
        adapter = new PerfectAdapter(activity, R.layout.item_personal_information, list) {
            @Override
            public void setData(final PerfectViewholder holder, Object o) {
                MineBean bean = (MineBean) o;
                holder.setText(R.id.tv_info_name, bean.getName());
                holder.setText(R.id.tv_info_value, bean.getValue());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position at click time rather than capturing it at bind, so a
                        // recycled holder reports the row it shows now.
                        onRowClicked(holder.getPosition());
                    }
                });
            }
        };
        recycleview.setLayoutManager(new LinearLayoutManager(context));
        recycleview.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding on every resume shows preference values that screens opened from rows 3 and 7
        // may have stored while they were in front.
        setRows();
    }

    private void setRows() {
        // Row order fixes the positions onRowClicked switches on, so inserting a row shifts every
        // later case. Rows 2, 4 and 5 show the unsaved fields; the others read preferences each
        // time.
        list.clear();
        list.add(new MineBean("会员名", sp.getStringVlue("nickname")));
        list.add(new MineBean("用户名", sp.getStringVlue("username")));
        list.add(new MineBean("性别", sex));
        list.add(new MineBean("手机", sp.getStringVlue("telphone")));
        list.add(new MineBean("邮箱", email));
        list.add(new MineBean("QQ", qq));
        list.add(new MineBean("修改密码", ""));
        list.add(new MineBean("收货地址", sp.getStringVlue("shouhdz")));
        adapter.notifyDataSetChanged();
    }

    private void onRowClicked(int position) {
        switch (position) {
            case 2:
                startActivityForResult(new Intent(activity, SelectSexActivity.class).putExtra("mSex", sex), REQUEST_SEX);
                break;
            case 3:
                startActivity(new Intent(activity, AppleidActivity.class));
                break;
            case 4:
            case 5:
                // Cases 4 and 5 share one input dialog. isEmail picks its title and which field
                // the text replaces; for example, position 5 titles it QQ and stores the text in
                // qq.
                final boolean isEmail = position == 4;
                ShowMessageDialog.init(activity).setSubTitle(isEmail ? "邮箱" : "QQ").setIsInput(true).setBtnStr("确认")
                        .setYesStringClickListener(new ShowMessageDialog.OnYesStringOnclickListener() {
                            @Override
                            public void onYesClick(String msg) {
                                if (isEmail) email = msg;
                                else qq = msg;
                                // Only the field changes here; nothing reaches preferences or the
                                // server until 保存 is pressed.
                                setRows();
                            }
                        }).show();
                break;
            case 6:
                startActivity(new Intent(activity, ModifyPasswordActivity.class).putExtra("type", "修改密码"));
                break;
            case 7:
                startActivity(new Intent(activity, AddressActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply with no data or no sex extra leaves sex as it was.
        if (requestCode == REQUEST_SEX && data != null && data.getStringExtra("sex") != null) {
            sex = data.getStringExtra("sex");
            setRows();
        }
    }

    public void ontvTlRightClicked() {
        // Phone, birthday and avatar are resent from preferences unchanged, so only sex, e-mail
        // and QQ can differ from what is stored.
        presenter.update(sp.getStringVlue("telphone"), email, qq, sex, sp.getStringVlue("birthday"),
                sp.getStringVlue("avatar"), null);
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public void update(JSONObject jsonObject) throws JSONException {
        // Preferences are written only after the server accepts the update, so a failed save
        // leaves the stored profile untouched while error just shows the message.
        sp.setStringVlue("sex", sex);
        sp.setStringVlue("email", email);
        sp.setStringVlue("qq", qq);
        // Falls back to 保存成功 when the response has no message key.
        ShowUtils.showToast(jsonObject.optString("message", "保存成功"));
        finish();
    }

    @Override
    public void error(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }
}
