/*
 * Loads and runs a lottery screen for a LuckDrawView. getCount starts a chain: whether the count
 * request succeeds or fails, it calls getHistory, and getHistory in turn calls getRules. One
 * getCount therefore issues three requests in sequence, and the view gets count, history and
 * rules, or error for each failed step. Within this class, the loading state begun in getCount is
 * ended only in getRules' error path. draw and getPrize are separate requests, and getPrize calls
 * stop without calling start.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.LuckDrawView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class LuckDrawPresenter extends BasePresenter {

    private LuckDrawView mView;

    public LuckDrawPresenter(LuckDrawView mView) {
        this.mView = mView;
    }

    /**
     * Sent with a URL only, through the one-argument setValue, with no JSON body. getRules is
     * issued before the view is told the history or the error, so the rules request is already
     * under way while the view handles this result.
     */
    private void getHistory() {
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/Lottery/LotteryHisPre")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        getRules();
                        mView.error(error);
                    }

                    @Override
                    public void loadValue(JSONObject jsonObject) throws JSONException {
                        getRules();
                        mView.history(jsonObject);
                    }
                });
    }

    /**
     * Last link of the chain started by getCount. Its success path delivers rules without calling
     * stop, while its error path calls stop before error.
     */
    private void getRules() {
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/LuckyDraw/GetLuckyDraw")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        mView.stop();
                        mView.error(error);
                    }

                    @Override
                    public void loadValue(JSONObject jsonObject) throws JSONException {
                        mView.rules(jsonObject);
                    }
                });
    }

    public void draw() {
        mView.start();
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/Lottery/Lottery", "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\",\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        mView.stop();
                        mView.error(error);
                    }

                    @Override
                    public void loadValue(JSONObject jsonObject) throws JSONException {
                        mView.stop();
                        mView.draw(jsonObject);
                    }
                });
    }

    /**
     * Entry point of the chain. It calls start once, and neither of its callbacks calls stop; each
     * moves on to getHistory before reporting the count or the error.
     */
    public void getCount() {
        mView.start();
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/Lottery/LotteryCount", "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\",\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        getHistory();
                        mView.error(error);
                    }

                    @Override
                    public void loadValue(JSONObject jsonObject) throws JSONException {
                        getHistory();
                        mView.count(jsonObject);
                    }
                });
    }

    /**
     * code is placed between literal quotes as the only body field. stop is called on both
     * outcomes even though this method does not call start.
     */
    public void getPrize(String code){
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/Prize/PrizeOnly","{\"code\":\""+code+"\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        mView.stop();
                        mView.error(error);
                    }

                    @Override
                    public void loadValue(JSONObject jsonObject) throws JSONException {
                        mView.stop();
                        mView.prize(jsonObject);
                    }
                });
    }

}
