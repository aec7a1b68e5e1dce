/*
 * Keeps a list of map points and mirrors them as markers on an AMap map. Points come in one at a
 * time through setMapBeanList, or all at once through setPoiItemList, which converts search
 * results. addToMap then draws markers for points not already marked, addOneToMap draws only the
 * last point, and removeFromMap clears the markers. Each marker's icon colour comes from its
 * point's customer and order flags, and zoomToSpan frames all points. The point list and the
 * marker list are kept separately, so replacing the points leaves markers already drawn in place.
 */
package com.fenbemex.gould_map;

import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.fenbemex.R;
import com.fenbemex.bean.map.MapBean;

import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;

public class PoiOverlay {
    /**
     * Raw list; every entry added in this class is a MapBean, which is why each read casts to it.
     */
    private List mPois=new ArrayList<>();
    /**
     * Markers currently on the map, in the order they were added.
     */
    private ArrayList<Marker> mPoiMarks = new ArrayList<>();
    private AMap mAMap;
    private boolean isShowName=false;
    private boolean lastIsShowName=false;

    /**
     * zoomToSpan returns early when amap is null.
     */
    public PoiOverlay(AMap amap ) {
        mAMap = amap;
    }

    /**
     * 添加Marker到地图中。
     */
    public void addToMap() {
        try {
            // Checks each point against the positions of existing markers by exact double
            // equality, so a later call draws only newly added points. The cost grows with the
            // number of points times the number of markers.
            for (int i = 0; i < mPois.size(); i++) {
                LatLng latLng=((MapBean)mPois.get(i)).getLatLng();
                    boolean b = false;
                    for (Marker m : mPoiMarks) {
                        LatLng l = m.getPosition();
                        if (latLng.longitude == l.longitude && latLng.latitude == l.latitude) {
                            b = true;
                            break;
                        }
                    }
                    // Skips an already-marked position and carries on with the rest of the list.
                    if (b) continue;
                    Marker marker = mAMap.addMarker(getMarkerOptions(i,latLng));
                    // The marker's object is the point's index in mPois, which getPoiItem accepts.
                    marker.setObject(i);
                    // Scales from zero to full size on both axes over 1000 ms.
                    ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1);
                    scaleAnimation.setDuration(1000);
                    marker.setAnimation(scaleAnimation);
                    mPoiMarks.add(marker);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
    public void addOneToMap() {
        try {
            // Draws only the most recent point, so it pairs with a preceding setMapBeanList call.
            // With no points the index is -1, get throws, and the error is only logged.
            int i=mPois.size()-1;
            LatLng latLng=((MapBean)mPois.get(i)).getLatLng();

            Marker marker = mAMap.addMarker(getOneMarkerOptions(i,latLng));
                marker.setObject(i);
                mPoiMarks.add(marker);

        }catch (Exception e){
            ShowUtils.showErrorLog(e);
        }
    }
    /**
     * 从地图上删除Marker
     */
    public void removeFromMap() {
        try {
            // Removes each marker from the map and then empties the list; the points stay in
            // mPois.
            for (Marker mark : mPoiMarks) {
                mark.remove();
            }
            mPoiMarks.clear();
        }catch (Exception e){
            ShowUtils.showErrorLog(e);
        }

    }



    private String getAddress(int id) {
        return ((MapBean)mPois.get(id)).getAddress();
    }

    /**
     * 跳转到指定地理范围,指定点。
     */
    public void zoomToSpan() {
        try {
            // With no points the camera does not move. A single point is centred at zoom level 18,
            // since bounds around one point have no span. Two or more points are fitted with 200
            // pixels of padding.
            if (mPois != null && mPois.size() > 0) {
                if (mAMap == null)
                    return;
                if (mPois.size() == 1) {
                    LatLng latLng=((MapBean)mPois.get(0)).getLatLng();
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
                    return;
                }
                LatLngBounds bounds = getLatLngBounds();
                mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }


    private LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < mPois.size(); i++) {
            b.include(((MapBean)mPois.get(i)).getLatLng());
        }
        return b.build();
    }

    private MarkerOptions getMarkerOptions(int i, LatLng latLng) {

        return new MarkerOptions()
                .position(latLng)
                .title(getPoiTitle(i))
                .snippet(getPoiSnippet(i)+",msg")
                .icon(createMarkerIcon(i,getPoiTitle(i)));
    }
    /**
     * Packs the point's details into the snippet after text tags. Example: address "A", msg "m",
     * id "7", customer true, coordinates false and order true give
     * "A,msgm,id7,customtrue,latlngfalse,ordertrue".
     */
    private MarkerOptions getOneMarkerOptions(int i, LatLng latLng) {

        return new MarkerOptions()
                .position(latLng)
                .title(getPoiName(i))
                .snippet(getAddress(i)+",msg"+getPoiMsg(i)+",id"+getPoiId(i)
                        +",custom"+isPoiCustomer(i)
                        +",latlng"+isPoiExistLatlon(i)
                        +",order"+isPoiPlaceOrder(i))
                .icon(createMarkerIcon(i,getPoiName(i)));
    }

    /**
     * 绘制一个点
     */
    protected BitmapDescriptor createMarkerIcon(int position, String txtContent) {
        ImageView textView = new ImageView(AppManager.context
                .getApplicationContext());
        // A customer who has placed an order gets purple, a customer who has not gets blue, and a
        // non-customer gets red whatever the order flag.
        textView.setBackgroundResource((((MapBean)mPois.get(position)).isCustomer())?((((MapBean)mPois.get(position)).isPlaceOrder()))? R.drawable.ic_marker_purple:R.drawable.ic_marker_blue:R.drawable.ic_marker_red);

        // Renders the ImageView into a bitmap for the marker icon.
        BitmapDescriptor bd = BitmapDescriptorFactory.fromView(textView);
        return bd;
    }

    /**
     * 默认是title
     */
    protected String getPoiTitle(int position) {
        return ((MapBean)mPois.get(position)).getTitle();
    }

    protected String getPoiName(int position) {
        return ((MapBean)mPois.get(position)).getName();
    }

    protected String getPoiSnippet(int position) {
        return ((MapBean)mPois.get(position)).getSnippet();
    }
    protected String getPoiMsg(int position) {
        return ((MapBean)mPois.get(position)).getMsg();
    }

    protected boolean isPoiPlaceOrder(int position) {
        return  ((MapBean)mPois.get(position)).isPlaceOrder();
    }

    protected boolean isPoiCustomer(int position) {

        return  ((MapBean)mPois.get(position)).isCustomer();
    }

    protected boolean isPoiExistLatlon(int position) {

        return  ((MapBean)mPois.get(position)).isExistLatlon();
    }

    /**
     * 获取点的下标值，如果Marker不是该图层中的，则返回-1
     */
    public int getPoiIndex(Marker marker) {
        // Returns the marker's position in mPoiMarks, found by equals, or -1 if this overlay did
        // not add it.
        for (int i = 0; i < mPoiMarks.size(); i++) {
            if (mPoiMarks.get(i).equals(marker)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 返回第index的poi的信息。
     */
    public MapBean getPoiItem(int index) {
        // An out-of-range index, including -1, gives null instead of throwing.
        if (index < 0 || index >= mPois.size()) {
            return null;
        }
        return (MapBean)mPois.get(index);
    }


    protected String getPoiId(int position){
        return ((MapBean)mPois.get(position)).getId();

    }

    /**
     * Appends one point without drawing it; addOneToMap or addToMap draws it afterwards.
     */
    public void setMapBeanList(MapBean mapBean) {
        this.mPois.add(mapBean);

    }

    //从PoiItem转换成MapBean
    public void setPoiItemList(List<PoiItem> list) {
        // Replaces the point list instead of appending to it, and markers already on the map are
        // left as they are. Each LatLonPoint's latitude and longitude go into a LatLng in that
        // order.
        this.mPois=new ArrayList<>();
        for (PoiItem item:list){
            LatLonPoint latLonPoint=item.getLatLonPoint();
         this.mPois.add(new MapBean(false,new LatLng(latLonPoint.getLatitude(),latLonPoint.getLongitude()),item.getTitle(),item.getSnippet()));
        }
    }
}
