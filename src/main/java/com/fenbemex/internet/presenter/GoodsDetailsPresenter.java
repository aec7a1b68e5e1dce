/*
 * Drives a goods detail screen by posting JSON bodies through HttpHelperV2 and handing each reply
 * to the GoodsDetailsView. Every public method calls mView.start() first. It then builds its body
 * by string concatenation from values stored in SharedPreferencesUtils plus its arguments. Both
 * callbacks call mView.stop() before passing on the result. Detail and promotion loads report
 * failures to error(), while the reminder, collection and cart actions report to add_error().
 * addGoods picks between two request bodies depending on isYwy().
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.GoodsDetailsView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

/**
 * 商品详情P
 */

public class GoodsDetailsPresenter extends BasePresenter{

    private GoodsDetailsView mView;
    /**
     * Read once when the presenter is built; getData, getPromData and addGoods use this instance,
     * while the other methods call SharedPreferencesUtils.init() again for every value.
     */
    private SharedPreferencesUtils spUtils = SharedPreferencesUtils.init();

    public GoodsDetailsPresenter(GoodsDetailsView mView) {
        this.mView = mView;
    }

    /**
     * 商品详情接口
     * @param articleId
     */
    public void getData(String articleId) {
        mView.start();
        // When isYwy() is true the khId value is sent as userId in place of the user id;
        // getPromData makes the same choice.
        String param = "{\"userId\":\""+(spUtils.isYwy()?spUtils.getKhId():spUtils.getUserId())+"\",\"entid\":\""+spUtils.getEntId()
                +"\",\"articleId\":\""+articleId+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Goods/GoodsDetails", param).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject map) throws JSONException {
                mView.stop();
                mView.getData(map);
            }
        });
    }

    /**
     * 商品促销
     * @param fabh
     * @param articleId
     */
    public void getPromData(String fabh,String articleId) {
        mView.start();
        String entid = spUtils.getEntId();
        // An empty stored entid is replaced by a fixed value before sending, whereas getData sends
        // the stored value unchanged even when it is empty.
        entid = entid.isEmpty()?"123456":entid;
        String param = "{\"userId\":\""+(spUtils.isYwy()?spUtils.getKhId():spUtils.getUserId())
                +"\",\"entid\":\""+entid
                +"\",\"fabh\":\""+fabh
                +"\",\"articleId\":\""+articleId+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Goods/GetActivity", param).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject map) throws JSONException {
                mView.stop();
                mView.getProData(map);
            }
        });
    }

    /**
     * 到货通醒
     * @param articleId
     */
    public void addDhtx(String articleId){
        mView.start();
        // This body uses the keys userid (lower case) and article_Id, unlike the userId and
        // articleId keys of getData; each key reaches the server exactly as written, so renaming
        // one changes the request.
        String param = "{\"userid\":\""+SharedPreferencesUtils.init().getUserId()
                +"\",\"entid\":\""+SharedPreferencesUtils.init().getEntId()
                +"\",\"article_Id\":\""+articleId+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Goods/AddGoodsArrival", param).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                // Failures of this action go to add_error rather than error, as with the
                // collection and cart methods.
                mView.add_error(error);
            }

            @Override
            public void loadValue(JSONObject s) throws JSONException {
                mView.stop();
                mView.addDhtx(s);
            }
        });
    }

    /**
     * 添加收藏接口
     * @param articleId
     */
    public void addCollect(String articleId){
        mView.start();
        // Unlike getData, the user id here is always getUserId(), whatever isYwy() returns.
        String param = "{\"userId\":\""+SharedPreferencesUtils.init().getUserId()
                +"\",\"entid\":\""+SharedPreferencesUtils.init().getEntId()
                +"\",\"article_Id\":\""+articleId+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Goods/AddGoodsCollection", param).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.add_error(error);
            }

            @Override
            public void loadValue(JSONObject s) {
                mView.stop();
                mView.addCollect(s);
            }
        });
    }

    /**
     * 删除收藏
     * @param id
     */
    public void delCollect(String id){
        mView.start();
        // Removal is keyed by the id argument rather than an article id, alongside the same userId
        // and entid pair that addCollect sends.
        String param = "{\"userId\":\""+SharedPreferencesUtils.init().getUserId()
                +"\",\"entid\":\""+SharedPreferencesUtils.init().getEntId()
                +"\",\"id\":\""+id+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Goods/DltCollectionQuery", param).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.add_error(error);
            }

            @Override
            public void loadValue(JSONObject s) {
                mView.stop();
                mView.delCollect(s);
            }
        });
    }

    /**
     * 添加购物车接口
     * @param articleId
     * @param fabh
     * @param cartType
     * @param quantity
     */
    public void addGoods(String articleId,String fabh, String cartType, float quantity) {
        // Callers use this one method for both account kinds; when isYwy() is true the request is
        // built by addGoodsYwy and this method returns before its own start(), so start() runs
        // only once.
        if (spUtils.isYwy()) {
            addGoodsYwy(articleId, fabh, cartType, quantity);
            return;
        }
        mView.start();
        String param = "{\"userId\":\""+SharedPreferencesUtils.init().getUserId()
                +"\",\"entid\":\""+SharedPreferencesUtils.init().getEntId()
                +"\",\"article_Id\":\""+articleId
                +"\",\"bs\":\""+"XQ"
                +"\",\"fabh\":\""+fabh
                +"\",\"cartType\":\""+cartType
                +"\",\"quantity\":\""+quantity+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Cart/CartAdd", param).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.add_error(error);
            }

            @Override
            public void loadValue(JSONObject s) throws JSONException {
                mView.stop();
                mView.add(s);
            }
        });
    }


    /**
     * Same endpoint and cart fields as addGoods, but the customer id goes in userId, the logged-in
     * user id moves to ywyId, and the enterprise key is spelled entId.
     */
    private void addGoodsYwy(String articleId,String fabh, String cartType, float quantity) {
        mView.start();
        String memberId = SharedPreferencesUtils.init().getStringVlue("memberid");
        // A non-empty stored memberid wins; when it is empty the khId value is used, so memberid
        // "" with khId "K1" gives userId "K1".
        String param = "{\"userId\":\""+(memberId.isEmpty()?SharedPreferencesUtils.init().getKhId():memberId)
                +"\",\"ywyId\":\""+SharedPreferencesUtils.init().getUserId()
                +"\",\"entId\":\""+SharedPreferencesUtils.init().getEntId()
                +"\",\"article_Id\":\""+articleId
                +"\",\"bs\":\""+"XQ"
                +"\",\"fabh\":\""+fabh
                +"\",\"cartType\":\""+cartType
                +"\",\"quantity\":\""+quantity+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Cart/CartAdd", param).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.add_error(error);
            }

            @Override
            public void loadValue(JSONObject s) throws JSONException {
                mView.stop();
                // Both cart paths end in mView.add, so the view gets the same callback for either
                // account kind.
                mView.add(s);
            }
        });
    }
}
