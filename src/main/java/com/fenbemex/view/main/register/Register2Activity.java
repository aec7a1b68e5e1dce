/*
 * Runs the second registration step, or a profile-completion step when the "isInfo" extra is true.
 * The user enters a name, a password and its confirmation, a company name, a province, city and
 * district picked from a popup, and an address, and picks one entry from each of two horizontal
 * single-choice lists. Those lists are filled from Register2View callbacks that the presenter
 * drives. In completion mode, getRegisterData prefills the fields and sets mEntId and mClineId,
 * which the list callbacks then use to pre-check matching entries. On Next, the inputs are
 * validated and everything is forwarded in a Bundle to Register3Activity, and this screen
 * finishes.
 */
package com.fenbemex.view.main.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.adapter.BusinessTypeAdapter;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.basic.view.addresspopu.AddressPickerView;
import com.fenbemex.bean.BusinessTypeEntity;
import com.fenbemex.bean.UpPictureEntity;
import com.fenbemex.internet.iview.Register2View;
import com.fenbemex.internet.presenter.Register2Presenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;

/**
 * 注册
 */
public class Register2Activity extends BaseActivity implements AdapterClickListener, Register2View {

    @BindView(R.id.et_register_mm)
    EditText etRegisterMm;
    @BindView(R.id.et_register_qrmm)
    EditText etRegisterQrmm;
    @BindView(R.id.et_register_qym)
    EditText etRegisterQym;
    @BindView(R.id.et_register_address)
    EditText etRegisterAaddress;
    @BindView(R.id.tv_register_shi)
    TextView tvRegisterShi;
    @BindView(R.id.btn_register_next)
    TextView btnRegisterNext;
    @BindView(R.id.rv_business_type)
    RecyclerView rvBusinessType;

    @BindView(R.id.toll)
    RelativeLayout toll;

    private PopupWindow popupWindow;

    private Register2Presenter presenter;

    /**
     * Raw list of BusinessTypeEntity shown by mLxAdapter; the adapter is built over this same
     * instance, so adding to it and calling notifyDataSetChanged is how rows appear.
     */
    private ArrayList mLxList = new ArrayList();

    /**
     * Raw list of BusinessTypeEntity shown by mJgAdapter; entries parsed in getEntId keep EntId in
     * typeId and EntName in clientType.
     */
    private ArrayList mJgList = new ArrayList();

    private BusinessTypeAdapter mLxAdapter;

    private BusinessTypeAdapter mJgAdapter;

    /**
     * Last entity ticked in either list; both click listeners overwrite this one field.
     */
    private BusinessTypeEntity mSelectBte;

    /**
     * Replaced in onCreate by the "phone" extra, which is null if the starting Intent lacks it;
     * the value is forwarded unchanged to the next screen.
     */
    private String mPhone = "";

    //判断是信息完善还是注册
    private boolean isInitInfo = false;

    @BindView(R.id.tv_register_qu)
    TextView tvRegisterQu;
    @BindView(R.id.et_register_xm)
    EditText etRegisterXm;
    @BindView(R.id.tv_register_sheng)
    TextView tvRegisterSheng;
    @BindView(R.id.rv_yhjg)
    RecyclerView rvYhjg;

    //业行类型id
    private String mLxId;
    //业行业务id
    private String mClineId;
    //银行id
    private String mEntId;

    /**
     * UpPictureEntity items read from "Materials" in getRegisterData; passed on as the
     * Serializable "list" extra, and empty when that callback never runs.
     */
    private ArrayList mPictureList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2_new);
        // Binding must come before initEditTextView and the adapter setup, because both use the
        // bound view fields.
        ButterKnife.bind(this);
        presenter = new Register2Presenter(this);
        setToolBar("注册");
        initEditTextView();
        mPhone = getIntent().getStringExtra("phone");
        mEntId = getIntent().getStringExtra("entId");
        isInitInfo = getIntent().getBooleanExtra("isInfo", false);

        mLxAdapter = new BusinessTypeAdapter(this, mLxList);
        // Single-choice behaviour: clear every check, then check the row at position i1 and copy
        // its Id into both mClineId and mLxId.
        mLxAdapter.setClickListener(new AdapterClickListener() {
            @Override
            public void click(int i, int i1) {
                for (BusinessTypeEntity bte : (ArrayList<BusinessTypeEntity>) mLxList) {
                    bte.setCheck(false);
                }
                try {
                    mSelectBte = (BusinessTypeEntity) mLxList.get(i1);
                    mSelectBte.setCheck(true);
                    mClineId = mSelectBte.getId();
                    mLxId = mSelectBte.getId();
                } catch (IndexOutOfBoundsException e) {

                }
                // Redraw every row so the cleared checks and the new one are both shown.
                mLxAdapter.notifyDataSetChanged();
            }
        });
        rvBusinessType.setAdapter(mLxAdapter);
        LinearLayoutManager linearLayoutLxManager = new LinearLayoutManager(this);
        linearLayoutLxManager.setOrientation(LinearLayoutManager.HORIZONTAL);    //水平排列
        rvBusinessType.setLayoutManager(linearLayoutLxManager);

        mJgAdapter = new BusinessTypeAdapter(this, mJgList);
        mJgAdapter.setClickListener(new AdapterClickListener() {
            @Override
            public void click(int i, int i1) {
                for (BusinessTypeEntity bte : (ArrayList<BusinessTypeEntity>) mJgList) {
                    bte.setCheck(false);
                }
                try {
                    mSelectBte = (BusinessTypeEntity) mJgList.get(i1);
                    mSelectBte.setCheck(true);
                    // The institution list stores its id in typeId, so the selection takes
                    // getTypeId rather than getId.
                    mEntId = mSelectBte.getTypeId();
                } catch (IndexOutOfBoundsException e) {

                }
                mJgAdapter.notifyDataSetChanged();
            }
        });
        rvYhjg.setAdapter(mJgAdapter);
        LinearLayoutManager linearLayoutJgManager = new LinearLayoutManager(this);
        linearLayoutJgManager.setOrientation(LinearLayoutManager.HORIZONTAL);    //水平排列
        rvYhjg.setLayoutManager(linearLayoutJgManager);

        // The adapters are attached before this request, so the callbacks can fill the lists and
        // notify them. Completion mode asks for the saved data of this phone and entId;
        // registration mode asks for the business types.
        if (isInitInfo) {
            presenter.getRegisterData(mPhone,mEntId);
        } else {
            presenter.getBusiness();
        }
    }

    /**
     * Adds one watcher to each of the eight inputs that switches its background between the empty
     * and filled drawables as its length crosses zero. The watchers also fire when setText is
     * called by the address picker or getRegisterData, so prefilled fields get the filled look.
     */
    private void initEditTextView() {
        etRegisterMm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    etRegisterMm.setBackgroundResource(R.drawable.dra_register_no_input);
                } else {
                    etRegisterMm.setBackgroundResource(R.drawable.dra_register_input);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etRegisterQrmm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    etRegisterQrmm.setBackgroundResource(R.drawable.dra_register_no_input);
                } else {
                    etRegisterQrmm.setBackgroundResource(R.drawable.dra_register_input);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tvRegisterSheng.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    tvRegisterSheng.setBackgroundResource(R.drawable.dra_register_no_input);
                } else {
                    tvRegisterSheng.setBackgroundResource(R.drawable.dra_register_input);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tvRegisterShi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    tvRegisterShi.setBackgroundResource(R.drawable.dra_register_no_input);
                } else {
                    tvRegisterShi.setBackgroundResource(R.drawable.dra_register_input);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tvRegisterQu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    tvRegisterQu.setBackgroundResource(R.drawable.dra_register_no_input);
                } else {
                    tvRegisterQu.setBackgroundResource(R.drawable.dra_register_input);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etRegisterXm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    etRegisterXm.setBackgroundResource(R.drawable.dra_register_no_input);
                } else {
                    etRegisterXm.setBackgroundResource(R.drawable.dra_register_input);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etRegisterQym.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    etRegisterQym.setBackgroundResource(R.drawable.dra_register_no_input);
                } else {
                    etRegisterQym.setBackgroundResource(R.drawable.dra_register_input);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etRegisterAaddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    etRegisterAaddress.setBackgroundResource(R.drawable.dra_register_no_input);
                } else {
                    etRegisterAaddress.setBackgroundResource(R.drawable.dra_register_input);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * All four location views open the same picker; the Next button validates and hands off.
     */
    @OnClick({R.id.ll_select_location, R.id.btn_register_next, R.id.tv_register_sheng, R.id.tv_register_shi, R.id.tv_register_qu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register_sheng:
            case R.id.tv_register_shi:
            case R.id.tv_register_qu:
            case R.id.ll_select_location:
                showAddressPickerPop();
                break;
            case R.id.btn_register_next:
                String xm = etRegisterXm.getText().toString();
                String mm = etRegisterMm.getText().toString();
                String qrmm = etRegisterQrmm.getText().toString();
                String qym = etRegisterQym.getText().toString();
                String sheng = tvRegisterSheng.getText().toString();
                String shi = tvRegisterShi.getText().toString();
                String qu = tvRegisterQu.getText().toString();
                // Only the address is trimmed, so a password or company name made only of spaces
                // still passes the checks below.
                String address = etRegisterAaddress.getText().toString().trim();
                // Checks run in this order and stop at the first failure with a toast: password of
                // at least 6 characters (for example "12345" is rejected), exact match with the
                // confirmation, non-empty company name, and all three region parts filled. The
                // name and address are not checked.
                if (mm.length() < 6) {
                    ShowUtils.showToast("密码长度过短");
                    return;
                }
                if (!mm.equals(qrmm)) {
                    ShowUtils.showToast("两次输入的密码不一致");
                    return;
                }
                if (qym.isEmpty()) {
                    ShowUtils.showToast("请输入企业名");
                    return;
                }
                if (sheng.isEmpty() || shi.isEmpty() || qu.isEmpty()) {
                    ShowUtils.showToast("请输入完整区域");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("mm", mm);
                bundle.putString("xm", xm);
                bundle.putString("qym", qym);
                bundle.putString("sheng", sheng);
                bundle.putString("shi", shi);
                bundle.putString("qu", qu);
                bundle.putString("address", address);
                // clineid, lxid and entid are null if no list item was ever selected and no
                // callback set them.
                bundle.putString("clineid", mClineId);
                bundle.putString("lxid", mLxId);
                bundle.putString("entid", mEntId);
                bundle.putString("phone", mPhone);
                bundle.putSerializable("list", mPictureList);
                startActivity(new Intent(this, Register3Activity.class).putExtras(bundle));
                // Finishing removes this step from the back stack, so Back on the next screen does
                // not return here.
                finish();
                break;
        }
    }

    /**
     * 展示地址选择器弹窗
     */
    private void showAddressPickerPop() {
        // Dismissing the previous popup before replacing the reference keeps at most one picker on
        // screen.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(this);

        View view = LayoutInflater.from(this).inflate(R.layout.pop_address_picker, null, false);
        AddressPickerView apvAddress = view.findViewById(R.id.apvAddress);
        apvAddress.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String province, String city, String district, String provinceCode, String cityCode, String districtCode) {
                tvRegisterSheng.setText(province);
                tvRegisterShi.setText(city);
                tvRegisterQu.setText(district);
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A full-size popup anchored below the toll layout.
        popupWindow.showAsDropDown(toll);
    }

    /**
     * Left empty because list taps are handled by the listeners set on each adapter in onCreate.
     */
    @Override
    public void click(int i, int i1) {

    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the popup window from staying attached to a
        // destroyed activity.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void start() {
        // start and stop bracket each presenter request with the shared loading indicator.
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void error(String message) {
        ShowUtils.showToast(message);
    }

    @Override
    public void getBusiness(JSONObject json) throws JSONException {
        JSONArray list = json.getJSONArray("list");
        for (int index = 0; index < list.length(); index++) {
            BusinessTypeEntity bte = new BusinessTypeEntity();
            JSONObject jsonObject = list.getJSONObject(index);
            bte.setId(jsonObject.getString("Id"));
            bte.setTypeId(jsonObject.getString("TypeId"));
            bte.setTypeName(jsonObject.getString("TypeName"));
            bte.setClientType(jsonObject.getString("ClientType").trim());
            // In completion mode only the item whose Id equals mClineId is checked, so mClineId
            // must already be set by getRegisterData for a match. With no match, nothing is
            // checked and mLxId keeps its value.
            if (isInitInfo) {//信息完善
                if (!bte.getId().equals(mClineId)) {
                    bte.setCheck(false);
                } else {
                    mLxId = bte.getId();
                    bte.setCheck(true);
                }
            } else {//注册
                // In registration mode the first item is preselected, and its Id becomes both
                // mLxId and mClineId. For example, with three items only index 0 is checked.
                if (index != 0) {
                    bte.setCheck(false);
                } else {
                    mLxId = bte.getId();
                    mClineId = bte.getId();
                    bte.setCheck(true);
                }
            }
            mLxList.add(bte);
        }
        mLxAdapter.notifyDataSetChanged();
    }

    @Override
    public void getEntId(JSONObject json) throws JSONException {
        JSONArray list = json.getJSONArray("list");
        for (int index = 0; index < list.length(); index++) {
            JSONObject jsonObject = list.getJSONObject(index);
            BusinessTypeEntity bte = new BusinessTypeEntity();
            bte.setId(jsonObject.getString("Id"));
            bte.setTypeId(jsonObject.getString("EntId"));
            bte.setClientType(jsonObject.getString("EntName").trim());
            if (isInitInfo) {//信息完善
                // In completion mode the match is on mEntId, taken from the Intent or from
                // getRegisterData, and mEntId is left unchanged.
                if (!bte.getTypeId().equals(mEntId)) {
                    bte.setCheck(false);
                } else {
                    bte.setCheck(true);
                }
            } else {//注册
                if (index != 0) {
                    bte.setCheck(false);
                } else {
                    // In registration mode the first institution's EntId replaces whatever entId
                    // came with the Intent.
                    mEntId = bte.getTypeId();
                    bte.setCheck(true);
                }
            }
            mJgList.add(bte);
        }
        mJgAdapter.notifyDataSetChanged();
    }

    @Override
    public void getRegisterData(JSONObject json) throws JSONException {
        JSONArray list = json.getJSONArray("list");
        if (list.length() > 0) {
            JSONObject jsonObject = list.getJSONObject(0);
            etRegisterXm.setText(jsonObject.getString("Name"));
            etRegisterQym.setText(jsonObject.getString("BusinessName"));
            tvRegisterSheng.setText(jsonObject.getString("Province"));
            tvRegisterShi.setText(jsonObject.getString("City"));
            tvRegisterQu.setText(jsonObject.getString("Prefecture"));
            etRegisterAaddress.setText(jsonObject.getString("Address"));
            mEntId = jsonObject.getString("EntId");
            // The key is read as "ClinetType", spelled as it stands, and the value is trimmed the
            // same way ClientType is in getBusiness.
            mClineId = jsonObject.getString("ClinetType").trim();
            JSONArray imgs = jsonObject.getJSONArray("Materials");
            for (int index = 0; index < imgs.length(); index++) {
                JSONObject jsonImg = imgs.getJSONObject(index);
                mPictureList.add(new UpPictureEntity(jsonImg.getString("MaterialName"),
                        jsonImg.getString("Id"), jsonImg.getString("MaterialUrl")));
            }
        }
    }
}
