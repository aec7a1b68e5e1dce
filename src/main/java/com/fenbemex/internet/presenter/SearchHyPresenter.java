/*
 * Uses a SearchView for two requests. preselection loads content from the same SearchIndex
 * endpoint as the goods search, and search pages through a member list filtered by strWhere and
 * keyed by the stored user id. Each request calls start first and stop before the view receives
 * the result or the error.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.SearchView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class SearchHyPresenter extends BasePresenter {
    private SearchView mView;

    public SearchHyPresenter(SearchView mView) {
        this.mView = mView;
    }

    private static String quote(String value) {
        return JSONObject.quote(String.valueOf(value));
    }

    /**
     * 获取预选项目内容
     */
    public void preselection(String parameter) {
        mView.start();
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/Goods/SearchIndex",
                "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\",\"parameter\":" + quote(parameter) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        mView.stop();
                        mView.error(error);
                    }

                    @Override
                    public void loadValue(JSONObject obj) {
                        mView.stop();
                        mView.getPreselection(obj);
                    }
                });
    }

    /**
     * 搜索
     */
    public void search(String strWhere, int pageIndex, int pageSize) {
        mView.start();
        // The current user id is sent as ywyId, and only strWhere is escaped. For example,
        // strWhere abc, pageIndex 2 and pageSize 10 give
        // "strWhere":"abc","pageIndex":"2","pageSize":"10".
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/ValetOrder/GetMemberList",
                "{\"ywyId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"strWhere\":" + quote(strWhere) + ",\"pageIndex\":\"" + pageIndex + "\",\"pageSize\":\"" + pageSize + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        mView.stop();
                        mView.error(error);
                    }

                    @Override
                    public void loadValue(JSONObject obj) throws JSONException {
                        mView.stop();
                        // Member list results reuse getSearch, so the view receives them through
                        // the same method as goods search results.
                        mView.getSearch(obj);
                    }
                });
    }
}
