/*
 * Lists the user's saved delivery addresses, both for managing them and for picking one to return
 * to a caller. AddressPresenter reloads the list on create, on pull-to-refresh and on every
 * restart, so returning from AddressDetailsActivity shows any entry that was added, edited or
 * deleted there. getAddress turns the response's list array into MeAddressEntity objects kept in
 * mList, which the adapter shares. An adapter click of type 0 opens the entry for editing; any
 * other type sends the entry back through setResult and closes the screen.
 */
package com.fenbemex.view.goods.settlement;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenbemex.R;
import com.fenbemex.adapter.AddressAdapter;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.bean.MeAddressEntity;
import com.fenbemex.internet.iview.AddressView;
import com.fenbemex.internet.presenter.AddressPresenter;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.view.MultiStateView;

/**
 * description 地址管理活动
 */
public class AddressManagerActivity extends BaseActivity implements AdapterClickListener, AddressView {

    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.msv_address)
    MultiStateView msvAddress;
    @BindView(R.id.srl_address)
    SmartRefreshLayout srlAddress;

    //presenter
    private AddressPresenter presenter;

    private AddressAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place and
     * never replaced.
     */
    private ArrayList mList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manager);
        ButterKnife.bind(this);
        setToolBar("收货地址");
        presenter = new AddressPresenter(this);
        mAdapter = new AddressAdapter(AddressManagerActivity.this, mList);
        mAdapter.setClickListener(this);
        rvAddress.setLayoutManager(new LinearLayoutManager(AddressManagerActivity.this));
        rvAddress.addItemDecoration(new DividerItemDecoration(AddressManagerActivity.this, DividerItemDecoration.VERTICAL));
        rvAddress.setAdapter(mAdapter);
        srlAddress.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getAddress();
            }
        });
        presenter.getAddress();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads after coming back from the details screen, which finishes itself after a
        // successful save or delete.
        presenter.getAddress();
    }

    @OnClick(R.id.tv_add_adress)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_add_address", true);
        // Opens the details screen in add mode; no entity is passed.
        startActivity(new Intent(AddressManagerActivity.this, AddressDetailsActivity.class).putExtras(bundle));
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void getAddress(JSONObject jsonArray) throws JSONException {
        // The refresh is ended first, so the spinner stops even if parsing later throws
        // JSONException.
        srlAddress.finishRefresh();
        // The whole list is rebuilt on every load; this screen has no paging.
        mList.clear();
        JSONArray array = jsonArray.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            MeAddressEntity entity = new MeAddressEntity();
            entity.setId(object.getString("Id"));
            entity.setName(object.getString("Accept_Name"));
            entity.setTelphone(object.getString("Telphone"));
            // Prefecture, City and Province are stored under the same names;
            // AddressDetailsActivity shows them in that order.
            entity.setPrefecture(object.getString("Prefecture"));
            entity.setCity(object.getString("City"));
            entity.setProvince(object.getString("Province"));
            entity.setUserAddress(object.getString("UserAddress"));
            // Only the trimmed string "1" marks the default address, so " 1" counts and "true"
            // does not.
            entity.setIsdefault(object.getString("IsDefault").trim().equals("1") ? true : false);
            mList.add(entity);
        }
        // A non-empty list shows view state 0 and redraws the rows; an empty list shows state 2
        // with an image and an add-address prompt.
        if (mList.size() > 0) {
            msvAddress.setViewState(0);
            mAdapter.notifyDataSetChanged();
        } else {
            msvAddress.setImageAndButton(R.mipmap.no_order, "请添加收货地址");
            msvAddress.setViewState(2);
        }
    }

    @Override
    public void setDefaultAddress(JSONObject jsonObject) {

    }

    @Override
    public void add(JSONObject jsonObject) {

    }

    @Override
    public void update(JSONObject jsonObject) {

    }

    @Override
    public void delete(JSONObject jsonObject) {

    }

    @Override
    public void details(JSONObject jsonObject) {

    }

    @Override
    public void error(String error) {
        // An error replaces the content with the error image and message, and ends the refresh as
        // failed.
        msvAddress.setImageAndButton(R.mipmap.error, error);
        msvAddress.setViewState(2);
        srlAddress.finishRefresh(false);
    }

    @Override
    public void click(int type, int position) {
        switch (type) {
            case 0:
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_add_address", false);
                // The cast needs mList to hold MeAddressEntity objects, which is how getAddress
                // fills it.
                bundle.putSerializable("entity", (Serializable) mList.get(position));
                startActivity(new Intent(AddressManagerActivity.this, AddressDetailsActivity.class).putExtras(bundle));
                break;
            default:
                bundle = new Bundle();
                // Any type other than 0 returns the chosen entity under the "data" key with result
                // code 0, then closes.
                bundle.putSerializable("data", (Serializable) mList.get(position));
                setResult(0, new Intent().putExtras(bundle));
                finish();
                break;
        }
    }
}
