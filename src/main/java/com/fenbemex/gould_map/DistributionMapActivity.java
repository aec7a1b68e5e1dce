/*
 * Shows an AMap map centred on the device's location, draws the user's customers as markers and,
 * unless turned off, nearby pharmacy and clinic POIs around the map centre. Start-up runs through
 * a location-service check and a permission check into initView, after which the map drives
 * activate and onLocationChanged; the first good fix loads customers from the local "map" table
 * or, when that is empty, from the server. Parsing and drawing run on three polling worker threads
 * that share mStoreList, mLcToLtList and the two overlays with the UI callbacks. Customers without
 * coordinates are geocoded by address and drawn when onGeocodeSearched matches each reply back to
 * them.
 */
package com.fenbemex.gould_map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Criteria;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.view.dialog.ShowMessageDialog;
import com.fenbemex.bean.map.MapBean;
import com.fenbemex.database.DBManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.Jackson.JacksonUtil;
import zzsk.com.basic_module.utils.PermissionUtil;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * Acts as its own location source and listener, camera, touch and marker listener, and geocode and
 * POI search listener, so every map and search callback lands on this activity's fields.
 */
public class DistributionMapActivity extends BaseActivity implements AMapLocationListener,
        AMap.OnCameraChangeListener, AMap.OnMapTouchListener, AMap.OnMarkerClickListener, LocationSource,
        GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.mapv_distribution)
    MapView mapvDistribution;     //地图
    /**
     * Null until initMap runs, which only happens after the location-service and permission checks
     * pass.
     */
    private AMap aMap;            //地图
    /**
     * Set from each successful fix and used as the city bound of the nearby POI query, so a search
     * started before the first fix passes null here.
     */
    private String mYourCity;      //自己当前所在城市(定位城市)

    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.iv_city)
    ImageView ivCity;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.fab_location)
    FloatingActionButton fabLocation;
    @BindView(R.id.iv_uplocation)
    ImageView ivUplocation;

    @BindView(R.id.rl_location_msg)
    RelativeLayout rlLocationMsg;
    @BindView(R.id.tv_location_title)
    TextView tvLocationTitle;
    @BindView(R.id.tv_location_content)
    TextView tvLocationContent;
    @BindView(R.id.ll_location_msg)
    LinearLayout llLocMsg;
    @BindView(R.id.tv_location_msg)
    TextView tvLocationMsg;

    @BindView(R.id.tv_refresh_map)
    TextView tvRefreshMap;
    @BindView(R.id.iv_marker_eyes)
    ImageView ivMarkerEyes;
    @BindView(R.id.iv_clear_marker)
    ImageView ivClearMarker;

    /**
     * Last successful fix; the locate button does nothing while this is null.
     */
    private LatLng mLatLng;   //自己当前所在位置经纬度(定位经纬度)
    /**
     * Icon the selected marker had before it was highlighted; put back when the selection is
     * cleared and recycled in onDestroy.
     */
    private BitmapDescriptor lastBitmap;
    private AMapLocationClient mLocationClient = null; //定位

    /**
     * Listener handed over by the map in activate; null after deactivate, which makes
     * onLocationChanged ignore incoming fixes.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private String mMyAddress = "";                 //自己当前所在位置
    /**
     * True until the first successful fix has started loading customers; also cleared by
     * initSearch in marker-only mode and by SearchThread once nearby POIs are drawn.
     */
    private boolean isFirstLoc = true;              //是否首次定位
    /**
     * Raw list of MapBean objects parsed by InsertThread or CurThread; replaced whole on each
     * load.
     */
    private ArrayList mStoreList = new ArrayList();       //商家列表  门店
    /**
     * Used both as the blue-dot interval and as the location client's interval, so the two stay in
     * step.
     */
    private int mRefreshInterval = 5000;            //定位间隔 ms
    private Marker showMarker;                      //选中的检点对象
    /**
     * Customer markers; created lazily by whichever worker thread or callback needs it first.
     */
    private PoiOverlay poiCur;                     //当前在地图发点
    /**
     * Nearby POI markers drawn by SearchThread; removed by the eye and clear buttons.
     */
    private PoiOverlay poiRound;               //周边点击覆盖物
    private SearchThread searchThread;
    /**
     * While true, each fix rewrites the title with the current address; a customer marker tap sets
     * it false and the locate button sets it back.
     */
    private boolean isShowMyLocation = true;         //判断是否显示的是定位信息
    /**
     * Latest POI query; SearchThread draws a result only if its query equals this one, so replies
     * for older camera positions are dropped.
     */
    private PoiSearch.Query query;                          //查询对象-根据经纬度
    /**
     * Selected customer's data rebuilt from the marker snippet; read by the upload/edit button and
     * by onActivityResult.
     */
    private MapBean showMarkerBean;                 //选中的检点对象MapBean
    private SensorEventHelper mSensorHelper;        //传感器
    /**
     * True means marker-only mode: no nearby POI search, closed-eye icon and hidden clear button.
     * Persisted under "search_marker".
     */
    private boolean isNoSearch;                     //标识 地图是否显示周边信息
    /**
     * Customers waiting for geocoding. Every access is inside synchronized(mLcToLtList) because
     * worker threads fill it while geocode callbacks search it.
     */
    private ArrayList mLcToLtList = new ArrayList<MapBean>();//需要转换经纬度的list
    private boolean isConverting = false;   //是否已开始转换

    private CurThread curThread;
    private InsertThread insertThread;
    private DBManager dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come before any bound view is used, and the MapView must get
        // onCreate before initMap calls getMap.
        setContentView(R.layout.activity_distribution_map);
        ButterKnife.bind(this);
        mapvDistribution.onCreate(savedInstanceState);              //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图

        // Restores the saved mode so the eye icon and clear button match it before the map starts.
        isNoSearch = SharedPreferencesUtils.init().getBooleanVlue("search_marker");
        initEyes();

        interceptPermission();
        // Created after interceptPermission; that call may reach initView at once, but the
        // database is first needed on the first fix.
        if (dbManager == null) dbManager = DBManager.initDB();
    }

    /**
     * Syncs the eye icon and the clear button's visibility with isNoSearch; called at start and
     * after each toggle.
     */
    private void initEyes() {
        if (isNoSearch) {
            GlideUtils.setImage(R.drawable.ic_close_eyes, ivMarkerEyes);
            ivClearMarker.setVisibility(View.GONE);
        } else {
            GlideUtils.setImage(R.drawable.ic_open_eyes, ivMarkerEyes);
            ivClearMarker.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置地图定位蓝点的样式
     */
    private void initLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();

        //设置连续定位模式下的定位间隔，单位为毫秒。
        myLocationStyle.interval(mRefreshInterval);
        // Border and fill both use alpha 0, so the accuracy circle is invisible and only the
        // custom icon shows.
        myLocationStyle.strokeColor(Color.argb(0, 255, 255, 255));  // 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 255, 255, 255)); // 设置圆形的填充颜色

        // The icon is rendered from an ImageView whose background is the drawable, through
        // BitmapDescriptorFactory.fromView.
        ImageView iv = new ImageView(getApplicationContext());
        iv.setBackgroundResource(R.drawable.navi_map_gps_locked);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(iv));//设置定位的图标
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // A previous helper is unregistered first so repeated initMap calls never leave two sensor
        // listeners registered.
        if (mSensorHelper != null) mSensorHelper.unRegisterSensorListener();
        mSensorHelper = new SensorEventHelper(this);
        mSensorHelper.registerSensorListener();

        // Listeners and UI settings are attached only when aMap is first fetched; later calls only
        // renew the sensor helper.
        if (aMap == null) {
            aMap = mapvDistribution.getMap();
            aMap.setOnMarkerClickListener(this);    //监听marker点击变化
            aMap.setLocationSource(this);
            aMap.setOnCameraChangeListener(this);
            aMap.setMyLocationEnabled(true);        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
            aMap.setMyLocationType(1);
            // Map labels are switched on once the map has finished loading.
            aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    aMap.showMapText(true);
                }
            });
            aMap.setOnMapTouchListener(this);

            UiSettings mUiSettings = aMap.getUiSettings();      //地图属性 setting 管理类
            mUiSettings.setZoomControlsEnabled(false); //设置地图默认的缩放按钮是否显示
            mUiSettings.setCompassEnabled(true);                //显示指南针
        }
    }

    /**
     * 初始化搜索对象
     *
     * @param lat      纬度
     * @param lon      经度
     * @param isUpdate 是否更新数据
     */
    private void initSearch(double lat, double lon, boolean isUpdate) {
        // Called with isUpdate true from the first fix and false after camera moves. In
        // marker-only mode a camera move does nothing and the first fix only clears isFirstLoc.
        // Otherwise a new query replaces the field and an async search for up to 30 POIs within
        // 2000 m of the point starts, its reply going to onPoiSearched.
        if (isNoSearch) {//标检点
            if (isUpdate) {
                isFirstLoc = false;
                return;
            }
        } else {//地图检索
            // The query is stored before searching so SearchThread always compares replies with
            // the newest request.
            query = new PoiSearch.Query("", "药房|诊所|医药保健相关", mYourCity);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
            query.setPageSize(30);// 设置每页最多返回多少条poiitem
            query.setPageNum(1);// 设置查询页码
            PoiSearch poiSearch = new PoiSearch(DistributionMapActivity.this, query);
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lon), 2000));
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();// 异步poi查询
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Runs only once the location service and permission are in place; initMap must precede
        // initLocationStyle because the style is applied to aMap.
        GlideUtils.setImageNoCar(R.drawable.ic_update_location, ivUplocation);
        GlideUtils.setImageNoCar(R.drawable.ic_clear_marker, ivClearMarker);
        tvLocationTitle.setText("正在定位...");
        rlLocationMsg.setVisibility(View.GONE);
        initMap();
        initLocationStyle();
    }

    /**
     * 初始化并插入数据 网络数据
     */
    private void insertCurMarker() {
        // Both callbacks dismiss the dialog. The body is built by concatenating the stored user id
        // into JSON. A reply goes to one shared InsertThread, started on first use; later loads
        // hand it a new object instead of starting another thread.
        showLoadingDialog();
        String json = "{\"type\":\"客户分布\",\"userid\":\"" + SharedPreferencesUtils.init().getStringVlue("id") + "\"}";

        HttpHelper.setValue("http://api.example:9001/jiekou/app_customer_map.ashx", json).loadDate(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                dismissLoadingDialog();
            }

            @Override
            public void loadValue(JSONObject jsonObject) {
                dismissLoadingDialog();
                if (insertThread == null) {
                    insertThread = new InsertThread();
                    insertThread.start();
                }
                insertThread.setJsonObject(jsonObject);
            }
        });
    }

    /**
     * 申请权限
     * 申请成功则执行相关操作
     */
    private void interceptPermission() {
        // Without the location service a dialog offers the settings screen. With it,
        // PermissionUtil requests permission with code 101 and initView runs only if that returns
        // true; otherwise onRequestPermissionsResult re-enters here once granted, as does
        // returning from settings with code 887.
        if (isLocationEnable()) {//定位服务开启状态
            if (PermissionUtil.getLocationPermissions(DistributionMapActivity.this, 101)) {
                initView();//可执行业务代码
            }
        } else {
            openLocationPower();
        }
    }

    /**
     * 判断定位服务开启状态
     *
     * @return true已开启 false未开启
     */
    private boolean isLocationEnable() {
        // From API 19 the LOCATION_MODE setting decides and a read failure counts as off, so for
        // example LOCATION_MODE_SENSORS_ONLY gives true. Older versions treat any non-empty
        // allowed-provider list as enabled.
        if (Build.VERSION.SDK_INT >= 19) {
            int locationMode;
            try {
                locationMode = android.provider.Settings.Secure.getInt(
                        getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Exception e) {
                ShowUtils.showErrorLog(e);
                locationMode = Settings.Secure.LOCATION_MODE_OFF;
            }
            if (locationMode != Settings.Secure.LOCATION_MODE_OFF) {
                return true;
            }
        } else {
            String locationProviders = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (!TextUtils.isEmpty(locationProviders)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 开启权限
     */
    private void openLocationPower() {
        // Leaving closes the activity; opening starts the system location settings with request
        // code 887, and onActivityResult then reruns the checks.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle("提示")
                .setMessage("使用地图功能必须开启定位服务")
                .setNegativeButton("离开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ShowUtils.showToast("退出地图");
                        finish();
                    }
                })
                .setPositiveButton("打开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 887);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 上传经纬度
     *
     * @param mapBean
     */
    private void upLatlng(final MapBean mapBean) {
        // The marker is captured now rather than read from showMarker when the reply arrives, so a
        // selection made meanwhile is not the one removed. On success the database row is updated
        // and the customer is redrawn at the uploaded point.
        final LatLng latLng = mapBean.getLatLng();
        final Marker marker = showMarker;
        String json = "{\"type\":\"更新客户经纬度\",\"Latitude\":\"" + latLng.latitude + "\"" +
                ",\"Longitude\":\"" + latLng.longitude + "\",\"userid\":\"" + mapBean.getId() + "\"}";
        HttpHelper.setValue("http://api.example:9001/jiekou/app_customer_map.ashx", json).loadDate(new OnLoadResult() {
            @Override
            public void loadError(String msg) {

            }

            @Override
            public void loadValue(JSONObject jsonObject) {
                ShowUtils.showToast("上传成功");
                //更新数据库
                dbManager.updateMap(mapBean.getId(), latLng);
                ivUplocation.setVisibility(View.GONE);
                if (marker != null) marker.remove();
                poiCur.setMapBeanList(mapBean);
                poiCur.addOneToMap();
            }
        });
    }

    //定位
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The map calls this as its location source. The client is built only once; later calls
        // just store the new listener. Zoom 16 is set before the first fix arrives.
        mListener = onLocationChangedListener;
        if (mLocationClient == null) {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            mLocationClient = new AMapLocationClient(this);
            mLocationClient.setLocationListener(this);//异步获取定位结果
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationOption.setNeedAddress(true);
            // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setInterval(mRefreshInterval);
            mLocationOption.setWifiActiveScan(false);//不主动刷新WiFi
            mLocationOption.setMockEnable(true);//允许模拟位置
            mLocationClient.setLocationOption(mLocationOption);// 设置定位参数
            mLocationClient.startLocation();//启动定位
        }
    }

    //定位
    @Override
    public void deactivate() {
        // Also called from onPause; the client is stopped and destroyed, and nulling it lets a
        // later activate build a fresh one.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * switch activity callback
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 887 is the return from system location settings; the checks rerun whether or not
        // the user enabled the service, so a still-disabled service brings the dialog back.
        if (requestCode == 887) {
            String serviceName = Context.LOCATION_SERVICE;          //定位
            LocationManager locationManager = (LocationManager) getSystemService(serviceName);
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE); //设置定位精准度，Criteria.ACCURACY_COARSE表示粗略，Criteria.ACCURACY_FINE表示精细
            criteria.setAltitudeRequired(true); //设置是否需要获取海拔
            criteria.setBearingRequired(true); //设置是否需要获取方向
            criteria.setCostAllowed(true); //设置是否允许付费服务
            criteria.setPowerRequirement(Criteria.POWER_LOW); //设置对电源的需求
            criteria.setSpeedRequired(true);
            if (locationManager != null) {
                locationManager.getBestProvider(criteria, true);
            }
            interceptPermission();
        }
        // Handles any request code. In practice this is the result from SelectPointActivity
        // (request 0): on an edit, the selected marker is replaced by one at the returned
        // "latlng".
        if (resultCode == Activity.RESULT_OK && data != null) {
            boolean isEdit = data.getBooleanExtra("isEdit", false);
            if (isEdit) {
                // Relies on showMarker and showMarkerBean still pointing at the marker chosen
                // before SelectPointActivity was opened.
                showMarkerBean.setLatLng((LatLng) data.getParcelableExtra("latlng"));
                poiCur.setMapBeanList(showMarkerBean);
                showMarker.remove();
                poiCur.setMapBeanList(showMarkerBean);
                poiCur.addOneToMap();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 地图状态改变中事件
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * 地图状态改变事件
     * 地图释放所有手势后,调用获取视图中心经纬度，进行相关查询操作
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Each time a pan or zoom settles, a fresh nearby search runs around the view centre, or
        // nothing in marker-only mode.
        LatLng llt = cameraPosition.target;                                                 //获取视图中心经纬度，进行相关查询操作
        initSearch(llt.latitude, llt.longitude, false);
    }

    @Override
    protected void onDestroy() {
        // Releases the map view, location client, map cache, saved icon, the three worker threads
        // and finally the database; nulling dbManager makes late geocode replies return early.
        super.onDestroy();

        mapvDistribution.onDestroy();
        if (mLocationClient != null) mLocationClient.onDestroy();

        if (aMap != null) aMap.removecache();

        if (lastBitmap != null) {
            lastBitmap.recycle();
            lastBitmap = null;
        }
        if (curThread != null) {
            curThread.close();
        }
        if (insertThread != null) {
            insertThread.close();
        }
        if (searchThread != null) {
            searchThread.close();
        }
        if (dbManager != null) dbManager.closeDB();
        dbManager = null;
    }

    /**
     * 逆地理编码回调查询
     * Called when {@link GeocodeSearch#getFromLocationAsyn}
     *
     * @param regeocodeResult the result of the reverse geocoding query.
     * @param rCode           the result code.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        regeocodeResult.getRegeocodeAddress().getFormatAddress();
    }

    /**
     * 地址编码回调查询，获取检点经纬度
     *
     * @param geocodeResult
     * @param rCode
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // Returns at once after onDestroy. Only the first geocoded address of a reply is used.
        if (dbManager == null) return;
        List<GeocodeAddress> geocodeAddressList = geocodeResult.getGeocodeAddressList();
        if (geocodeAddressList == null || geocodeAddressList.isEmpty()) return;   //地址无法解析
        GeocodeAddress geocodeAddress = geocodeAddressList.get(0);
        LatLonPoint latLonPoint = geocodeAddress.getLatLonPoint();
        GeocodeQuery geocodeQuery = geocodeResult.getGeocodeQuery();
        ShowUtils.showLog(geocodeQuery.getLocationName() + "经纬度：" + latLonPoint.getLongitude() + "," + latLonPoint.getLatitude());

        MapBean mapBean = null;

        // Replies are matched back by address: the first waiting bean whose address equals the
        // query's location name gets the coordinates, so two beans sharing an address both receive
        // replies through the first of them.
        synchronized (mLcToLtList) {
            for (Object o : mLcToLtList) {
                MapBean item = (MapBean) o;
                if (item.getAddress().equals(geocodeQuery.getLocationName())) {
                    item.setLatLng(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                    mapBean = item;
                    break;
                }
            }
        }

        if (poiCur == null) poiCur = new PoiOverlay(aMap);
        // A reply whose bean was cleared from the queue by a newer load finds no match and draws
        // nothing.
        if (mapBean != null) {
            poiCur.setMapBeanList(mapBean);
            poiCur.addOneToMap();
        }
    }

    /**
     * 定位成功的回调
     *
     * @param aLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // Fixes after deactivate are ignored. Error code 0 means success; any other code is shown
        // in the title, for example code 12 gives "定位失败,12".
        if (mListener != null && aLocation != null) {
            if (aLocation.getErrorCode() == 0) {
                mYourCity = aLocation.getCity();
                mMyAddress = aLocation.getAddress();
                tvCity.setText(mYourCity);
                // A fix without an address shows a placeholder instead of an empty title.
                if (mMyAddress.isEmpty()) {
                    mMyAddress = "地址加载中...";
                }
                mLatLng = new LatLng(aLocation.getLatitude(), aLocation.getLongitude());
                // Only the first successful fix is forwarded to the map's listener and starts
                // loading: rows in the local "map" table go to CurThread, otherwise customers are
                // fetched from the server. Later fixes only refresh the city, address and mLatLng.
                if (isFirstLoc) {//程序第一次打开 请求数据
                    mListener.onLocationChanged(aLocation);
                    initSearch(aLocation.getLatitude(), aLocation.getLongitude(), true);                     //获取周围信息

                    //加载本地数据
                    if (dbManager.queryTableExisValue("map")) {
                        //初始化线程
                        if (curThread == null) {
                            curThread = new CurThread();
                            curThread.start();
                        }
                        curThread.setJsonArray(dbManager.queryMap());
                    } else {
                        //加载网络数据
                        insertCurMarker();
                    }
                    isFirstLoc = false;
                }

                if (isShowMyLocation) tvLocationTitle.setText(mMyAddress);

            } else {
                String errText = "定位失败," + aLocation.getErrorCode();
                tvLocationTitle.setText(errText);
            }
        }
    }

    /**
     * 点击地图Marker事件
     *
     * @param marker 获取marker信息
     * @return true：消费此Marker事件
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // The last icon in the marker's list is kept for restoring later. A marker with an empty
        // title is the location marker: it still becomes showMarker, but the event is consumed
        // without changing the panel.
        ArrayList<BitmapDescriptor> iconList = marker.getIcons();                         //获取marker图标 重置
        lastBitmap = iconList.get(iconList.size() - 1);

        showMarker = marker;
        if (showMarker.getTitle().isEmpty()) return true;//定位坐标 忽略markState

        isShowMyLocation = false;
        ImageView iv = new ImageView(getApplicationContext());
        iv.setBackgroundResource(R.drawable.ic_select_location);
        showMarker.setIcon(BitmapDescriptorFactory.fromView(iv));            //更改marker对象图片

        rlLocationMsg.setVisibility(View.VISIBLE);
        llLocMsg.setVisibility(View.VISIBLE);
        tvLocationMsg.setVisibility(View.GONE);
        this.ivUplocation.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        String msgInfo = showMarker.getSnippet();
        tvLocationTitle.setText(showMarker.getTitle());

        // The snippet holds the address, then the keys "msg", "id", "custom", "latlng" and "order"
        // each followed by its value, with one separator character before each key and one
        // trailing character. Example: "A;msgM;id7;customtrue;latlngfalse;ordertrue;" gives
        // address "A", msg "M", id "7", custom "true", latlng "false", order "true". Each key is
        // located by its first indexOf, so earlier text must not contain a later key.
        String address = msgInfo.substring(0, msgInfo.indexOf("msg") - 1);
        String msg = msgInfo.substring(msgInfo.indexOf("msg") + 3, msgInfo.indexOf("id") - 1);
        String id = msgInfo.substring(msgInfo.indexOf("id") + 2, msgInfo.indexOf("custom") - 1);
        String custom = msgInfo.substring(msgInfo.indexOf("custom") + 6, msgInfo.indexOf("latlng") - 1);
        tvLocationContent.setText(address);

        // An empty custom value counts as not a customer. Only customers get showMarkerBean and
        // the upload/edit button, whose icon is edit when coordinates are stored and upload
        // otherwise.
        boolean isCustomer = !custom.isEmpty() && Boolean.parseBoolean(custom);
        boolean isExistLatlng = Boolean.parseBoolean(msgInfo.substring(msgInfo.indexOf("latlng") + 6, msgInfo.indexOf("order") - 1));
        boolean isPlaceOrder = Boolean.parseBoolean(msgInfo.substring(msgInfo.indexOf("order") + 5, msgInfo.length() - 1));

        if (isCustomer) {//区分身份
            showMarkerBean = new MapBean();
            showMarkerBean.setTitle(showMarker.getTitle());
            showMarkerBean.setName(showMarker.getTitle());
            showMarkerBean.setAddress(address);
            showMarkerBean.setMsg(msg);
            showMarkerBean.setCustomer(isCustomer);
            showMarkerBean.setExistLatlon(isExistLatlng);
            showMarkerBean.setIs_place_order(isPlaceOrder);
            showMarkerBean.setId(id);
            showMarkerBean.setLatLng(showMarker.getPosition());

            tvLocationMsg.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            ivUplocation.setVisibility(View.VISIBLE);
            int image = isExistLatlng ? R.drawable.ic_mode_edit_red_400_24dp : R.drawable.ic_update_location;
            GlideUtils.setImage(image, ivUplocation);
            tvLocationMsg.setText(msg);
        }

        return true;
    }

    /**
     * 必须重写以下方法
     * map view生命周期与activity同步
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapvDistribution.onResume();
        // onPause discards the helper, so after a pause nothing registers here until initMap
        // creates a new one.
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapvDistribution.onPause();
        if (mSensorHelper != null) {
            mSensorHelper.unRegisterSensorListener();
            mSensorHelper.setCurrentMarker(null);
            mSensorHelper = null;
        }
        // Location updates stop here on every pause by releasing the client.
        deactivate();//停止定位并释放定位客户端
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView keep its own state across recreation.
        mapvDistribution.onSaveInstanceState(outState);
    }

    /**
     * POI信息查询回调方法
     *
     * @param poiResult
     * @param rCode
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Each POI reply is handed to one long-lived SearchThread, started on the first reply, so
        // drawing happens off the callback.
        if (searchThread == null) {
            searchThread = new SearchThread();
            searchThread.start();
        }
        searchThread.setResult(poiResult);
    }

    //开启线程 避免UI卡顿
    private class SearchThread extends Thread {

        private PoiResult result;
        private volatile boolean isStart = true;
        /**
         * Volatile so flag changes made by the callbacks and close are seen by the running loop.
         */
        private volatile boolean isRuning = false;

        /**
         * 设置查询结果
         *
         * @param result
         */
        public void setResult(PoiResult result) {
            this.result = result;
            this.isRuning = true;
            this.isStart = true;
        }

        private void close() {
            // The loop has no blocking call, so clearing isRuning is what actually stops it; the
            // interrupt alone would not.
            interrupt();
            isRuning = false;
        }

        @Override
        public void run() {
            super.run();

            isRuning = true;
            // The loop polls isStart continuously; setResult sets it and handling a result clears
            // it, so a result replaced before the loop reaches it is never drawn.
            while (isRuning) {
                if (isStart) {
                    if (result != null) {
                        // With nearby search turned off, the result is dropped and the thread
                        // waits for the next one.
                        if (isNoSearch) {                                                       //标记点不查询周边信息
                            isStart = false;
                            continue;
                        }
                        // Drops replies whose query is not the current one: after two quick pans,
                        // the first pan's reply no longer equals query and is skipped. An empty
                        // POI list leaves the previous POIs on the map.
                        if (result.getQuery() != null && result.getQuery().equals(query)) {     //是否是同一条

                            List<PoiItem> poiItemList = result.getPois();                          // 取得poiitem数据
                            if (poiItemList != null && poiItemList.size() > 0) {
                                if (poiRound == null) poiRound = new PoiOverlay(aMap);

                                poiRound.setPoiItemList(poiItemList);
                                poiRound.addToMap();
                                // isFirstLoc is also cleared after the first fix's loading block.
                                isFirstLoc = false;
                            }
                        }
                        isStart = false;
                    }
                }
            }
        }
    }

    /**
     * POI信息查询回调方法
     *
     * @param poiItem
     * @param rCode
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @OnClick({R.id.iv_map_back, R.id.fab_location, R.id.tv_refresh_map, R.id.iv_uplocation, R.id.iv_marker_eyes, R.id.iv_clear_marker, 2131296730})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_map_back:
                finish();
                break;
            // Clears any selection by restoring its saved icon, hides the panel and recentres on
            // the last fix; does nothing before the first fix.
            case R.id.fab_location:
                if (aMap != null && mLatLng != null) {
                    if (showMarker != null) {
                        showMarker.setIcon(lastBitmap);
                        showMarker = null;
                    }
                    ivUplocation.setVisibility(View.GONE);
                    llLocMsg.setVisibility(View.VISIBLE);
                    rlLocationMsg.setVisibility(View.GONE);
                    isShowMyLocation = true;
                    tvLocationTitle.setText(mMyAddress);
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(mLatLng));
                }
                break;
            case R.id.iv_uplocation:
                // Customers with stored coordinates open SelectPointActivity with request 0 to
                // edit the point; others confirm and then upload the marker's current position
                // through upLatlng.
                if (showMarkerBean.isExistLatlon()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", showMarkerBean.getTitle());
                    bundle.putString("address", showMarkerBean.getAddress());
                    bundle.putString("id", showMarkerBean.getId());
                    bundle.putFloat("lat", (float) showMarkerBean.getLatLng().latitude);
                    bundle.putFloat("lng", (float) showMarkerBean.getLatLng().longitude);
                    startActivityForResult(new Intent(this, SelectPointActivity.class).putExtras(bundle), 0);
                } else {
                    ShowMessageDialog shtDia =
                            ShowMessageDialog.init(this).setSubTitle("位置上传")
                                    .setMessage("服务器未记录该客户位置，在确保位置正确无误的前提下，点击【提交】更新客户位置信息")
                                    .setBtnStr("提交");
                    shtDia.setYesOnclickListener(new ShowMessageDialog.OnYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    upLatlng(showMarkerBean);
                                }
                            }).show();
                }
                break;
            case R.id.iv_marker_eyes:
                // The toggle is saved immediately, then the case falls through so the nearby POIs
                // are removed whichever way the mode switched.
                isNoSearch = !isNoSearch;
                SharedPreferencesUtils.init().setBooleanVlue("search_marker", isNoSearch);
                initEyes();
                //继续执行清除周边覆盖物
            case R.id.iv_clear_marker:
                if (poiRound != null) {
                    poiRound.removeFromMap();
                }
                break;
            case R.id.tv_refresh_map:
                // Confirming reloads all customers from the server, which through InsertThread
                // wipes and refills the local table.
                ShowMessageDialog shtDia =
                        ShowMessageDialog.init(this).setSubTitle("客户信息同步")
                                .setMessage("请在网络良好的情况下进行\"刷新\"操作，预计耗时1分钟左右，请耐心等候")
                                .setBtnStr("刷新")
                                .setTextLocation(Gravity.LEFT);
                shtDia.setYesOnclickListener(new ShowMessageDialog.OnYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        insertCurMarker();
                    }
                }).show();
                break;

        }
    }


    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Any map touch clears the selection: the selected marker gets its saved icon back and the
        // info row hides.
        if (aMap != null) {
            if (showMarker != null) {
                showMarker.setIcon(lastBitmap);
                showMarker = null;
            }
            llLocMsg.setVisibility(View.GONE);
        }
    }

    //插入线程
    private class InsertThread extends Thread {

        private JSONObject jsonObject;
        private volatile boolean isStart = false;
        private volatile boolean isRuning = false;

        /**
         * Each call hands over a new server reply and rearms the loop; a reply replaced before the
         * loop reaches it is skipped.
         */
        public void setJsonObject(JSONObject jsonObject) {
            this.jsonObject = jsonObject;
            this.isStart = true;
            this.isRuning = true;
        }

        private void close() {
            interrupt();
            this.isRuning = false;
        }

        @Override
        public void run() {
            super.run();
            try {
                isRuning = true;
                // Per reply: parse "Result" into MapBean objects, clear the "map" table, the
                // customer markers and the geocode queue, draw customers that have coordinates,
                // geocode the rest, then store the list. A JSONException ends the thread and nulls
                // the field so the next load starts a new one.
                while (isRuning) {
                    if (isStart) {
                        if (jsonObject != null) {
                            mStoreList = JacksonUtil.jsonArray2PojoList(jsonObject.getJSONArray("Result").toString(), MapBean.class);
                        }

                        isConverting = true;
                        DBManager db = dbManager;
                        if (db != null) db.deleteAll("map");
                        if (poiCur == null) poiCur = new PoiOverlay(aMap);
                        poiCur.removeFromMap();                                                 //清除POI覆盖物
                        synchronized (mLcToLtList) {
                            mLcToLtList.clear();
                        }
                        for (Object o : mStoreList) {//地址和数据库内 封装数据
                            MapBean mapBean = (MapBean) o;
                            mapBean.setCustomer(true);
                            // A missing latitude or longitude queues the customer for geocoding;
                            // the city argument is empty, so the address alone is searched.
                            if (mapBean.getLatitude().isEmpty() || mapBean.getLongitude().isEmpty()) {//不存在经纬度
                                mapBean.setExistLatlon(false);
                                synchronized (mLcToLtList) {
                                    mLcToLtList.add(mapBean);
                                }
                                getLocationToLatlng("", mapBean.getAddress());                  //登录人员所在城市名称传null，异常
                            } else {
                                mapBean.setExistLatlon(true);
                                mapBean.setLatLng(new LatLng(Double.parseDouble(mapBean.getLatitude()), Double.parseDouble(mapBean.getLongitude())));

                                poiCur.setMapBeanList(mapBean);
                                poiCur.addOneToMap();
                            }
                        }
                        // Only a non-empty list is written, so an empty reply leaves the table
                        // empty.
                        if (mStoreList.size() > 0) {
                            //插入
                            if (dbManager != null) dbManager.insertMap(mStoreList);
                        }
                        isStart = false;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (insertThread == this) insertThread = null;
            }
        }
    }

    /**
     * Same loop as InsertThread but fed from the local table: it parses the stored array and
     * redraws customers, geocoding those without coordinates, without writing to the database.
     */
    private class CurThread extends Thread {
        private JSONArray array;
        /**
         * Starts true, but the loop does nothing until setJsonArray supplies an array.
         */
        private volatile boolean isStart = true;                  //线程开始执行标识
        private volatile boolean isRuning = false;                 //线程执行标识

        private void setJsonArray(JSONArray array) {
            this.array = array;
            this.isStart = true;
            this.isRuning = true;
        }

        /**
         * 停止线程
         */
        private void close() {
            interrupt();
            this.isRuning = false;
        }

        @Override
        public void run() {
            super.run();
            isRuning = true;
            while (isRuning) {
                if (isStart) {
                    if (array != null) {
                        mStoreList = JacksonUtil.jsonArray2PojoList(array.toString(), MapBean.class);

                        if (poiCur == null) poiCur = new PoiOverlay(aMap);
                        poiCur.removeFromMap();                                                 //清除POI覆盖物
                        synchronized (mLcToLtList) {
                            mLcToLtList.clear();
                        }
                        for (Object o : mStoreList) {//地址和数据库内 封装数据
                            MapBean mapBean = (MapBean) o;
                            mapBean.setCustomer(true);
                            if (mapBean.getLatitude().isEmpty() || mapBean.getLongitude().isEmpty()) {//不存在经纬度
                                mapBean.setExistLatlon(false);
                                synchronized (mLcToLtList) {
                                    mLcToLtList.add(mapBean);
                                }
                                getLocationToLatlng("", mapBean.getAddress());                  //登录人员所在城市名称传null，异常
                            } else {
                                mapBean.setExistLatlon(true);
                                mapBean.setLatLng(new LatLng(Double.parseDouble(mapBean.getLatitude()), Double.parseDouble(mapBean.getLongitude())));
                                poiCur.setMapBeanList(mapBean);
                                poiCur.addOneToMap();
                            }
                        }
                        isStart = false;
                    }
                }
            }
        }
    }

    /**
     * 权限申请回调
     *
     * @param requestCode  requestCode
     * @param permissions  申请的权限
     * @param grantResults 允许、拒绝
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each granted permission shows a toast and reruns interceptPermission, which can now
        // reach initView; a denied one closes the activity.
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults, new PermissionUtil.OnRequestPermissionsResultCallbacks() {
            @Override
            public void onPermissionsGranted(int n, List<String> perms, boolean setting) {
                for (String p : perms) {
                    ShowUtils.showToast("已同意权限");
                    interceptPermission();
                }
            }

            @Override
            public void onPermissionsDenied(int n, List<String> perms, boolean setting) {
                for (String p : perms) {
                    ShowUtils.showToast("已拒绝权限：" + p + "，无法使用地图");
                    finish();
                }
            }
        });
    }

    /**
     * 获取 address坐标地址
     *
     * @param city        城市名称
     * @param addressNAme 坐标的描述性地址
     */
    private void getLocationToLatlng(String city, String addressNAme) {
        // Uses a new GeocodeSearch per address, and all replies arrive at onGeocodeSearched, which
        // matches them to queued customers by address rather than by order.
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        GeocodeQuery query = new GeocodeQuery(addressNAme,
                city);// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        geocodeSearch.getFromLocationNameAsyn(query);// 异步地理编码请求
    }
}
