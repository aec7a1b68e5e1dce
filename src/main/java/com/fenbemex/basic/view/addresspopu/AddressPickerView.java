/*
 * Reads location.json once in the constructor and builds a confirm button above three equal-width
 * single-choice lists. Each adapter wraps one of the name lists. A tap on a province refills the
 * cities and empties the districts, a tap on a city refills the districts, and a tap on a district
 * only records it. The confirm button reports the three names and codes once a district is chosen.
 */
package com.fenbemex.basic.view.addresspopu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / district picker over the area data shipped in assets/location.json
 * ([{name, city:[{name, area:[names]}]}]). A code is the 1-based position in each level, two digits
 * per level (e.g. "03", "0302", "030201"). 确定 reports the three names and codes.
 */
public class AddressPickerView extends LinearLayout {
    /**
     * Starts empty, so a missing or unreadable asset leaves all three lists empty rather than
     * failing on null.
     */
    private JSONArray provinces = new JSONArray();
    private final List<String> pList = new ArrayList<>(), cList = new ArrayList<>(), dList = new ArrayList<>();
    private final ArrayAdapter<String> pAdapter, cAdapter, dAdapter;
    /**
     * Selected index at each level; -1 means nothing is chosen at that level.
     */
    private int province = -1, city = -1, district = -1;
    private OnAddressPickerSureListener listener;

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("location.json"), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) sb.append(line);
            reader.close();
            provinces = new JSONArray(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < provinces.length(); i++) pList.add(provinces.optJSONObject(i).optString("name"));
        TextView sure = new TextView(context);
        sure.setText("确定");
        sure.setPadding(30, 30, 30, 30);
        sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Since picking a province or a city resets district to -1, a full three-level
                // choice is needed before anything is reported.
                if (district < 0 || listener == null) return;
                // Codes nest level by level: province 0, city 4 and district 9 give "01", "0105"
                // and "010510".
                listener.onSureClick(pList.get(province), cList.get(city), dList.get(district),
                        code(province), code(province) + code(city), code(province) + code(city) + code(district));
            }
        });
        addView(sure);
        LinearLayout columns = new LinearLayout(context);
        // The three columns share one row, fixed at 900 px high, under the button.
        addView(columns, new LayoutParams(LayoutParams.MATCH_PARENT, 900));
        pAdapter = column(columns, pList, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                province = position;
                // Lower levels are reset so an old city or district index cannot point into the
                // refilled lists.
                city = -1;
                district = -1;
                cList.clear();
                dList.clear();
                JSONArray cities = provinces.optJSONObject(position).optJSONArray("city");
                // A province without a city array just leaves the city list empty.
                for (int i = 0; cities != null && i < cities.length(); i++) cList.add(cities.optJSONObject(i).optString("name"));
                cAdapter.notifyDataSetChanged();
                // The district adapter is refreshed too, because its list was just cleared.
                dAdapter.notifyDataSetChanged();
            }
        });
        cAdapter = column(columns, cList, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                city = position;
                district = -1;
                dList.clear();
                // Looks the city up in the stored JSON of the selected province, since cList holds
                // only names.
                JSONObject c = provinces.optJSONObject(province).optJSONArray("city").optJSONObject(position);
                JSONArray areas = c.optJSONArray("area");
                for (int i = 0; areas != null && i < areas.length(); i++) dList.add(areas.optString(i));
                dAdapter.notifyDataSetChanged();
            }
        });
        dAdapter = column(columns, dList, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                district = position;
            }
        });
    }

    /**
     * Adds one weighted ListView over the given list and returns its adapter, so the tap handlers
     * can call notifyDataSetChanged after changing that list.
     */
    private ArrayAdapter<String> column(LinearLayout parent, List<String> data, AdapterView.OnItemClickListener click) {
        ListView listView = new ListView(getContext());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, data);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(click);
        parent.addView(listView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return adapter;
    }

    private static String code(int index) {
        // Turns a 0-based index into a 1-based code of at least two digits: 8 gives "09".
        return String.format("%02d", index + 1);
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        this.listener = listener;
    }

    public interface OnAddressPickerSureListener {
        void onSureClick(String province, String city, String district, String provinceCode, String cityCode, String districtCode);
    }
}
