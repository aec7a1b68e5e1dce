/*
 * Runs goods lookups for a SearchView through HttpHelperV2. preselection sends a query text with
 * the stored enterprise id and returns the response through getPreselection. search sends the
 * filters and a page window and returns results through getSearch. Both methods call start before
 * the request and stop first in each callback, then report the error text or the JSON. Free-text
 * and filter values pass through JSONObject.quote, so quotes inside them stay part of the string.
 */
package com.fenbemex.internet.presenter.ywy;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.SearchView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class SearchGoodsPresenter extends BasePresenter {
    private SearchView mView;

    public SearchGoodsPresenter(SearchView mView) {
        this.mView = mView;
    }

    public void preselection(String parameter){
        mView.start();
        HttpHelperV2.setValue("http://api.example/sk_b2b_Api/Goods/SearchIndex","{\"entId\":\""+ SharedPreferencesUtils.init().getEntId()+"\",\"parameter\":"+JSONObject.quote(parameter)+"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject jsonObject) {
                mView.stop();
                mView.getPreselection(jsonObject);
            }
        });
    }

    /**
     * The stored user id goes in as ywyId and the value from getKhId as userId, so both must
     * already be saved in SharedPreferencesUtils. Login_Id and letter are sent as empty strings on
     * every call.
     */
    public void search(String searchValue, String isKc, String tags, String categoryId, int pageIndex, int pageSize){
        mView.start();
        HttpHelperV2.setValue("http://api.example/sk_b2b_Api/ValetOrder/GetGoodsList","{\"ywyId\":\""+ SharedPreferencesUtils.init().getUserId()
                +"\",\"userId\":\""+ SharedPreferencesUtils.init().getKhId()
                +"\",\"entId\":\""+ SharedPreferencesUtils.init().getEntId()
                +"\",\"Login_Id\":\""+""
                +"\",\"searchValue\":"+JSONObject.quote(searchValue)
                +",\"letter\":\""+""
                +"\",\"isKc\":"+JSONObject.quote(isKc)
                +",\"tags\":"+JSONObject.quote(tags)
                +",\"CategoryId\":"+JSONObject.quote(categoryId)
                +",\"pageIndex\":\""+pageIndex
                +"\",\"pageSize\":\""+pageSize+"\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject jsonObject) throws JSONException {
                mView.stop();
                mView.getSearch(jsonObject);
            }
        });
    }
}
