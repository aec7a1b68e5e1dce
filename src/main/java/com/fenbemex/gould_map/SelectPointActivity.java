/*
 * Lets the user pick a map point for one record: a pin fixed at the screen centre marks the camera
 * target, and each camera stop takes that target as the point and reverse-geocodes it into an
 * address. Typing an address and pressing enter geocodes it and moves the camera there instead.
 * The start extras (name, address, id, lat, lng) fill the views and set the first camera position.
 * Two flags order the async steps: isToLatlng makes the stop caused by a programmatic move be
 * skipped once, and isLoadAddress keeps a single reverse lookup pending at a time. Save posts the
 * point with the id and, on success, updates the local database and sets isEdit, which the back
 * button returns with the point.
 */
package com.fenbemex.gould_map;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.database.DBManager;

import org.json.JSONObject;

import zzsk.com.basic_module.utils.DensityUtil;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SoftkeyboardUtils;

public class SelectPointActivity extends BaseActivity implements
        AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, GeocodeSearch.OnGeocodeSearchListener {


    private AMap mAMap;
    /**
     * Null until onMapLoaded adds it, so startJumpAnimation does nothing before then.
     */
    private Marker locationMarker;//当前的地点定位标志

    /**
     * The chosen point, set from the extras, each accepted camera stop or a geocode hit; save
     * uploads it and back returns it.
     */
    private LatLng mSelectLatLng;
    @BindView(R.id.iv_clean_keywords)
    ImageView ivCleanKeywords;
    @BindView(R.id.ev_city)
    EditText ev_city;
    private GeocodeSearch geocodeSearch;

    /**
     * True while a reverse-geocode request is outstanding. New camera stops start no lookup until
     * onRegeocodeSearched clears it.
     */
    private boolean isLoadAddress = false;
    @BindView(R.id.tv_search_address)
    TextView tvSearchAddress;
    @BindView(R.id.tv_search_latlng)
    TextView tvSearchLatlng;
    @BindView(R.id.tv_cur_name)
    TextView tvCurName;
    /**
     * Id from the extras, sent as userid on save and used as the key for the database update.
     */
    private String mCurId;
    /**
     * Set just before a programmatic camera move so the onCameraChangeFinish it causes is consumed
     * instead of overwriting mSelectLatLng and starting a lookup.
     */
    private boolean isToLatlng = false;
    @BindView(R.id.tv_cur_address)
    TextView tvCurAddress;
    /**
     * Starts as the address extra and is replaced by each reverse-geocode result.
     */
    private String mLoadAddress;
    /**
     * Becomes true only after an upload succeeds and is returned to the caller on back.
     */
    private boolean isEdit = false;
    private android.content.ClipboardManager clipManager;

    //在屏幕中心添加一个Marker
    private void addMarkerInScreenCenter() {
        //获取地图的中心点坐标
        LatLng latLng = mAMap.getCameraPosition().target;
        // The target is turned into pixels so the marker can be pinned to that screen spot; with
        // anchor 0.5,0.5 its centre sits on the map centre.
        Point screenPosition = mAMap.getProjection().toScreenLocation(latLng);
        locationMarker = mAMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.purple_pin)));
        //设置Marker在屏幕上,不跟随地图移动
        locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        // Z-index 1 draws the pin above markers left at the default level.
        locationMarker.setZIndex(1);
    }

    /**
     * 地理编码 地址查询地理坐标
     */
    private void getAddressToLatLng(String address) {
        // Created lazily and shared by both lookups; this activity receives both kinds of result.
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        }
        GeocodeQuery query = new GeocodeQuery(address, "");// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    /**
     * 逆地理编码 地理坐标查询地址
     */
    private void getLtLgToAddress(LatLng latLonPoint) {
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        }
        // Search radius 25 in the AMap coordinate system; the answer arrives in
        // onRegeocodeSearched, which clears isLoadAddress.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLonPoint.latitude, latLonPoint.longitude), 25, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    private void init() {
        if (mAMap == null) {
            // The null guard keeps one map and one set of listeners if init runs again; the
            // listeners route map load and camera stops to this activity.
            mAMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(17));
            mAMap.getUiSettings().setRotateGesturesEnabled(false);//不允许使用旋转手势
            mAMap.setOnMapLoadedListener(this);
            mAMap.setOnCameraChangeListener(this);
        }

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // A stop caused by a programmatic move is skipped once and its flag reset. A stop during a
        // pending lookup updates the point but starts no new lookup.
        if (!isToLatlng) {
            mSelectLatLng = cameraPosition.target;
            // Shown longitude first, e.g. a target at latitude 39.9, longitude 116.4 is shown as
            // "116.4,39.9".
            String points = mSelectLatLng.longitude + "," + mSelectLatLng.latitude;
            tvSearchLatlng.setText(points);
            if (!isLoadAddress) {
                isLoadAddress = true;
                getLtLgToAddress(mSelectLatLng);
            }
            // The pin hops on every accepted stop, even when a pending lookup stops a new one from
            // starting.
            startJumpAnimation();
        } else {
            isToLatlng = false;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_point);
        ButterKnife.bind(this);
        init();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tvCurName.setText(extras.getString("name"));
            mLoadAddress = extras.getString("address");
            mCurId = extras.getString("id");
            // Bundle.getFloat returns 0 for a missing key, so absent coordinates give the point
            // (0,0).
            float lat = extras.getFloat("lat");
            float lng = extras.getFloat("lng");
            mSelectLatLng = new LatLng(lat, lng);
            tvCurAddress.setText(mLoadAddress);
            // Set before setAddresAndLatLng moves the camera, so that move's stop keeps the passed
            // point and address instead of replacing them.
            isToLatlng = true;
            setAddresAndLatLng(new LatLng(lat, lng), mLoadAddress);
        }
        SoftkeyboardUtils.onEnterListener(ev_city, new SoftkeyboardUtils.onClickEnterListener() {
            @Override
            public void onClick() {
                getAddressToLatLng(ev_city.getText().toString());
                // Set after the request is issued; the camera only moves later in
                // onGeocodeSearched, so the flag is in place for that move's stop.
                isToLatlng = true;
            }
        });
        ev_city.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the field holds text.
                ivCleanKeywords.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // 地址没有查到结果时不处理
        if (result == null || result.getGeocodeAddressList() == null || result.getGeocodeAddressList().isEmpty()) {
            // No camera move will follow to consume the flag, so it is cleared here and the next
            // user drag is not skipped.
            isToLatlng = false;
            return;
        }
        // Only the first match is used.
        GeocodeAddress address = result.getGeocodeAddressList().get(0);
        mSelectLatLng = new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude());
        // The camera move inside setAddresAndLatLng produces a stop that the pending isToLatlng
        // consumes, so this address is not replaced by a reverse lookup.
        setAddresAndLatLng(mSelectLatLng, address.getFormatAddress());
    }

    @Override
    public void onMapLoaded() {
        // The pin is placed at the camera centre as it is when the map reports loaded.
        addMarkerInScreenCenter();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Cleared before the null check so a failed lookup still lets the next camera stop start
        // another.
        isLoadAddress = false;
        if (result == null || result.getRegeocodeAddress() == null) {
            return;
        }
        // Shown in the search-address view; the current-address view keeps the address from the
        // extras.
        mLoadAddress = result.getRegeocodeAddress().getFormatAddress();
        tvSearchAddress.setText(mLoadAddress);
    }

    @OnClick({R.id.iv_clean_keywords, R.id.iv_map_back, R.id.btn_save_latlng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clean_keywords:
                ev_city.setText("");
                ivCleanKeywords.setVisibility(View.GONE);
                break;
            case R.id.iv_map_back:
                // Returns RESULT_OK with isEdit and the current point whether or not anything was
                // saved.
                setResult(RESULT_OK, new Intent().putExtra("isEdit", isEdit).putExtra("latlng", mSelectLatLng));
                finish();
                break;
            case R.id.btn_save_latlng:
                upLatlng();
                break;
        }
    }

    /**
     * Moves the camera at once without animation, which fires onCameraChangeFinish; callers set
     * isToLatlng first. A null point only updates the address text.
     */
    private void setAddresAndLatLng(LatLng latLng, String address) {
        tvSearchAddress.setText(address);
        if (latLng != null) {
            String point = latLng.longitude + "," + latLng.latitude;
            tvSearchLatlng.setText(point);
            mAMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
    }

    /**
     * 上传坐标
     */
    private void upLatlng() {
        // The JSON body is built by string concatenation with latitude, longitude and mCurId as
        // quoted strings. loadError does nothing, so a failed upload leaves the database and
        // isEdit unchanged.
        HttpHelper.setValue("http://api.example:9001/jiekou/app_customer_map.ashx", "{\"type\":\"更新客户经纬度\",\"Latitude\":\"" + mSelectLatLng.latitude + "\",\"Longitude\":\"" + mSelectLatLng.longitude + "\",\"userid\":\"" + mCurId + "\"}")
                .loadDate(new OnLoadResult() {
                    @Override
                    public void loadValue(JSONObject result) {
                        ShowUtils.showToast("上传成功");
                        // The local row is updated only after the server call succeeds.
                        DBManager.initDB().updateMap(mCurId, mSelectLatLng);
                        isEdit = true;
                    }

                    @Override
                    public void loadError(String msg) {
                    }
                });
    }

    /**
     * 复制地址
     */
    @OnLongClick(R.id.tv_cur_address)
    public boolean addressLongCLick() {
        // The clipboard service is looked up once and reused.
        if (clipManager == null) {
            clipManager = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        }
        ClipData clip = ClipData
                .newPlainText("text", tvCurAddress.getText().toString());
        clipManager.setPrimaryClip(clip);
        ShowUtils.showToast("已将客户地址添加至粘贴板");
        // Returning true consumes the long click.
        return true;
    }

    /**
     * 开始跳动
     */
    public void startJumpAnimation() {

        if (locationMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = locationMarker.getPosition();
            Point point = mAMap.getProjection().toScreenLocation(latLng);
            // Lifts the pin's screen point by 125 dp and converts it back to a LatLng, so the hop
            // height stays the same on screen at any zoom.
            point.y -= DensityUtil.dip2px(this, 125);
            LatLng target = mAMap.getProjection().fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation translateAnimation = new TranslateAnimation(target);
            // The curve rises to 0.5 at mid-time and falls back to 0 at the end: input 0.25 gives
            // 0.375, 0.5 gives 0.5, 0.75 gives about 0.067 and 1 gives 0. So over 600 ms the pin
            // climbs about 62.5 dp and lands where it started.
            translateAnimation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    return (float) (input <= 0.5 ? 0.5 - 2 * (0.5 - input) * (0.5 - input) : 0.5 - Math.sqrt((input - 0.5f) * (1.5f - input)));
                }
            });
            //整个移动所需要的时间
            translateAnimation.setDuration(600);
            //设置动画
            locationMarker.setAnimation(translateAnimation);
            //开始动画
            locationMarker.startAnimation();
        }


    }
}
