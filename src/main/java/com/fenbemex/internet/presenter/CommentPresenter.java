/*
 * Loads one page of comments for an article and reports it to a CommentView, calling start before
 * the request and stop before delivering the error or the response.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.CommentView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class CommentPresenter extends BasePresenter {
    private CommentView mView;

    public CommentPresenter(CommentView mView) {
        this.mView = mView;
    }

    public void getData(String articleId, int pageIndex, int pageSize) {
        mView.start();
        // The sort order is fixed at desc in the body. The article id is escaped with
        // JSONObject.quote, while the page values are written as quoted text, so getData("a1", 2,
        // 10) sends "pageIndex":"2","pageSize":"10".
        String data = "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entId\":\"" +
                SharedPreferencesUtils.init().getEntId() + "\",\"articleId\":" + JSONObject.quote(articleId) + ",\"orderBy\":\"desc\",\"pageIndex\":\"" + pageIndex + "\",\"pageSize\":\"" + pageSize + "\"}";
        HttpHelperV2.setValue("http://www.shop-api.example/sk_b2b_Api/Goods/GoodsCriticisms", data).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.stop();
                mView.getData(object);
            }
        });
    }
}
