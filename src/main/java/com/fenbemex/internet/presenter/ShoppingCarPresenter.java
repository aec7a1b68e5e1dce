/*
 * Backs the shopping cart screen by building a JSON body from SharedPreferencesUtils ids and
 * caller arguments for each action, posting it with HttpHelperV2 and handing the reply or error
 * text to one ShoppingCarView callback. Each public action except updateYwy checks isYwy and
 * delegates to a private Ywy variant. That variant sends getKhId as userId and getUserId as ywyId,
 * and the delete, clear and update variants also send cartType APP. Reads, saves and clears wrap
 * the request in start and stop, while delete, update and calculation never touch the loading
 * state. The CartList endpoint is used both for reading, with an empty goodsList, and for saving,
 * with a filled one; the reply goes to getCarData or saveCar depending on the sender.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.ShoppingCarView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class ShoppingCarPresenter extends BasePresenter {
    private ShoppingCarView mView;
    private SharedPreferencesUtils spUtils= SharedPreferencesUtils.init();
    public boolean isLoading=false;
    public ShoppingCarPresenter(ShoppingCarView shoppingCarView){
        this.mView=shoppingCarView;
    }

    /**
     * isShowLoad only gates start; stop is still called in both outcomes, so a refresh without a
     * loader still sends stop to the view.
     */
    private void getDataYwy(boolean isShowLoad){
        if(isShowLoad) {
            mView.start();
        }
        // goodsList is sent empty here, and that is what separates this read from saveYwy's post
        // to the same endpoint.
        String json = "{\"userId\":\""+spUtils.getKhId()+"\",\"goodsList\":\"\",\"ywyId\":\""+spUtils.getUserId()+"\",\"entId\":\""+spUtils.getEntId()+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Cart/CartList",json).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String errorMsg) {
                mView.stop();
                mView.error(errorMsg);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.stop();
                mView.getCarData(object);
            }
        });
    }

    /**
     * Always shows the loading state, so it behaves like getData(true) on both the Ywy and non-Ywy
     * paths.
     */
    public void getData(){
        if(spUtils.isYwy()){
            getDataYwy(true);
            return;
        }
        mView.start();
        String json = "{\"userId\":\""+spUtils.getUserId()+"\",\"goodsList\":\"\",\"entid\":\""+spUtils.getEntId()+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Cart/CartList",json).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String errorMsg) {
                mView.stop();
                mView.error(errorMsg);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.stop();
                mView.getCarData(object);
            }
        });
    }

    /**
     * Refresh variant: with false no start is sent, but stop and getCarData or error still follow.
     */
    public void getData(boolean isShowLoad){
        if(spUtils.isYwy()){
            getDataYwy(isShowLoad);
            return;
        }
        if(isShowLoad) {
            mView.start();
        }
        String json = "{\"userId\":\""+spUtils.getUserId()+"\",\"goodsList\":\"\",\"entid\":\""+spUtils.getEntId()+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Cart/CartList",json).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String errorMsg) {
                mView.stop();
                mView.error(errorMsg);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.stop();
                mView.getCarData(object);
            }
        });
    }

    /**
     * Removes the cart rows named by ids, sent as cartId with dltType one. The ids string is
     * placed in the body as given. Neither start nor stop is called; failures go to deleteError
     * and success goes to delCar.
     */
    private void deleteYwy(String ids){
        String json="{\"userId\":\""+spUtils.getKhId()+"\",\"ywyId\":\""+spUtils.getUserId()+"\","+
                "\"cartType\":\"APP\",\"dltType\":\"one\",\"cartId\":\""+ids+"\",\"entId\":\""+spUtils.getEntId()+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Cart/DeleteCartGoods",json).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String errorMsg) {
                mView.deleteError(errorMsg);
            }

            @Override
            public void loadValue(JSONObject object) {
                mView.delCar(object);
            }
        });
    }

    /**
     * The non-Ywy body omits ywyId and cartType but keeps dltType one; both variants report
     * through deleteError and delCar.
     */
    public void delete(String ids){
        if(spUtils.isYwy()){
            deleteYwy(ids);
            return;
        }
        String json="{\"userId\":\""+spUtils.getUserId()+"\",\"dltType\":\"one\",\"cartId\":\""+ids+"\",\"entid\":\""+spUtils.getEntId()+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Cart/DeleteCartGoods",json).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String errorMsg) {
                mView.deleteError(errorMsg);
            }

            @Override
            public void loadValue(JSONObject object) {
                mView.delCar(object);
            }
        });
    }

    /**
     * Empties the whole cart using dltType all and an empty cartId on the same endpoint as delete.
     * Errors go to updateError, not deleteError.
     */
    private void clearYwy(){
        mView.start();
        String json="{\"userId\":\""+spUtils.getKhId()+"\",\"ywyId\":\""+spUtils.getUserId()+"\","+
                "\"dltType\":\"all\",\"cartType\":\"APP\",\"cartId\":\"\",\"entId\":\""+spUtils.getEntId()+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Cart/DeleteCartGoods",json).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String errorMsg) {
                mView.stop();
                mView.updateError(errorMsg);
            }

            @Override
            public void loadValue(JSONObject object) {
                mView.stop();
                mView.clearCar(object);
            }
        });
    }

    /**
     * Same as clearYwy but without ywyId and cartType, with start and stop around the request.
     */
    public void clear(){
        if(spUtils.isYwy()) {
            clearYwy();
            return;
        }
        mView.start();
        String json="{\"userId\":\""+spUtils.getUserId()+"\",\"dltType\":\"all\",\"cartId\":\"\",\"entid\":\""+spUtils.getEntId()+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Cart/DeleteCartGoods",json).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String errorMsg) {
                mView.stop();
                mView.updateError(errorMsg);
            }

            @Override
            public void loadValue(JSONObject object) {
                mView.stop();
                mView.clearCar(object);
            }
        });
    }

    /**
     * Posts articles as goodsList to CartList, the endpoint getData calls with an empty list; the
     * reply goes to saveCar instead of getCarData.
     */
    private void saveYwy(String articles){
        mView.start();
        String json="{\"userId\":\""+spUtils.getKhId()+"\",\"ywyId\":\""+spUtils.getUserId()+"\",\"goodsList\":\""+articles
                +"\",\"entid\":\""+spUtils.getEntId()+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Cart/CartList",json).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String errorMsg) {
                mView.stop();
                mView.updateError(errorMsg);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.stop();
                mView.saveCar(object);
            }
        });
    }

    /**
     * Non-Ywy save: start, post, then stop before saveCar or updateError.
     */
    public void save(String articles){
        if(spUtils.isYwy()) {
            saveYwy(articles);
            return;
        }
        mView.start();
        String json="{\"userId\":\""+spUtils.getUserId()+"\",\"goodsList\":\""+articles
                +"\",\"entid\":\""+spUtils.getEntId()+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Cart/CartList",json).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String errorMsg) {
                mView.stop();
                mView.updateError(errorMsg);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.stop();
                mView.saveCar(object);
            }
        });
    }

    /**
     * Sets the quantity of a line through CartAdd, with fabh carrying article and bs always empty.
     * This method is public and does no isYwy check; update calls it only when isYwy is true.
     * quantity is a float appended with Java's default formatting, so 3f becomes "3.0" and 0.5f
     * becomes "0.5".
     */
    public void updateYwy(String articleId,String article,float quantity){
        String json="{\"userId\":\""+spUtils.getKhId()+"\",\"ywyId\":\""+spUtils.getUserId()+"\",\"entid\":\""+spUtils.getEntId()+"\""+
                ",\"article_Id\":\""+articleId+"\",\"bs\":\"\",\"fabh\":\""+article+"\",\"cartType\":\"APP\",\"quantity\":\""+quantity+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Cart/CartAdd",json).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String errorMsg) {
                mView.updateError(errorMsg);
            }

            @Override
            public void loadValue(JSONObject object) {
                mView.updateCar(object);
            }
        });
    }

    /**
     * Same body without ywyId. No loading state is touched; results go to updateCar and failures
     * to updateError.
     */
    public void update(String articleId,String article,float quantity){
        if(spUtils.isYwy()) {
            updateYwy(articleId,article,quantity);
            return;
        }
        String json="{\"userId\":\""+spUtils.getUserId()+"\",\"entid\":\""+spUtils.getEntId()+"\""+
                ",\"article_Id\":\""+articleId+"\",\"bs\":\"\",\"fabh\":\""+article+"\",\"cartType\":\"APP\",\"quantity\":\""+quantity+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Cart/CartAdd",json).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String errorMsg) {
                mView.updateError(errorMsg);
            }

            @Override
            public void loadValue(JSONObject object) {
                mView.updateCar(object);
            }
        });
    }

    /**
     * Prices the selected goods with couponId and bonusId sent as empty strings. Errors go to
     * updateError and results to calculation.
     */
    private void calculationYwy(String articles){
        String json="{\"userId\":\""+spUtils.getKhId()+"\",\"ywyId\":\""+spUtils.getUserId()+"\",\"goodsList\":\""+articles+"\",\"couponId\":\"\",\"bonusId\":\"\"," +
                "\"entId\":\""+spUtils.getEntId()+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Order/OrderCalculate",json).loadDateV2(new OnLoadResult() {

            @Override
            public void loadError(String errorMsg) {
                mView.updateError(errorMsg);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.calculation(object);
            }
        });
    }

    /**
     * An empty articles string returns before the Ywy check, so nothing is sent and no callback
     * fires; a null one throws NullPointerException at isEmpty.
     */
    public void calculation(String articles){
        if(articles.isEmpty()){
            return;
        }
        if(spUtils.isYwy()) {
            calculationYwy(articles);
            return;
        }
        String json="{\"userId\":\""+spUtils.getUserId()+"\",\"goodsList\":\""+articles+"\",\"couponId\":\"\",\"bonusId\":\"\"," +
                "\"entId\":\""+spUtils.getEntId()+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Order/OrderCalculate",json).loadDateV2(new OnLoadResult() {

            @Override
            public void loadError(String errorMsg) {
                mView.updateError(errorMsg);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.calculation(object);
            }
        });
    }
}
