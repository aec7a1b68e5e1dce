/*
 * Runs the qualification-upload step of registration, one image per required material. onCreate
 * reads the earlier steps' fields from the extras and asks the presenter for the material list,
 * and getZZh turns each item into a ZZhEntity row in a horizontal list, reusing any earlier image
 * path with the same name. Picking an image goes through the camera or gallery, then a crop, then
 * saves the bitmap as the row's file. Uploads and deletes are answered by presenter callbacks that
 * act on the row in mAttatchPosition, so that field must still point at the same row when the
 * reply arrives. Submitting sends every field with mMaterial, then opens Register4Activity.
 */
package com.fenbemex.view.main.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.fenbemex.internet.presenter.Register3Presenter;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.PermissionUtil;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.file.FileUtils;

public class Register3Activity extends BaseActivity implements AdapterClickListener, Register3View {
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.btn_register_next)
    TextView btnRegisterNext;
    /**
     * 从相机拍照找到的图片文件
     */
    private File mFile;
    /**
     * 拍摄的照片存放在sd卡中的uri地址
     */
    private Uri cameraUri;
    private UpPictureAdapter mAdapter;
    /**
     * Rows of ZZhEntity, filled only by getZZh. The adapter is given this same list, so every
     * change to it is followed by notifyDataSetChanged.
     */
    private ArrayList mList = new ArrayList<>();
    private Register3Presenter presenter;
    /**
     * Set on every adapter click and read later by the crop result and the presenter callbacks; it
     * stays -1 until the first click, and the crop result stores nothing while it is -1.
     */
    private int mAttatchPosition = -1;
    /**
     * 从相机拍照的请求码
     */
    private static final int REQUEST_CAMERA = 1;
    /**
     * 从相册选择图片的请求码
     */
    private static final int REQUEST_PICK = 2;
    /**
     * 裁剪图片的请求码
     */
    private static final int REQUEST_CROP = 3;

    /**
     * Holds one "name|imgUrl," per uploaded slot. For example, two uploads give "A|u1,B|u2,".
     * A new upload or a delete for a slot drops that slot's earlier entry. It is sent on submit.
     */
    private String mMaterial = "" ;

    /**
     * Copied from the extras and forwarded unchanged to submitRegister; each stays null when the
     * activity starts without extras.
     */
    private String mPhone,mMm,mXm,mQym,mSheng,mShi,mQu,mAddress,mEntId,mClineId;
    /**
     * Replaced by the "list" extra; getZZh reads its elements as UpPictureEntity to prefill rows
     * by name.
     */
    private ArrayList mPictureList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register3);
        ButterKnife.bind(this);
        setToolBar("上传资质");
        Bundle bundle = getIntent().getExtras();
        // Stays empty when there are no extras and is passed as is to getZZh.
        String lxid = "" ;
        if (bundle != null){
            mPhone = bundle.getString("phone");
            mMm = bundle.getString("mm");
            mXm = bundle.getString("xm");
            mQym = bundle.getString("qym");
            mSheng = bundle.getString("sheng");
            mShi = bundle.getString("shi");
            mQu = bundle.getString("qu");
            mAddress = bundle.getString("address");
            mEntId = bundle.getString("entid");
            mClineId = bundle.getString("clineid");
            lxid = bundle.getString("lxid");
            mPictureList = (ArrayList) bundle.getSerializable("list");
        }
        presenter = new Register3Presenter(this);
        mAdapter = new UpPictureAdapter(this,mList);
        mAdapter.setClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPicture.setLayoutManager(layoutManager);
        rvPicture.setAdapter(mAdapter);
        // No rows exist until the presenter calls back getZZh with the material list.
        presenter.getZZh(lxid);
    }

    @Override
    public void click(int code,int position) {
        // Stored before acting because the upload, delete and crop replies come back later and
        // need to know which row they belong to.
        mAttatchPosition = position;
        switch (code){
            case 0:
                showDialogView();
                break;
            case 1:
                // Uploads the file saved after cropping; on success the presenter calls
                // updatePicture.
                presenter.updatePicture(((ZZhEntity)mList.get(mAttatchPosition)).getFile());
                break;
            case 2:
                // The server copy is named by its uploaded path; on success the presenter calls
                // deletePicture.
                presenter.deletePicture(((ZZhEntity) mList.get(mAttatchPosition)).getImagePath());
                break;
        }
    }

    /**
     * 展示一个底部对话框
     */
    private void showDialogView() {
        AndroidActionSheetFragment.build(getSupportFragmentManager())
                .setChoice(AndroidActionSheetFragment.Builder.CHOICE.ITEM)
                .setItems(new String[]{"拍照", "从相机选择"})
                .setOnItemClickListener(new AndroidActionSheetFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 0:
                                // takePhoto runs only when this check returns true.
                                if (PermissionUtil.getCameraPermissions(AppManager.activity,12))
                                    takePhoto();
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

    /**
     * 跳转系统相机
     */
    private void takePhoto() {
        // Named after the current time in milliseconds, so each shot writes a new file; mFile is
        // kept because onActivityResult checks it.
        mFile = new File(FileUtils.checkDirPath(FileUtils.filePath + "image/"), System.currentTimeMillis() + ".jpg");
        //调用系统的拍照功能
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            try {
                cameraUri = FileProvider.getUriForFile(AppManager.activity,
                        "com.fenbemex.fileProvider", mFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
            imageUri = cameraUri;
        } else {
            imageUri = Uri.fromFile(mFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 调用系统图库
     */
    private void selectPhoto(){
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        //创建一个选择器
        intent = Intent.createChooser(intent,"请选择图片");
        startActivityForResult(intent,REQUEST_PICK);
    }

    @Override
    public void deletePicture(JSONObject object) {
        // Must run before the path is cleared, because removeMaterial finds the entry by name and
        // current path.
        removeMaterial((ZZhEntity) mList.get(mAttatchPosition));
        ((ZZhEntity) mList.get(mAttatchPosition)).setImagePath("");
        ((ZZhEntity)mList.get(mAttatchPosition)).setBitmap(null);
        ((ZZhEntity) mList.get(mAttatchPosition)).setFile(null);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updatePicture(JSONObject object) throws JSONException {
        String mess = object.getString("message");
        String imgUrl = object.getString("imgUrl");
        // The old entry is removed while the row still holds its old path, then the new one is
        // appended. Example: "A|u1,B|u2," with A uploaded again as u3 becomes "B|u2," and then
        // "B|u2,A|u3,".
        removeMaterial((ZZhEntity) mList.get(mAttatchPosition));
        mMaterial = mMaterial + ((ZZhEntity)mList.get(mAttatchPosition)).getName() + "|" + imgUrl + "," ;
        ((ZZhEntity)mList.get(mAttatchPosition)).setImagePath(imgUrl);
        mAdapter.notifyDataSetChanged();
        ShowUtils.showToast(mess);
    }

    private void removeMaterial(ZZhEntity entity) {
        // The leading comma lets the first entry match the same ",name|path," pattern as the rest,
        // and substring(1) drops it again. Example: "A|u1,B|u2," for A and u1 becomes
        // ",A|u1,B|u2,", then ",B|u2,", then "B|u2,". With no match the text comes back unchanged.
        mMaterial = ("," + mMaterial).replace("," + entity.getName() + "|" + entity.getImagePath() + ",", ",").substring(1);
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
    public void error(String message) {
        ShowUtils.showToast(message);
    }

    @Override
    public void getZZh(JSONObject object) throws JSONException {
        JSONArray array = object.getJSONArray("list");
        for (int i = 0;i < array.length() ;i++){
            JSONObject jsonObject = array.getJSONObject(i);
            ZZhEntity entity = new ZZhEntity(jsonObject.getString("MaterialName"),jsonObject.getString("Id"));
            // Copies the path of an earlier picture with the same material name; if several match,
            // the last one wins.
            for (UpPictureEntity upPictureEntity : (ArrayList<UpPictureEntity>) mPictureList){
                if (entity.getName().equals(upPictureEntity.getName())){
                    entity.setImagePath(upPictureEntity.getPath());
                }
            }
            mList.add(entity);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void submitRegister(JSONObject object) {
        // Status 1 makes Register4Activity show the submitted-and-waiting state; finish takes this
        // step off the back stack.
        startActivity(new Intent(this,Register4Activity.class).putExtra("status",1).putExtra("phone",mPhone));
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results set imageUri and fall through to the crop at the end; the
        // crop result and unknown codes return early.
        Uri imageUri = null;
        switch (requestCode) {
            case REQUEST_CAMERA:
                // data is not checked here, because the photo is written to mFile through
                // EXTRA_OUTPUT and the camera may return no intent.
                if (resultCode == Activity.RESULT_OK && mFile != null) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        imageUri = cameraUri;
                    } else {
                        imageUri = Uri.fromFile(mFile);
                    }
                } else {
                    return;
                }
                break;
            case REQUEST_PICK:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    imageUri = data.getData();
                } else {
                    return;
                }
                break;
            case REQUEST_CROP:
                if (data != null && data.getExtras() != null) {
                    // The cropped bitmap comes back in the "data" extra and is saved to a file,
                    // which a later upload click sends.
                    Bitmap bitmap = data.getExtras().getParcelable("data");
                    if (mAttatchPosition != -1) {
                        ((ZZhEntity) mList.get(mAttatchPosition)).setBitmap(bitmap);
                        ((ZZhEntity)mList.get(mAttatchPosition)).setFile(PhotoUtils.saveImage(bitmap));
                    }
                    mAdapter.notifyDataSetChanged();
                }
                return;
            default:
                return;
        }
        // Reached only from the camera and gallery cases; the crop then returns with REQUEST_CROP.
        PhotoUtils.cropPhoto(this, REQUEST_CROP, imageUri);
    }
    @OnClick(R.id.btn_register_next)
    public void onViewClicked() {
        // Every slot needs a file and an uploaded image. An empty list passes and submits.
        boolean flog = true;
        for (ZZhEntity entity : (ArrayList<ZZhEntity>)mList){
            if (entity.getFile() == null || TextUtils.isEmpty(entity.getImagePath())){
                flog = false;
            }
        }
        if (flog){
            // mMaterial goes as it stands, holding one name|imgUrl entry for each uploaded row.
            presenter.submitRegister(mEntId,mQym,mPhone,mMm,mXm,mSheng,mShi,mQu,mAddress,mMaterial,mClineId);
        }else {
            ShowUtils.showToast("请提交完整的注册资料");
        }
    }
}
