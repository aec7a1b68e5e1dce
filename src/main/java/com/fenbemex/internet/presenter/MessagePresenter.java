/*
 * Fetches a page of articles for the stored enterprise and passes the JSON reply to a MessageView.
 * The view's loading state is cleared before the result or the error is delivered.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.MessageView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class MessagePresenter extends BasePresenter {

    private MessageView mView;

    public MessagePresenter(MessageView mView) {
        this.mView = mView;
    }

    /**
     * Only the enterprise id and the paging values vary. channel and num are fixed, and category
     * and articleId are empty. pageSize is written before pageIndex, each as a quoted string, so
     * pageIndex 1 becomes "1".
     */
    public void getData(int pageIndex, int pageSize) {
        mView.start();
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/Article/GetTopArticle", "{\"entid\":\"" + SharedPreferencesUtils.init().getEntId() + "\",\"channel\":\"6\",\"category\":\"\",\"pageSize\":\"" + pageSize + "\",\"pageIndex\":\"" + pageIndex + "\",\"num\":\"1\",\"articleId\":\"\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        mView.stop();
                        mView.error(error);
                    }

                    @Override
                    public void loadValue(JSONObject jsonObject) throws JSONException {
                        mView.stop();
                        mView.getData(jsonObject);
                    }
                });
    }

}
