/*
 * Login screen that takes a user name or phone number and a password, sends them with a login type
 * to LoginPresenter, and on success copies the returned user record into shared preferences before
 * closing. onCreate binds the views and opens DBManager and the presenter. It then calls initEdit,
 * which fills the name field's suggestions from earlier login names and wires input feedback and
 * the keyboard enter key to login(). The presenter answers through the LoginView callbacks start,
 * stop, error and login(JSONObject). mLoginName and mPsd are filled by login() and later stored by
 * saveUserValue, so login() must run before the response arrives.
 */
package com.fenbemex.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.utils.manager.JPushHelpter;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.database.DBManager;
import com.fenbemex.internet.iview.LoginView;
import com.fenbemex.internet.presenter.LoginPresenter;
import com.fenbemex.receiver.MsgEvent;
import com.fenbemex.view.main.register.Register1Activity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SoftkeyboardUtils;

public class LogInActivity extends BaseActivity implements LoginView {

    @BindView(R.id.imageClear)
    ImageView imageClear;
    @BindView(R.id.teTs)
    TextView teTs;
    @BindView(R.id.edUser)
    AutoCompleteTextView edUser;
    @BindView(R.id.edPassword)
    EditText edPassword;
    @BindView(R.id.tvTlRight)
    TextView tvTlRight;
    @BindView(R.id.tv_yhm_login)
    TextView tvYhmLogin;
    @BindView(R.id.tv_sjh_login)
    TextView tvSjhLogin;
    @BindView(R.id.rl_user)
    RelativeLayout rlUser;
    @BindView(R.id.rl_psd)
    RelativeLayout rlPsd;

    /**
     * Set from the input fields in login() and read back by saveUserValue, which stores both and
     * adds the name to the login history.
     */
    private String mLoginName = "", mPsd = "";
    private boolean isYhmLogin=true;
    /**
     * Sent to the presenter and stored as loginType; the two tab views switch it between "account"
     * and "phone", and it starts as "account".
     */
    private String mLoginType="account";

    private LoginPresenter presenter;
    private DBManager dbManager;

    /**
     * Must run after dbManager is assigned in onCreate, because it reads the stored login names to
     * build the drop-down suggestions for the user field.
     */
    private void initEdit() {
        List<String> list = dbManager.findLoginAll();
        ArrayAdapter<String> arr_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list);
        edUser.setAdapter(arr_adapter);

        edPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint stays visible while the password is shorter than six characters: with
                // "abc12" (5 characters) it shows, and a sixth character hides it. The watcher
                // only reacts to edits, so before the first keystroke the hint keeps its layout
                // state.
                teTs.setVisibility(s.length() < 6 ? View.VISIBLE : View.GONE);
                // Each box gets the selected background once it holds text and goes back to
                // unselected when emptied.
                rlPsd.setBackgroundResource(s.length() > 0 ? R.drawable.dra_login_input_select : R.drawable.dra_login_input_unselect);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                rlUser.setBackgroundResource(s.length() > 0 ? R.drawable.dra_login_input_select : R.drawable.dra_login_input_unselect);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The keyboard's enter action on the password field submits exactly as the login button
        // does.
        SoftkeyboardUtils.onEnterListener(edPassword, new SoftkeyboardUtils.onClickEnterListener() {
            @Override
            public void onClick() {
                login();
            }
        });
    }


    /**
     * start and stop are the LoginView callbacks around a request; they must come in pairs so the
     * loading indicator is closed again.
     */
    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void error(String msg) {
        ShowUtils.showToast(msg);
    }

    /**
     * Reads both fields only at submit time and passes them unchanged, with the current login
     * type, to the presenter; no empty or length check is made here.
     */
    private void login() {
        mPsd = edPassword.getText().toString();
        mLoginName = edUser.getText().toString();
        presenter.login(mLoginName, mPsd,mLoginType);
    }

    @Override
    public void login(JSONObject jo) {
        // A successful response goes straight to saveUserValue, which returns early on null.
        saveUserValue(jo);
    }

    @Override
    public void update(JSONObject jo) {

    }

    /**
     * Only the forgot-password and register cases set intent, so only they open another screen.
     * The two tab cases switch the colours, the hint and mLoginType, and the clear button empties
     * the name field.
     */
    @OnClick({R.id.imageClear, R.id.tv_yhm_login, R.id.tv_sjh_login, R.id.teWJMM, R.id.btnLog, R.id.tv_register})
    public void onViewClicked(View view) {
        Intent intent=null;
        switch (view.getId()) {
            case R.id.imageClear:
                edUser.setText("");
                break;
            case R.id.tv_yhm_login:
                isYhmLogin=true;
                tvYhmLogin.setTextColor(getResources().getColor(R.color.titlecolor));
                tvSjhLogin.setTextColor(getResources().getColor(R.color.login_text_unslect));
                edUser.setHint("用户名");
                mLoginType="account";
                break;
            case R.id.tv_sjh_login:
                isYhmLogin=false;
                tvYhmLogin.setTextColor(getResources().getColor(R.color.login_text_unslect));
                tvSjhLogin.setTextColor(getResources().getColor(R.color.titlecolor));
                edUser.setHint("手机号");
                mLoginType="phone";
                break;
            case R.id.teWJMM:
                intent = new Intent(this, ForgetPasswordActivity.class);
                break;
            case R.id.btnLog:
                login();
                break;
            case R.id.tv_register:
                intent=new Intent(this, Register1Activity.class);
                break;
        }
        if (intent!=null) startActivity(intent);
    }

    /**
     * 保存登录用户信息
     */
    private void saveUserValue(JSONObject j) {
        // Only the first entry of the "list" array is used. A missing or empty array, or a missing
        // UserId, EntId, UserName, Sex, Telphone or BusinessId, throws JSONException before any
        // preference is written; the error is logged and the screen stays open.
        if (j == null) return;
        try {
            JSONObject dj = j.getJSONArray("list").getJSONObject(0);
            String mUserId = dj.getString("UserId");
            String mEntId = dj.getString("EntId");
            String mUserName = dj.getString("UserName");
            String mSex = dj.getString("Sex"); //性别
            String mTelphone = dj.getString("Telphone");
            String businessid = dj.getString("BusinessId");
            // Optional keys fall back to an empty string, so each later preference write gets a
            // value.
            String groupid=dj.has("group_id")? dj.getString("group_id"):"";
            String tag=dj.has("TypeID")?dj.getString("TypeID"):"";

            String birthday=dj.has("birthday")?dj.getString("birthday"):"";
            String business_scope=dj.has("business_scope")?dj.getString("business_scope"):"";
            String businessname=dj.has("BusinessName")?dj.getString("BusinessName"):"";
            String shouhdz=dj.has("shouhdz")?dj.getString("shouhdz"):"";
            String companyid=dj.has("companyid")?dj.getString("companyid"):"";
            String jgjb=dj.has("jgjb")?dj.getString("jgjb"):"";
            String erpdwbh=dj.has("erp_dwbh")?dj.getString("erp_dwbh"):"";
            String address=dj.has("address")?dj.getString("address"):"";
            String qq=dj.has("qq")?dj.getString("qq"):"";
            String msn=dj.has("msn")?dj.getString("msn"):"";
            String email=dj.has("email")?dj.getString("email"):"";
            String avatar=dj.has("avatar")?dj.getString("avatar"):"";  //头像图片
            String mobile=dj.has("mobile")?dj.getString("mobile"):"";
            String shouhr=dj.has("shouhr")?dj.getString("shouhr"):"";
            String business_representative=dj.has("business_representative")?dj.getString("business_representative"):"";
            String jibie = dj.has("jibie") ? dj.getString("jibie") : "";
            // role_type is read from the outer response object, not from the list entry, and its
            // string form must equal "3"; if the key is absent the flag is false.
            boolean isYwy= j.has("role_type")&&j.getString("role_type").equals("3");//角色类型为3时为业务员

            SharedPreferencesUtils sp= SharedPreferencesUtils.init();
            sp.setStringVlue("businessid", businessid);
            sp.setStringVlue("login_name", mLoginName);
            sp.setStringVlue("pasword", mPsd);
            sp.setStringVlue("id", mUserId);
            sp.setStringVlue("entid", mEntId);
            sp.setStringVlue("groupid", groupid);
            sp.setStringVlue("username", mUserName);
            sp.setStringVlue("sex",mSex);
            sp.setStringVlue("birthday",birthday);
            sp.setStringVlue("jyfw",business_scope);       //经营范围
            sp.setStringVlue("nickname",businessname);   //店铺名称
            sp.setStringVlue("shouhdz",shouhdz);
            sp.setStringVlue("companyid",companyid);
            sp.setStringVlue("jgjb",jgjb);
            sp.setStringVlue("erpdwbh",erpdwbh);
            sp.setStringVlue("address",address);
            sp.setStringVlue("qq",qq);
            sp.setStringVlue("msn",msn);
            sp.setStringVlue("email",email);
            sp.setStringVlue("telphone", mTelphone);
            sp.setStringVlue("avatar",avatar);
            sp.setStringVlue("mobile",mobile);
            sp.setStringVlue("shouhr",shouhr);
            sp.setStringVlue("jibie", jibie);
            // saleman is true only when business_representative matches the fixed label exactly; a
            // missing key gives "" and therefore false.
            sp.setBooleanVlue("saleman",business_representative.equals("厂家业务员"));
            sp.setStringVlue("tag", tag);
            sp.setStringVlue("loginType", mLoginType);
            sp.setBooleanVlue("is_ywy",isYwy);

            //推送设置
            JPushHelpter.setting(this);

            // Adds the name to the login history that initEdit reads for suggestions the next time
            // this screen opens.
            dbManager.insertLogin("login", mLoginName);

            // Posts the login event with code 2 and the salesperson flag, then sets result code 0
            // (the value of Activity.RESULT_CANCELED) and closes. All three steps happen only
            // after every value has been stored.
            EventBus.getDefault().post(new MsgEvent(2, "登录成功", isYwy));
            setResult(0);
            finish();
        } catch (JSONException e) {
            ShowUtils.showErrorLog(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);
        ButterKnife.bind(this);
        setToolBar("用户登录");
        // dbManager and presenter must exist before initEdit, which queries the database.
        dbManager = DBManager.initDB();
        presenter = new LoginPresenter(this);
        initEdit();
    }

}
