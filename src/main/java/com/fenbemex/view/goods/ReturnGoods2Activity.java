/*
 * Builds and submits a return request for the goods chosen on ReturnGoods1Activity. It shows those
 * goods in a horizontal list and lets the user reopen the chooser for a new selection. The user
 * can also attach up to three photos, taken with the camera or picked from the gallery, and must
 * type a reason. On submit, any photos are uploaded first through presenter.picture; getUrl then
 * turns the returned addresses into the image string and calls presenter.update. With no photos,
 * update is called at once. mList, mFileList, mImages and mGoods carry state between these steps,
 * and getData closes the screen once the server answers.
 */
package com.fenbemex.view.goods;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.adapter.ReturnGoods2Adapter;
import com.fenbemex.basic.adapter.actionSheet.AndroidActionSheetFragment;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.basic.view.dialog.ShowMessageDialog;
import com.fenbemex.bean.mine.OrderTrackBean;
import com.fenbemex.helper.OReturnPhotoFileListener;
import com.fenbemex.helper.PhotoUtils;
import com.fenbemex.internet.iview.ReturnGoodsView;
import com.fenbemex.internet.presenter.ReturnGoodsPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.PermissionUtil;
import zzsk.com.basic_module.utils.ShowUtils;

public class ReturnGoods2Activity extends BaseActivity implements OReturnPhotoFileListener
        , ReturnGoodsView {

    /**
     * Request code for the goods chooser. It differs from REQUEST_CAMERA and REQUEST_PICK so that
     * onActivityResult can tell the three results apart.
     */
    private static final int REQUEST_CODE = 18;

    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.iv_photo_1)
    ImageView ivPhoto1;
    @BindView(R.id.iv_photo_2)
    ImageView ivPhoto2;
    @BindView(R.id.iv_photo_3)
    ImageView ivPhoto3;

    private ReturnGoods2Adapter mAdapter;

    /**
     * Chosen goods, shared with the adapter. onActivityResult refills this same list in place, so
     * the adapter keeps seeing it.
     */
    private ArrayList mList = new ArrayList();


    @BindView(R.id.rl_photo_1)
    RelativeLayout rlPhoto1;
    @BindView(R.id.rl_photo_2)
    RelativeLayout rlPhoto2;
    @BindView(R.id.rl_photo_3)
    RelativeLayout rlPhoto3;

    /**
     * The latest file handed to returnFile; a camera result is read from it.
     */
    private File mFile;

    private PhotoUtils photoUtils;
    /**
     * Compressed photo files, kept in the same order as visible slots 1 to 3. This order lets the
     * close buttons remove the matching entry by position.
     */
    private ArrayList mFileList = new ArrayList();

    private ReturnGoodsPresenter presenter;

    /**
     * Comma-separated image addresses sent with the request. getUrl fills it after an upload;
     * otherwise submit sets it to four commas.
     */
    private String mImages = "";

    private String mDjbh;

    /**
     * Goods string sent with the request, rebuilt on each submit.
     */
    private String mGoods = "";

    private int mStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_goods2);
        ButterKnife.bind(this);
        setToolBar("申请退货");
        Bundle bundle = getIntent().getExtras();
        mList = (ArrayList) bundle.getSerializable("data");

        mDjbh = bundle.getString("djbh");

        mStatus = bundle.getInt("status");

        photoUtils = new PhotoUtils();
        presenter = new ReturnGoodsPresenter(this);
        photoUtils.setListener(this);
        mAdapter = new ReturnGoods2Adapter(this, mList);
        rvGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvGoods.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ivPhoto1.setImageBitmap(null);
    }

    @OnClick({R.id.tv_add, R.id.iv_close_1, R.id.iv_close_2, R.id.iv_close_3, R.id.ll_photo,
            R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_add:

                Bundle bundle = new Bundle();
                bundle.putSerializable("data", mList);
                // The "result" extra makes the chooser return its selection here instead of
                // opening another screen of this kind. The current goods go along so they start
                // ticked.
                startActivityForResult(new Intent(this, ReturnGoods1Activity.class)
                        .putExtra("status", mStatus)
                        .putExtra("djbh", mDjbh)
                        .putExtra("result", "")
                        .putExtras(bundle), REQUEST_CODE);
                break;
            case R.id.iv_close_1:
                // While slot 1 is shown, its file is at index 0.
                if (mFileList.size() > 0) {
                    mFileList.remove(0);
                    ivPhoto1.setImageURI(null);
                    rlPhoto1.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_close_2:
                if (mFileList.size() > 0) {
                    // Finds slot 2's file. With slot 1 hidden, it is first. With slot 1 shown and
                    // slot 3 hidden, it is last. With all three shown, it sits in the middle at
                    // index 1.
                    if (rlPhoto1.getVisibility() == View.GONE) {
                        mFileList.remove(0);
                    } else {
                        if (rlPhoto3.getVisibility() == View.GONE) {
                            mFileList.remove(mFileList.size() - 1);
                        } else {
                            mFileList.remove(1);
                        }
                    }
                    ivPhoto2.setImageURI(null);
                    rlPhoto2.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_close_3:
                if (mFileList.size() > 0) {
                    // Slot 3 is filled by appending, so its file is the last entry.
                    mFileList.remove(mFileList.size() - 1);
                    ivPhoto3.setImageURI(null);
                    rlPhoto3.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_photo:
                // Three files fill every slot, so the picture sheet is not offered again.
                if (mFileList.size() < 3) {
                    showDialogView();
                }
                break;
            case R.id.tv_submit:
                // A reason is required; an empty field stops submit and shows a message.
                if (etRemark.getText().toString().isEmpty()) {
                    ShowMessageDialog.init(this)
                            .setOnlyMessage("请填写退货原因！")
                            .show();
                    return;
                }
                // With no goods chosen, submit does nothing.
                if (mList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    // Each good becomes "id,quantity" followed by "|", and the final "|" is cut
                    // off. For example, id 7 with quantity 2 and id 9 with quantity 1 give
                    // "7,2|9,1".
                    for (OrderTrackBean bean : (ArrayList<OrderTrackBean>) mList) {
                        sb.append(bean.getId());
                        sb.append(",");
                        sb.append(bean.getShnum());
                        sb.append("|");
                    }
                    mGoods = sb.toString();
                    if (!mGoods.isEmpty()) {
                        mGoods = mGoods.substring(0, mGoods.length() - 1);
                    }
                    // Without uploaded addresses, four commas stand for five empty image fields.
                    if (mImages.isEmpty()) {
                        mImages = ",,,,";
                    }
                    // mGoods is set before the upload so that getUrl can send it when it calls
                    // update after the upload.
                    if (mFileList.size() > 0) {
                        presenter.picture(mFileList);
                    } else {
                        presenter.update(mDjbh, etRemark.getText().toString(), mImages, mGoods);
                    }
                }
                break;
        }
    }

    @Override
    public void returnFile(File file, @Nullable Uri uri) {
        mFile = file;
    }

    private void showDialogView() {
        AndroidActionSheetFragment.build(getSupportFragmentManager())
                .setChoice(AndroidActionSheetFragment.Builder.CHOICE.ITEM)
                .setItems(new String[]{"拍照", "从相机选择"})
                .setOnItemClickListener(new AndroidActionSheetFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 0://拍照
                                // The photo is taken only if the camera permission check passes;
                                // otherwise this tap does nothing.
                                if (PermissionUtil.getCameraPermissions(AppManager.activity, 12)) {
                                    photoUtils.takePhoto(ReturnGoods2Activity.this, REQUEST_CAMERA);
                                }
                                break;
                            case 1://选择
                                photoUtils.selectPhoto(ReturnGoods2Activity.this, REQUEST_PICK);
                                break;
                        }
                    }
                })
                .setTitle("选择图片")
                .show();
    }

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PICK = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results reach setBitmap with a uri. The chooser result and any other
        // request code return before it.
        Uri uri = null;
        switch (requestCode) {
            case REQUEST_CAMERA:
                // A cancelled capture, or no file from returnFile, leaves the photos unchanged.
                if (resultCode == RESULT_OK && mFile != null) {
                    uri = Uri.fromFile(mFile);
                } else {
                    return;
                }
                break;
            case REQUEST_PICK:
                if (data != null && resultCode == RESULT_OK) {
                    uri = data.getData();
                } else {
                    return;
                }
                break;

            // The result code is not checked here, so the chooser's result, sent with code 0, is
            // applied whenever it carries data. The goods list is emptied and then refilled from
            // that data.
            case REQUEST_CODE:
                if (data != null) {
                    mList.clear();
                    Bundle bundle = data.getExtras();
                    mList.addAll((Collection) bundle.getSerializable("data"));
                    mAdapter.notifyDataSetChanged();
                }
                return;
            default:
                return;
        }
        setBitmap(uri);
    }

    private void setBitmap(Uri uri) {
        // The loading overlay covers compressing and saving the chosen image.
        Loading.show();
        // The first hidden slot is filled, and the file goes in at that slot's list position, so
        // the file list and the visible slots stay in step. With all three slots shown, nothing is
        // added.
        switch (rlPhoto1.getVisibility() != View.VISIBLE ? 0
                : rlPhoto2.getVisibility() != View.VISIBLE ? 1
                : rlPhoto3.getVisibility() != View.VISIBLE ? 2 : 3) {
            case 0:
                mFileList.add(0, PhotoUtils.saveImage(PhotoUtils.compressBitmap(this, uri, null)));
                ivPhoto1.setImageURI(uri);
                rlPhoto1.setVisibility(View.VISIBLE);
                break;

            case 1:
                mFileList.add(1, PhotoUtils.saveImage(PhotoUtils.compressBitmap(this, uri, null)));
                ivPhoto2.setImageURI(uri);
                rlPhoto2.setVisibility(View.VISIBLE);
                break;

            case 2:
                mFileList.add(PhotoUtils.saveImage(PhotoUtils.compressBitmap(this, uri, null)));
                ivPhoto3.setImageURI(uri);
                rlPhoto3.setVisibility(View.VISIBLE);
                break;
        }
        Loading.close();
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void error(String msg) {
        ShowUtils.showToast(msg);
    }

    /**
     * Handles the server's answer to update: its "msg" is shown and the screen closes.
     */
    @Override
    public void getData(JSONObject object) throws JSONException {
        ShowUtils.showToast(object.getString("msg"));
        finish();
    }

    @Override
    public void getUrl(JSONObject object) throws JSONException {
        // Each returned address is followed by a comma, commas are then added until there are five
        // fields, and the trailing comma is cut. For example, two addresses u1 and u2 give
        // "u1,u2,,,", and no addresses give ",,,,".
        JSONArray jsonArray = object.getJSONArray("imgUrl");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < jsonArray.length(); i++) {
            sb.append(jsonArray.getString(i));
            sb.append(",");
        }
        for (int i = jsonArray.length(); i < 5; i++) {
            sb.append(",");
        }
        mImages = sb.toString();
        if (mImages.isEmpty()) {
            mImages = ",,,,";
        } else {
            mImages = mImages.substring(0, mImages.length() - 1);
        }
        // Sending the request here makes it follow the upload, using the reason text as it is at
        // this moment.
        presenter.update(mDjbh, etRemark.getText().toString(), mImages, mGoods);
    }

}
