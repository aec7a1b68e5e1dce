/*
 * Lists and removes the user's collected goods for a CollectionView. Both methods call start, post
 * a JSON body built from the stored user and enterprise ids, and call stop in either callback
 * before passing on the result. Failures go to different view methods: a failed delete goes to
 * del_eror and a failed listing to error, so the view can react to each one separately.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.CollectionView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class CollectionPresenter extends BasePresenter {
    private CollectionView mView;

    public CollectionPresenter(CollectionView mView) {
        this.mView = mView;
    }

    public void delete(String ID) {
        mView.start();
        // The enterprise key is spelled entid here, and the item id is escaped with
        // JSONObject.quote before it is placed in the body.
        String data = "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entid\":\"" +
                SharedPreferencesUtils.init().getEntId() + "\",\"id\":" + JSONObject.quote(ID) + "}";
        HttpHelperV2.setValue("http://www.shop-api.example/sk_b2b_Api/Goods/DltCollectionQuery", data).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.del_eror(error);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.stop();
                // The response object goes to del unchanged, so reading any status inside it is
                // left to the view.
                mView.del(object);
            }
        });
    }

    public void getData(int pageIndex, int pageSize) {
        mView.start();
        // Page numbers are written as quoted strings, so getData(1, 20) sends
        // "pageIndex":"1","pageSize":"20". No range is checked here, so zero or negative values
        // are sent as given.
        String data = "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entid\":\"" +
                SharedPreferencesUtils.init().getEntId() + "\",\"pageIndex\":\"" + pageIndex + "\",\"pageSize\":\"" + pageSize + "\"}";
        HttpHelperV2.setValue("http://www.shop-api.example/sk_b2b_Api/Goods/GoodsCollectionQuery", data).loadDateV2(new OnLoadResult() {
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
