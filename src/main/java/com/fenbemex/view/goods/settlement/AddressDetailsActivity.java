/*
 * Lets the user add a new delivery address, or edit or delete an existing one, depending on the
 * is_add_address extra. In edit mode the Serializable "entity" extra fills the form and supplies
 * the id used by update and delete. The area text comes from an AddressPopuWindow, whose result
 * callback stores province, city and area in fields that the save branch later passes to
 * AddressPresenter. The presenter calls back into start and stop around each request, into error
 * with a message, and into add, update or delete on success, each of which shows the server
 * message and closes the screen.
 */
package com.fenbemex.view.goods.settlement;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlavo.adressselectorlib.AddressPopuWindow;
import com.norlavo.adressselectorlib.onResultAddress;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.basic.view.dialog.ShowMessageDialog;
import com.fenbemex.bean.MeAddressEntity;
import com.fenbemex.internet.iview.AddressView;
import com.fenbemex.internet.presenter.AddressPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.ShSwitchView;

/**
 * description 地址详情活动
 */
public class AddressDetailsActivity extends BaseActivity implements onResultAddress, AddressView {

    @BindView(R.id.tvTlRight)
    TextView tvTlRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.ssv_default)
    ShSwitchView ssvDefault;

    //弹出窗口
    private AddressPopuWindow addressPopuWindow;
    //presenter
    private AddressPresenter presenter;

    /**
     * Entity handed over in edit mode; it stays null when adding.
     */
    private MeAddressEntity mEntity;
    private boolean isAddAddress = false;
    /**
     * The region parts start empty, so saving a new address without opening the picker sends empty
     * strings rather than null.
     */
    private String mProvince = "", mCity = "", mArea = "", mId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_details);
        ButterKnife.bind(this);
        presenter = new AddressPresenter(this);
        Bundle extras = getIntent().getExtras();
        // Without extras, setup ends here with isAddAddress left false and no toolbar title set.
        if (extras == null) return;
        isAddAddress = extras.getBoolean("is_add_address", false);
        if (isAddAddress) {  //新增
            setToolBar("新增收货地址");
            // Adding hides the right toolbar action, which in edit mode becomes the delete button.
            tvTlRight.setVisibility(View.GONE);
        } else {
            setToolBar("编辑收货地址");
            tvTlRight.setVisibility(View.VISIBLE);
            tvTlRight.setText("删除");
            mEntity = (MeAddressEntity) extras.getSerializable("entity");
            if (mEntity != null) {
                mId = mEntity.getId();
                // The entity's prefecture goes into mProvince and its province into mArea; these
                // are the values the save branch sends back, and AddressManagerActivity filled
                // them from the Prefecture and Province keys.
                mProvince = mEntity.getPrefecture();
                mCity = mEntity.getCity();
                mArea = mEntity.getProvince();
                etName.setText(mEntity.getName());
                etPhone.setText(mEntity.getTelphone());
                etAddress.setText(mEntity.getUserAddress());
                // Each part is followed by a U+2000 wide space, so parts A, B and C show as "A B C
                // " with a trailing space; result() formats the text the same way.
                tvArea.setText(mProvince + "\u2000" + mCity + "\u2000" + mArea + "\u2000");
                ssvDefault.setOn(mEntity.getIsdefault());
            }
        }
    }

    @OnClick({R.id.tv_area, R.id.tv_save_adress, R.id.tvTlRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTlRight:
                // The delete request runs only after the dialog's yes button is pressed, and it
                // uses mId, which stays empty unless an entity was loaded.
                ShowMessageDialog.init(activity)
                        .setSubTitle("确认删除")
                        .setMessage("请问是否删除当前收货地址？")
                        .setBtnStr("删除")
                        .setYesOnclickListener(new ShowMessageDialog.OnYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                presenter.delete(mId);
                            }
                        })
                        .show();
                break;
            case R.id.tv_area:
                // The popup is built on the first tap and reused afterwards; this activity
                // receives the picked region through result().
                if (addressPopuWindow == null) {
                    addressPopuWindow = new AddressPopuWindow(this);
                    addressPopuWindow.setOnResultAddressListener(this);
                }
                addressPopuWindow.showAtLocation((View) activity.findViewById(R.id.linear),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                MWindowManager.init(activity).lightoff();
                break;
            case R.id.tv_save_adress:
                if (isAddAddress)//添加
                {
                    // Name and phone are trimmed but the street address is sent as typed; the
                    // region comes from the stored fields, not from tvArea's text.
                    presenter.add(
                            etName.getText().toString().trim(),
                            mProvince,
                            mCity,
                            mArea,
                            etAddress.getText().toString(),
                            etPhone.getText().toString().trim(),
                            ssvDefault.isOn());
                } else//更新
                {
                    // An update reuses the loaded entity's id, so this branch needs mEntity to
                    // have been set in onCreate.
                    presenter.update(
                            mEntity.getId(),
                            etName.getText().toString().trim(),
                            mProvince,
                            mCity,
                            mArea,
                            etAddress.getText().toString(),
                            etPhone.getText().toString().trim(),
                            ssvDefault.isOn());
                }
                break;
        }
    }

    @Override
    public void error(String error) {
        ShowUtils.showToast(error);
    }

    @Override
    public void start() {
        // start and stop wrap presenter requests with the shared loading indicator.
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void getAddress(JSONObject jsonObject) {

    }

    @Override
    public void setDefaultAddress(JSONObject jsonObject) {

    }

    @Override
    public void add(JSONObject jsonObject) throws JSONException {
        // If the response has no message key, JSONException is thrown before finish runs, so the
        // screen stays open; update and delete behave the same way.
        ShowUtils.showToast(jsonObject.getString("message"));
        finish();
    }

    @Override
    public void update(JSONObject jsonObject) throws JSONException {
        ShowUtils.showToast(jsonObject.getString("message"));
        finish();
    }

    @Override
    public void delete(JSONObject jsonObject) throws JSONException {
        ShowUtils.showToast(jsonObject.getString("message"));
        finish();
    }

    @Override
    public void result(String mProvince, String mCity, String mArea) {
        // Called by the popup with the chosen region. It overwrites the parts loaded from the
        // entity, so a later save sends the new ones.
        this.mProvince = mProvince;
        this.mCity = mCity;
        this.mArea = mArea;
        tvArea.setText(this.mProvince + "\u2000" + this.mCity + "\u2000" + this.mArea + "\u2000");
    }

    @Override
    public void details(JSONObject jsonObject) {

    }
}
