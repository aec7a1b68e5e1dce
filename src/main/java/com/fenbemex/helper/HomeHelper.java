/*
 * Turns JSON arrays from the server into lists of beans, one bean per element and in array order,
 * for the home screen sections. Some sections keep only the first few elements (4, 6, or 3 to 6).
 * Every field is read with a getter that throws JSONException when a key is missing, so one bad
 * element aborts the whole list. getJtcbPage then splits an already parsed list into pages, each
 * shown by a three-column RecyclerView.
 */
package com.fenbemex.helper;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenbemex.adapter.home.JyBjAdapter;
import com.fenbemex.bean.goods.MallBean;
import com.fenbemex.bean.main.ManufacturerRecommendBean;
import com.fenbemex.bean.main.MineBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeHelper {
    /**
     * SerialNumber is read as an int and turned into a string, so a non-numeric value throws here.
     */
    public static ArrayList getMoudle(JSONArray datas) throws JSONException {
        ArrayList<MallBean> imgDatas = new ArrayList();
        for (int i = 0; i < datas.length(); i++) {
            JSONObject obj = (JSONObject) datas.get(i);
            MallBean bean = new MallBean(obj.getString("ImgPath"), obj.getString("ModuleName"), String.valueOf(obj.getInt("SerialNumber")));
            imgDatas.add(bean);
        }
        return imgDatas;
    }

    /**
     * SkipLink becomes the url and AndroidLinkUrl the id. Only SkipLink and CarouselName are
     * trimmed, and AndroidLinkType must be an int.
     */
    public static ArrayList getBannerClickDatas(JSONArray datas) throws JSONException {
        ArrayList<MineBean> imgDatas = new ArrayList();
        for (int i = 0; i < datas.length(); i++) {
            JSONObject obj = datas.getJSONObject(i);
            MineBean bean = new MineBean();
            bean.setUrl(obj.getString("SkipLink").trim());
            bean.setId(obj.getString("AndroidLinkUrl"));
            bean.setName(obj.getString("CarouselName").trim());
            bean.setType(obj.getInt("AndroidLinkType"));

            imgDatas.add(bean);
        }
        return imgDatas;
    }

    /**
     * Returns only the trimmed image paths, in the same order as the array.
     */
    public static ArrayList getBannerDatas(JSONArray datas) throws JSONException {
        ArrayList<String> imgDatas = new ArrayList();
        for (int i = 0; i < datas.length(); i++) {
            JSONObject obj = (JSONObject) datas.get(i);
            imgDatas.add(obj.getString("ImgPath").trim());
        }
        return imgDatas;
    }

    /**
     * Keeps at most the first 4 elements: 7 elements give 4 beans, 2 give 2. Both branches build
     * the same beans.
     */
    public static ArrayList getDJRX(JSONArray datas) throws JSONException {
        ArrayList<MallBean> djrx = new ArrayList();
        int deDj = 4;
        if (datas.length() >= deDj) {
            for (int i = 0; i < deDj; i++) {
                JSONObject obj = (JSONObject) datas.get(i);
                MallBean bean = new MallBean(obj.getString("ImgUrl"), obj.getString("SubTitle"), obj.getString("DrugSpec"), obj.getString("Price"), obj.getString("ArticleId"));
                djrx.add(bean);
            }
        } else {
            for (int i = 0; i < datas.length(); i++) {
                JSONObject obj = (JSONObject) datas.get(i);
                MallBean bean = new MallBean(obj.getString("ImgUrl"), obj.getString("SubTitle"), obj.getString("DrugSpec"), obj.getString("Price"), obj.getString("ArticleId"));
                djrx.add(bean);
            }
        }

        return djrx;
    }

    /**
     * Uses the four-argument constructor, so no DrugSpec is read, unlike getDJRX.
     */
    public static ArrayList getWntj(JSONArray datas) throws JSONException {
        ArrayList<MallBean> wntj = new ArrayList();
        for (int i = 0; i < datas.length(); i++) {
            JSONObject obj = (JSONObject) datas.get(i);
            MallBean bean = new MallBean(obj.getString("ImgUrl"), obj.getString("SubTitle"), obj.getString("Price"), obj.getString("ArticleId"));
            wntj.add(bean);
        }
        return wntj;
    }

    /**
     * Keeps at most the first 6 elements; for example 9 elements give 6 beans and 4 give 4.
     */
    public static ArrayList getMZJX(JSONArray datas) throws JSONException {
        int deMz = 6;
        ArrayList<MallBean> mzjx = new ArrayList();
        if (datas.length() >= deMz) {
            for (int i = 0; i < deMz; i++) {
                JSONObject obj = (JSONObject) datas.get(i);
                MallBean bean = new MallBean();
                bean.setId(obj.getString("ArticleId"));
                bean.setImage_url(obj.getString("ImgUrl"));
                bean.setName(obj.getString("SubTitle"));
                bean.setPrice(obj.getString("Price"));
                mzjx.add(bean);
            }
        } else {
            for (int i = 0; i < datas.length(); i++) {
                JSONObject obj = (JSONObject) datas.get(i);
                MallBean bean = new MallBean();
                bean.setId(obj.getString("ArticleId"));
                bean.setImage_url(obj.getString("ImgUrl"));
                bean.setName(obj.getString("SubTitle"));
                bean.setPrice(obj.getString("Price"));
                mzjx.add(bean);
            }
        }

        return mzjx;
    }

    public static ArrayList getCJTJ(JSONArray datas) throws JSONException {
        ArrayList<ManufacturerRecommendBean> cjtjs = new ArrayList();
        int deCj = 3;
        // 多于6个取6个，正好6个或不超过3个全取，4到5个只取3个
        if (datas.length() > 6) {
            deCj = 6;
        } else if (datas.length() == 6 || datas.length() <= deCj) {
            deCj = datas.length();
        }
        // For 5 elements deCj stays 3, so elements 3 and 4 are dropped; for 8 only indexes 0 to 5
        // are read.
        for (int i = 0; i < deCj; i++) {
            JSONObject obj = (JSONObject) datas.get(i);
            ManufacturerRecommendBean bean = new ManufacturerRecommendBean();
            // BrandCode is stored as the Sccj value and ImgUrl as its image.
            bean.setSccj(obj.getString("BrandCode"));
            bean.setSccjimg(obj.getString("ImgUrl"));
            cjtjs.add(bean);
        }
        return cjtjs;
    }

    /**
     * Same parsing and limit of 6 as getMZJX.
     */
    public static ArrayList getCptj(JSONArray datas) throws JSONException {
        int deMz = 6;
        ArrayList<MallBean> mzjx = new ArrayList();
        if (datas.length() >= deMz) {
            for (int i = 0; i < deMz; i++) {
                JSONObject obj = (JSONObject) datas.get(i);
                MallBean bean = new MallBean();
                bean.setId(obj.getString("ArticleId"));
                bean.setImage_url(obj.getString("ImgUrl"));
                bean.setName(obj.getString("SubTitle"));
                bean.setPrice(obj.getString("Price"));
                mzjx.add(bean);
            }
        } else {
            for (int i = 0; i < datas.length(); i++) {
                JSONObject obj = (JSONObject) datas.get(i);
                MallBean bean = new MallBean();
                bean.setId(obj.getString("ArticleId"));
                bean.setImage_url(obj.getString("ImgUrl"));
                bean.setName(obj.getString("SubTitle"));
                bean.setPrice(obj.getString("Price"));
                mzjx.add(bean);
            }
        }

        return mzjx;
    }


    /**
     * Each element must carry ImgUrl, SubTitle, Price and ArticleId, read through the
     * four-argument constructor.
     */
    public static ArrayList getJYBJ(JSONArray datas) throws JSONException {
        ArrayList<MallBean> jybj = new ArrayList<>();
        for (int i = 0; i < datas.length(); i++) {
            JSONObject obj = (JSONObject) datas.get(i);
            MallBean bean = new MallBean(obj.getString("ImgUrl"), obj.getString("SubTitle"), obj.getString("Price"), obj.getString("ArticleId"));
            jybj.add(bean);
        }
        return jybj;
    }

    /**
     * Parses exactly like getJYBJ.
     */
    public static ArrayList getJTCB(JSONArray datas) throws JSONException {
        ArrayList<MallBean> jybj = new ArrayList<>();
        for (int i = 0; i < datas.length(); i++) {
            JSONObject obj = (JSONObject) datas.get(i);
            MallBean bean = new MallBean(obj.getString("ImgUrl"), obj.getString("SubTitle"), obj.getString("Price"), obj.getString("ArticleId"));
            jybj.add(bean);
        }
        return jybj;
    }

    /**
     * mOpenNum is the number of items per page and must be positive: a value of zero throws
     * ArithmeticException. An empty list yields no pages.
     */
    public static ArrayList getJtcbPage(Activity context, ArrayList datas, int mOpenNum, boolean mIsNew) {
        ArrayList<View> jtcbPages = new ArrayList<>();
        // Ceiling division: 7 items with 3 per page give 3 pages, holding items 0 to 2, 3 to 5,
        // and 6.
        int pageSize = datas.size() % mOpenNum == 0 ? datas.size() / mOpenNum : datas.size() / mOpenNum + 1;
        for (int i = 0; i < pageSize; i++) {
            RecyclerView recyclerView = new RecyclerView(context);
            int start = i * mOpenNum;
            int end = start + mOpenNum;
            ArrayList mObjects = new ArrayList<>();

            // Copies from start until it reaches end or the list runs out, so the last page may be
            // short.
            for (int j = start; j < datas.size(); j++) {
                if (j < end) {
                    mObjects.add(datas.get(j));
                } else {
                    break;
                }
            }
            JyBjAdapter mAdapter = new JyBjAdapter(context, mObjects, mIsNew);
            // The tag is the page index, so a caller can find which page a view belongs to.
            recyclerView.setTag(i);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.setAdapter(mAdapter);
            // Nested scrolling is turned off so the grid does not take scroll events from the
            // container around it.
            recyclerView.setNestedScrollingEnabled(false);
            jtcbPages.add(recyclerView);
        }
        return jtcbPages;
    }

}
