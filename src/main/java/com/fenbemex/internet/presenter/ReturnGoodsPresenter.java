/*
 * Supports filing a product return. Images are uploaded one file at a time or as a list, and the
 * return is then submitted with an image URL and a remark. Every method shows progress with start
 * and calls stop before passing the error or the server JSON to the ReturnGoodsView. Both upload
 * methods report through getUrl, so the view gets the same callback whichever one was used.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.ReturnGoodsView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class ReturnGoodsPresenter extends BasePresenter {
    private ReturnGoodsView mView;

    public ReturnGoodsPresenter(ReturnGoodsView mView) {
        this.mView = mView;
    }

    private static String quote(String value) {
        return JSONObject.quote(String.valueOf(value));
    }

    /**
     * 上传图片
     */
    public void picture(File file) {
        mView.start();
        // The File goes straight to the helper; no null check is made before start.
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/Order/UploadReturnProImg", file).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject obj) throws JSONException {
                mView.stop();
                mView.getUrl(obj);
            }
        });
    }

     /**
     * 上传图片
     */
    public void picture(ArrayList array) {
        mView.start();
        // The list is raw-typed, so its element type is not checked here, and it goes to a
        // different endpoint from the single-file overload.
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/Order/UploadManyReturnProImg", array).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject obj) throws JSONException {
                mView.stop();
                mView.getUrl(obj);
            }
        });
    }

    /**
     * 提交退货信息
     */
    public void update(String orderId, String remak, String imgUrl, String detailsId) {
        mView.start();
        // The ids from stored preferences are inserted unescaped, while the four parameters go
        // through quote, so a null imgUrl is sent as "null". The keys keep the spellings remak and
        // detailsid.
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/Order/UpOrderProStatus",
                "{\"userid\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entid\":\"" +
                        SharedPreferencesUtils.init().getEntId() + "\",\"orderid\":" + quote(orderId) + ",\"remak\":" +
                        quote(remak) + ",\"imgurl\":" + quote(imgUrl) + ",\"detailsid\":"+quote(detailsId)+"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject obj) throws JSONException {
                mView.stop();
                // The submit result arrives through getData, not getUrl.
                mView.getData(obj);
            }
        });
    }
}
