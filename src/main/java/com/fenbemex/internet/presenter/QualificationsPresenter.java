/*
 * Manages a user's qualification materials: uploading an image file, saving an image address
 * against a material entry, deleting an uploaded image and listing the stored qualifications,
 * certificates and licences. The upload and the save are separate requests: this class does not
 * carry the uploaded address from one to the other, so the caller passes it to
 * updateQualifications as material. All four methods call start before their request, and each
 * callback calls stop before passing on the result. The two methods with input checks return early
 * instead.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.Register3View;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;

public class QualificationsPresenter extends BasePresenter{
    private Register3View mView;

    public QualificationsPresenter(Register3View mView) {
        this.mView = mView;
    }

    public void updateQualifications(String material, String id, String data, String sid) {
        mView.start();
        // The arguments map to differently named keys: material to imgurl, id to materialId, data
        // to materialname and sid to customertypeid. Both ids are read from preferences at call
        // time.
        HttpHelperV2.setValue
                (
                        "http://api.b2b-shop.example/sk_b2b_Api/Users/UpdateMaterialImgUrl",
                        "{\"entId\":\""+SharedPreferencesUtils.init().getEntId()+
                                "\",\"userId\":\""+SharedPreferencesUtils.init().getUserId()+
                                "\",\"imgurl\":\""+material +
                                "\",\"materialId\":\""+id +
                                "\",\"materialname\":\""+data +
                                "\",\"customertypeid\":\""+sid +"\"}"
                ).loadDateV2
                (
                        new OnLoadResult() {
                            @Override
                            public void loadError(String message) {
                                mView.stop();
                                mView.error(message);
                            }

                            @Override
                            public void loadValue(JSONObject date) {
                                mView.stop();
                                mView.submitRegister(date);
                            }
                        }
                );
    }

    public void updatePicture(File file) {
        // A null file shows a toast and returns before start, so no loading state is opened and
        // nothing is sent.
        if (null == file) {
            ShowUtils.showToast("未选择图片");
            return;
        }
        mView.start();
        // Uses the setValue overload that takes a File instead of a JSON string; the response
        // object is passed to updatePicture unchanged.
        HttpHelperV2.setValue
                (
                        "http://api.b2b-shop.example/sk_b2b_Api/Users/UploadMaterial",
                        file
                ).loadDateV2
                (
                        new OnLoadResult() {
                            @Override
                            public void loadError(String message) {
                                mView.stop();
                                mView.error(message);
                            }

                            @Override
                            public void loadValue(final JSONObject date) throws JSONException {
                                mView.stop();
                                mView.updatePicture(date);
                            }
                        }
                );
    }


    /*删除图片*/

    public void deletePicture(String imgUrl) {
        // Null and empty addresses are both rejected with a toast before start; any other string,
        // even one made only of spaces, is sent.
        if (null == imgUrl || imgUrl.isEmpty()) {
            ShowUtils.showToast("没有删除目标");
            return;
        }
        mView.start();
        HttpHelperV2.setValue
                (
                        "http://api.b2b-shop.example/sk_b2b_Api/Users/DeleteMaterial",
                        "{\"imgUrl\":\"" + imgUrl + "\"}"
                ).loadDateV2
                (
                        new OnLoadResult() {
                            @Override
                            public void loadError(String message) {
                                mView.stop();
                                mView.error(message);
                            }

                            @Override
                            public void loadValue(final JSONObject date) {
                                mView.stop();
                                mView.deletePicture(date);
                            }
                        }
                );
    }

    /*获取资质，证书，许可证*/
    public void getZZh() {
        // The keys here are lower case, userid and entid, unlike the camel-case keys in
        // updateQualifications; the reply is handed to getZZh.
        mView.start();
        HttpHelperV2.setValue
                (
                        "http://api.b2b-shop.example/sk_b2b_Api/Users/GetUserQualifications",
                        "{\"userid\":\""+SharedPreferencesUtils.init().getUserId()+
                                "\",\"entid\":\""+SharedPreferencesUtils.init().getEntId()+"\"}"
                ).loadDateV2
                (
                        new OnLoadResult() {
                            @Override
                            public void loadError(String message) {
                                mView.stop();
                                mView.error(message);
                            }

                            @Override
                            public void loadValue(final JSONObject date) throws JSONException {
                                mView.stop();
                                mView.getZZh(date);
                            }
                        }
                );
    }


}
