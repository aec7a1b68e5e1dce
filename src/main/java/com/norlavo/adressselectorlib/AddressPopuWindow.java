/*
 * Builds a popup for picking a province, city and area from a three-level list loaded from the
 * location.json asset. The constructor parses the asset into nested City entries and hands the top
 * level to an AddressSelector with three tabs. A click on tab 0 or 1 stores the chosen name and
 * replaces the list with that entry's children, and a click on tab 2 closes the popup and passes
 * all three names to the listener. Switching tabs shows the list cached for that level again.
 */
package com.norlavo.adressselectorlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.MWindowManager;

public class AddressPopuWindow extends PopupWindow {

    /**
     * Top-level entries, filled only by the parse below; because parse and read errors are caught,
     * a failure leaves this partly filled or empty and the selector still receives it.
     */
    private ArrayList mCityList = new ArrayList();
    /**
     * Children of the last province picked on tab 0, shown on tab 1; null until the first such
     * pick.
     */
    private ArrayList mlist2;
    /**
     * Children of the last city picked on tab 1, shown on tab 2; null until the first such pick.
     */
    private ArrayList mlist3;
    private onResultAddress listener;
    private String mProvince;
    private String mCity;
    private String mArea;

    public AddressPopuWindow(final Activity activity) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater the constructor stops here, leaving the popup with no content,
        // listeners or data.
        if (inflater == null) {
            return;
        }
        View contentView = inflater.inflate(R.layout.popu_address_selector, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // The popup takes three fifths of the display height, e.g. 1920 * 3 / 5 = 1152 pixels.
        setHeight(activity.getWindowManager().getDefaultDisplay().getHeight() * 3 / 5);
        setFocusable(true);
        setAnimationStyle(R.style.Animation);
        setBackgroundDrawable(new ColorDrawable(0xB0000000));
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether from the close button, an outside touch or a
                // final area pick.
                MWindowManager.init(activity).lighton();
            }
        });
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        BufferedReader bf = null;
        try {
            // The whole asset is joined into one string; dropping line breaks does not change the
            // JSON.
            bf = new BufferedReader(new InputStreamReader(activity.getAssets().open("location.json")));
            String line;
            StringBuffer sb = new StringBuffer();
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
            // Expected shape: an array of objects with "name" and a "city" array, each city
            // holding "name" and an "area" array of plain strings; a missing key throws and stops
            // parsing, keeping provinces already added.
            JSONArray jsonArray = new JSONArray(sb.toString());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                City city = new City();
                ArrayList city1 = new ArrayList();
                city.setName(object.getString("name"));
                JSONArray city2 = object.getJSONArray("city");
                for (int i1 = 0; i1 < city2.length(); i1++) {
                    JSONObject object2 = city2.getJSONObject(i1);
                    City city3 = new City();
                    ArrayList city4 = new ArrayList();
                    city3.setName(object2.getString("name"));
                    JSONArray area = object2.getJSONArray("area");
                    for (int i2 = 0; i2 < area.length(); i2++) {
                        City city5 = new City();
                        city5.setName(area.getString(i2));
                        city4.add(city5);
                    }
                    city3.setCityList(city4);
                    city1.add(city3);
                }
                city.setCityList(city1);
                mCityList.add(city);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        final AddressSelector addressSelector = (AddressSelector) contentView.findViewById(R.id.as_address);
        addressSelector.setTabAmount(3);
        addressSelector.setCities(mCityList);
        addressSelector.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector selector, CityInterface city, int currentTab) {
                // The tab index decides the level, so a pick at tabs 0 and 1 goes down one level
                // and a pick at tab 2 finishes.
                switch (currentTab) {
                    case 0:
                        mProvince = city.getCityName();
                        mlist2 = city.getDatas();
                        selector.setCities(mlist2);
                        break;
                    case 1:
                        mCity = city.getCityName();
                        mlist3 = city.getDatas();
                        selector.setCities(mlist3);
                        break;
                    case 2:
                        // The popup is closed before the result is reported; mProvince and mCity
                        // hold whatever was last picked on the earlier tabs.
                        dismiss();
                        mArea = city.getCityName();
                        if (listener != null) {
                            listener.result(mProvince, mCity, mArea);
                        }
                        break;

                }
            }
        });

        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                switch (tab.getIndex()) {
                    case 0:
                        // Tab 0 always shows the full top-level list; tabs 1 and 2 change the list
                        // only once a pick at the level above has cached one.
                        selector.setCities(mCityList);
                        break;
                    case 1:
                        if (mlist2 != null) {
                            selector.setCities(mlist2);
                        }
                        break;
                    case 2:
                        if (mlist3 != null) {
                            selector.setCities(mlist3);
                        }
                        break;
                }
            }

            @Override
            public void onTabReselected(AddressSelector selector, AddressSelector.Tab tab) {

            }
        });
    }

    /**
     * May be set after construction; while it is null, a completed pick only closes the popup.
     */
    public void setOnResultAddressListener(onResultAddress listener) {
        this.listener = listener;
    }

}
