/*
 * Submits a review or reply for an ordered item. One request carries the caller's fields plus the
 * stored user and enterprise ids. The view gets start first, then stop followed by either the
 * error text or the response object.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.PublishRatingView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class PublishRatingPresenter extends BasePresenter {
    private PublishRatingView mView;

    public PublishRatingPresenter(PublishRatingView mView) {
        this.mView = mView;
    }

    public void getData(String articleId, String Id, String orderNo, String content, float starLevel, int superriorId, int repalyId){
        mView.start();
        // content passes through JSONObject.quote, which adds the surrounding quotes and escapes
        // characters such as quotes and line breaks, which is why no quote is written after its
        // colon. All other values, numbers included, are sent as quoted strings, so starLevel 4.5f
        // becomes "4.5" and superriorId 0 becomes "0".
        HttpHelperV2.setValue
                (
                        "http://api.b2b-shop.example/sk_b2b_Api/Goods/RedactCriticism",
                        "{\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+
                                "\",\"entId\":\""+SharedPreferencesUtils.init().getEntId()+
                                "\",\"articleId\":\""+articleId+
                                "\",\"orderNo\":\""+orderNo+
                                "\",\"content\":"+JSONObject.quote(content)+
                                ",\"starLevel\":\""+starLevel+
                                "\",\"superriorId\":\""+superriorId+
                                "\",\"Id\":\""+Id+
                                "\",\"repalyId\":\""+repalyId+"\"}"
                ).loadDateV2
                (
                        new OnLoadResult()
                        {
                            @Override
                            public void loadError(String message) {
                                mView.stop();
                                mView.error(message);
                            }

                            @Override
                            public void loadValue(JSONObject date) throws JSONException {
                                mView.stop();
                                mView.getData(date);
                            }
                        }
                );
    }
}
