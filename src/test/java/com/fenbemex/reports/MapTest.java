package com.fenbemex.reports;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.fenbemex.R;
import com.fenbemex.ShopTest;
import com.fenbemex.database.DBManager;
import com.fenbemex.gould_map.DistributionMapActivity;
import com.fenbemex.gould_map.SelectPointActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The salesman's customer map. The device's location fix is handed to the screen's location listener, as
 * the location client would; the map is not drawn here, so the markers are read from the customer overlay.
 */
public class MapTest extends ShopTest {

    /** The markers the screen has put on the map for its customers. */
    @SuppressWarnings("unchecked")
    static List<Marker> markers(DistributionMapActivity a) throws Exception {
        Field overlay = DistributionMapActivity.class.getDeclaredField("poiCur");
        overlay.setAccessible(true);
        Object poiCur = overlay.get(a);
        if (poiCur == null) return java.util.Collections.emptyList();
        Field marks = poiCur.getClass().getDeclaredField("mPoiMarks");
        marks.setAccessible(true);
        return (List<Marker>) marks.get(poiCur);
    }

    static Marker marker(DistributionMapActivity a, String title) throws Exception {
        for (Marker m : markers(a)) if (title.equals(m.getTitle())) return m;
        return null;
    }

    @Test
    public void customersShowAndAPositionIsEdited() throws Exception {
        storeLogin("2001", "ywy", "123456", true, "");
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.LOCATION_MODE, 3);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<DistributionMapActivity> c = Robolectric.buildActivity(DistributionMapActivity.class).setup();
        DistributionMapActivity a = c.get();
        try {
            a.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                }
            });
            AMapLocation fix = new AMapLocation("gps");
            fix.setLatitude(34.75);
            fix.setLongitude(113.62);
            fix.setCity("郑州市");
            fix.setAddress("河南省郑州市金水区");
            fix.setErrorCode(0);
            a.onLocationChanged(fix);
            assertEquals("郑州市", ((TextView) a.findViewById(R.id.tv_city)).getText().toString());
            // the edit button waits for a chosen customer
            assertEquals(View.GONE, a.findViewById(R.id.iv_uplocation).getVisibility());

            // the customers of salesman 2001 come from the server into the local table; the one with a
            // stored position gets a marker (the others wait for AMap's geocoding, which is not reachable here)
            waitFor(() -> DBManager.initDB().queryMap().length() == 3 && marker(a, "康宁诊所") != null);
            a.onMarkerClick(marker(a, "康宁诊所"));
            assertEquals("康宁诊所", ((TextView) a.findViewById(R.id.tv_location_title)).getText().toString());
            assertEquals("河南省郑州市二七区民主路8号", ((TextView) a.findViewById(R.id.tv_location_content)).getText().toString());
            assertEquals("李四 13800000002", ((TextView) a.findViewById(R.id.tv_location_msg)).getText().toString());
            assertEquals(View.VISIBLE, a.findViewById(R.id.iv_uplocation).getVisibility());
            // a touch on the map drops the choice, and the panel hides with its edit button
            a.onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            assertFalse(a.findViewById(R.id.iv_uplocation).isShown());
            a.onMarkerClick(marker(a, "康宁诊所"));

            // edit the position: the point under the pin is saved and comes back to the map
            click(a.findViewById(R.id.iv_uplocation));
            ShadowActivity.IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(SelectPointActivity.class.getName(), edit.intent.getComponent().getClassName());
            assertEquals("1002", edit.intent.getStringExtra("id"));
            SelectPointActivity s = open(SelectPointActivity.class, edit.intent);
            s.onCameraChangeFinish(new CameraPosition(new LatLng(34.7470, 113.6260), 17, 0, 0));
            s.onCameraChangeFinish(new CameraPosition(new LatLng(34.7480, 113.6270), 17, 0, 0));
            click(s.findViewById(R.id.btn_save_latlng));
            waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
            JSONObject stored = server.data().find("customerPositions", "UserId", "1002");
            assertEquals(34.748, Double.parseDouble(stored.getString("Latitude")), 1e-6);
            assertEquals(113.627, Double.parseDouble(stored.getString("Longitude")), 1e-6);

            click(s.findViewById(R.id.iv_map_back));
            assertTrue(s.isFinishing());
            Intent result = shadowOf(s).getResultIntent();
            assertTrue(result.getBooleanExtra("isEdit", false));
            int before = markers(a).size();
            shadowOf(a).receiveResult(edit.intent, shadowOf(s).getResultCode(), result);
            assertEquals(before + 1, markers(a).size());
            assertEquals(34.748, markers(a).get(before).getPosition().latitude, 1e-6);
        } finally {
            c.pause().stop().destroy();
        }
        // the worker that loaded the customers ends with the screen
        Field worker = DistributionMapActivity.class.getDeclaredField("insertThread");
        worker.setAccessible(true);
        Thread insert = (Thread) worker.get(a);
        insert.join(5000);
        assertFalse(insert.isAlive());
    }
}
