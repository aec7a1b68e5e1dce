/*
 * Shows the qualification rows fetched by the presenter in a horizontal list and lets the user
 * attach an image to each row from the camera or gallery, crop it, upload it or delete it, then
 * submit every row at once. onCreate asks the presenter for the rows, and getZZh fills the mList
 * that the adapter shares. click records mAttatchPosition, and onActivityResult, updatePicture and
 * deletePicture all act on that row, so only one pick or upload should be in flight at a time. The
 * upload and delete callbacks keep mMaterial in step with the uploaded URLs that onViewClicked
 * submits.
 */
package com.fenbemex.view.main.register;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.adapter.UpPictureAdapter;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.basic.adapter.actionSheet.AndroidActionSheetFragment;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.bean.UpPictureEntity;
import com.fenbemex.bean.ZZhEntity;
import com.fenbemex.helper.PhotoUtils;
import com.fenbemex.internet.iview.Register3View;
import com.fenbemex.internet.presenter.QualificationsPresenter;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.PermissionUtil;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.file.FileUtils;

public class QualificationsUpdateActivity extends BaseActivity implements AdapterClickListener, Register3View {
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.btn_register_next)
    TextView btnRegisterNext;
    //获取图片的请求码
    private static final int REQUEST_CAMERA = 1;
    /**
     * Both the camera and gallery results lead on to a crop started with REQUEST_CROP, and
     * onActivityResult tells the three apart by these codes.
     */
    private static final int REQUEST_PICK = 2;
    private static final int REQUEST_CROP = 3;
    private UpPictureAdapter mAdapter;
    private ArrayList<ZZhEntity> mList = new ArrayList<>();
    /**
     * Row index of the last adapter click; -1 until the first click, and the crop result skips
     * storing while it is still -1.
     */
    private int mAttatchPosition = -1;
    /**
     * Starts empty and is changed only by updatePicture and removeMaterial.
     */
    private String mMaterial = "";
    /**
     * Rows fetched in getZZh take their image path from an entry here whose name matches.
     */
    private ArrayList<UpPictureEntity> mPictureList = new ArrayList<>();
    /**
     * Set by takePhoto; the camera writes to the EXTRA_OUTPUT location, so the result handler
     * rebuilds the URI from mFile and cameraUri rather than from the returned intent.
     */
    private File mFile;
    private Uri cameraUri;
    private QualificationsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualifications);
        ButterKnife.bind(this);
        setToolBar("资质维护");
        presenter = new QualificationsPresenter(this);

        // The adapter holds mList itself, so changing a row and calling notifyDataSetChanged is
        // enough to redraw it.
        mAdapter = new UpPictureAdapter(this, mList);
        mAdapter.setClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPicture.setLayoutManager(layoutManager);
        rvPicture.setAdapter(mAdapter);
        // The rows arrive later through the getZZh callback.
        presenter.getZZh();


    }


    /**
     * Item 0 opens the camera only when PermissionUtil reports the camera permission (request code
     * 12); otherwise nothing starts here. Item 1 opens the gallery.
     */
    private void showDialogView() {
        AndroidActionSheetFragment.Builder builder = AndroidActionSheetFragment.build(getSupportFragmentManager());
        builder.setChoice(AndroidActionSheetFragment.Builder.CHOICE.ITEM)
                .setItems(new String[]{"拍照", "从相机选择"})
                .setOnItemClickListener(new AndroidActionSheetFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(int item) {
                        switch (item) {
                            case 0:
                                if (PermissionUtil.getCameraPermissions(AppManager.activity, 12)) {
                                    takePhoto();
                                }
                                break;
                            case 1:
                                selectPhoto();
                                break;
                        }
                    }
                })
                .setTitle("选择图片")
                .show();
    }

    private void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "请选择图片"),
                REQUEST_PICK);
    }

    private void takePhoto() {
        // Names the file by the current time in milliseconds, so each capture gets its own file.
        mFile = new File(FileUtils.checkDirPath(FileUtils.filePath+"image/"), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri outputUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果在Android7.0以上,使用FileProvider获取Uri
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            try {
                cameraUri = FileProvider.getUriForFile(AppManager.activity, "com.fenbemex.fileProvider", mFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
            outputUri = cameraUri;
        } else {
            outputUri = Uri.fromFile(mFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }


    /**
     * The position is stored before acting because the upload and delete replies come back
     * asynchronously and use it to find their row. Type 0 picks an image, type 1 uploads the row's
     * cropped file, and type 2 deletes its uploaded image by path.
     */
    @Override
    public void click(int type, int position) {
        mAttatchPosition = position;
        switch (type) {
            case 0:
                showDialogView();
                break;
            case 1:
                presenter.updatePicture(mList.get(mAttatchPosition).getFile());
                break;
            case 2:
                presenter.deletePicture(mList.get(mAttatchPosition).getImagePath());
                break;
        }
    }

    /**
     * 删除图片回调
     */
    @Override
    public void deletePicture(JSONObject object) {
        // All three fields are cleared so the row shows empty again and the submit check counts it
        // as not updated; the row's uploaded entry leaves mMaterial.
        removeMaterial(mList.get(mAttatchPosition));
        // removeMaterial above must run before this line, because it finds the entry using the
        // image path that is cleared here.
        mList.get(mAttatchPosition).setImagePath("");
        mList.get(mAttatchPosition).setBitmap(null);
        mList.get(mAttatchPosition).setFile(null);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void error(String str) {
        ShowUtils.showToast(str);
    }

    /**
     * 资质维护获取
     */
    @Override
    public void getZZh(JSONObject object) throws JSONException {
        // Each element of "data" becomes one row from MaterialName and Id. If several picture
        // entries share the name, the last match sets the path.
        JSONArray arr = object.getJSONArray("data");
        for (int i = 0; i < arr.length(); i++) {
            JSONObject obj = arr.getJSONObject(i);
            ZZhEntity entity = new ZZhEntity(obj.getString("MaterialName"),obj.getString("Id"));
            for (UpPictureEntity pictureEntity : mPictureList) {
                if (entity.getName().equals(pictureEntity.getName())) {
                    entity.setImagePath(pictureEntity.getPath());
                }
            }
            mList.add(entity);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Camera and gallery results only produce a URI, then break out to the crop at the end. The
     * crop result stores the image on the clicked row. A cancelled or unknown result returns
     * without cropping.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (resultCode == RESULT_OK && mFile != null) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        uri = cameraUri;          //获取图片的路径
                    } else {
                        uri = Uri.fromFile(mFile);
                    }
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
            case REQUEST_CROP://截取图片后的返回值
                // The crop activity returns the image as a Bitmap under the "data" extra. It is
                // saved to a file because that file is what a type-1 click uploads and what the
                // submit check looks for.
                if (null != data && data.getExtras() != null) {
                    Bundle bundle = data.getExtras();
                    Bitmap cameraBitmap = bundle.getParcelable("data");
                    if (mAttatchPosition != -1) {
                        mList.get(mAttatchPosition).setBitmap(cameraBitmap);
                        mList.get(mAttatchPosition).setFile(PhotoUtils.saveImage(cameraBitmap));
                    }
                    mAdapter.notifyDataSetChanged();
                }
                return;
            default:
                return;
        }
        // Reached only from the camera and gallery cases, which break out of the switch; every
        // other path has already returned.
        PhotoUtils.cropPhoto(this, REQUEST_CROP, uri);
    }


    @OnClick(R.id.btn_register_next)
    public void onViewClicked() {
        // isPush ends true as soon as a row has no cropped file, because the loop breaks there.
        // For example, with three rows whose second row has no file, the check stops at row two
        // and the toast is shown.
        boolean isPush =false;
        for (ZZhEntity fileEntity : mList) {
            if (fileEntity.getFile()==null){
                isPush = true;
                break;
            }else{
                isPush =false;
            }
        }

        // Submits only when the list is non-empty and every row has a file.
        if (!isPush && !(mList.size()<=0)){
            // Builds comma-joined lists in row order, each with a trailing comma, e.g. ids "7,9,"
            // and names "A,B,".
            String ids = "", names = "";
            for (ZZhEntity entity : mList) {
                ids += entity.getId() + ",";
                names += entity.getName() + ",";
            }
            presenter.updateQualifications(mMaterial, ids, names, SharedPreferencesUtils.init().getStringVlue("tag"));
        }else{
            ShowUtils.showToast("资质图片未更新");
        }
    }

    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void submitRegister(JSONObject object) {
        // A successful submit closes the screen.
        finish();
    }

    /**
     * 资质文件上传回调
     */
    @Override
    public void updatePicture(JSONObject object) throws JSONException {
        String msg = object.getString("message");
        String path = object.getString("imgUrl");
        // mMaterial holds one "name|url," per uploaded row, e.g. "A|u1,B|u2,"; uploading the same
        // row again replaces its entry.
        removeMaterial(mList.get(mAttatchPosition));
        mMaterial += mList.get(mAttatchPosition).getName() + "|" + path+",";
        // The row keeps the URL so a later re-upload or delete can find and remove its "name|url,"
        // entry.
        mList.get(mAttatchPosition).setImagePath(path);
        mAdapter.notifyDataSetChanged();
        ShowUtils.showToast(msg);
    }

    private void removeMaterial(ZZhEntity entity) {
        // A comma is put in front so that the first entry can be matched by the same ",name|path,"
        // pattern as the others; substring(1) then drops that comma. Example: "A|u1,B|u2," with
        // row B and path u2 becomes ",A|u1,B|u2,", then ",A|u1,", then "A|u1,". With no match, or
        // with an empty mMaterial, the string comes back unchanged.
        mMaterial = ("," + mMaterial).replace("," + entity.getName() + "|" + entity.getImagePath() + ",", ",").substring(1);
    }
}
