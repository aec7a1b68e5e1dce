/*
 * Backs a registration screen that loads qualification types, uploads and deletes qualification
 * images, and submits the final registration. Each request is wrapped by the Register3View: start
 * before it is sent, then stop followed by either error or the matching result method. The two
 * image methods check their argument first and only show a toast when it is missing, with no start
 * or stop. String values go into the JSON bodies through quote, so they are escaped.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.Register3View;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class Register3Presenter extends BasePresenter {
    private Register3View mView;

    public Register3Presenter(Register3View mView) {
        this.mView = mView;
    }

    // Wraps a value as an escaped JSON string literal; a null becomes the text "null" because of
    // String.valueOf.
    private static String quote(String value) {
        return JSONObject.quote(String.valueOf(value));
    }

    /**
     * 按客户类型获取资质类型
     */
    public void getZZh(String customerType) {
        mView.start();
        // The body has a single field; for example, customerType A gives {"customerType":"A"}.
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/Business/MaterialType",
                "{\"customerType\":" + quote(customerType) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        mView.stop();
                        mView.error(error);
                    }

                    @Override
                    public void loadValue(JSONObject obj) throws JSONException {
                        mView.stop();
                        mView.getZZh(obj);
                    }
                });
    }

    /**
     * 提交注册信息
     */
    public void submitRegister(final String entId, final String businessName,
                               String telphone, String password, String name,
                               String province, String city, String town, String address, String material,
                               String clientType) {
        mView.start();
        // The body mixes the parameters with fixed empty strings for sex, email and birthday. town
        // is sent under the key prefecture and clientType under clinettype, so renaming a
        // parameter does not change the key the server sees. material is sent as one quoted
        // string.
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/Users/Register",
                "{\"entId\":" + quote(entId) + ",\"businessName\":" + quote(businessName) + ",\"telphone\":" + quote(telphone)
                        + ",\"sex\":\"\",\"email\":\"\",\"password\":" + quote(password) + ",\"name\":" + quote(name)
                        + ",\"province\":" + quote(province) + ",\"city\":" + quote(city) + ",\"prefecture\":" + quote(town)
                        + ",\"address\":" + quote(address) + ",\"birthday\":\"\",\"clinettype\":" + quote(clientType)
                        + ",\"material\":" + quote(material) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        mView.stop();
                        mView.error(error);
                    }

                    @Override
                    public void loadValue(JSONObject object) {
                        mView.stop();
                        mView.submitRegister(object);
                    }
                });
    }

    /**
     * 上传图片
     */
    public void updatePicture(File file) {
        // A null file ends here before start, so the view gets no start, stop or error in this
        // case, only the toast.
        if (file == null) {
            ShowUtils.showToast("未选择图片");
            return;
        }
        mView.start();
        // The File object itself is handed to the helper in place of a JSON body.
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/Users/UploadMaterial", file)
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        mView.stop();
                        mView.error(error);
                    }

                    @Override
                    public void loadValue(JSONObject obj) throws JSONException {
                        mView.stop();
                        mView.updatePicture(obj);
                    }
                });
    }

    /**
     * 删除图片
     */
    public void deletePicture(String imgUrl) {
        // Both null and empty URLs are rejected without a request; the null test must come first,
        // or isEmpty would throw on null.
        if (imgUrl == null || imgUrl.isEmpty()) {
            ShowUtils.showToast("没有删除目标");
            return;
        }
        mView.start();
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/Users/DeleteMaterial",
                "{\"imgUrl\":" + quote(imgUrl) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        mView.stop();
                        mView.error(error);
                    }

                    @Override
                    public void loadValue(JSONObject obj) {
                        mView.stop();
                        mView.deletePicture(obj);
                    }
                });
    }
}
