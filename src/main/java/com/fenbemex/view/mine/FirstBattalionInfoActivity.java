/*
 * Builds the screen that lists the qualification documents a customer must upload, and holds the
 * photo flow used to supply them. onCreate binds the views and wires the animated upload button,
 * then initList fills a RecyclerView with the document titles for the current userClass. Photos
 * arrive through activity results. takeOrSelectPhotoDialog either checks camera permission and
 * calls takePhoto, or calls selectPhoto. onActivityResult then turns the returned gallery Uri, or
 * the saved tempFile, into a Uri that cropPhoto passes to a crop activity. tempFile is shared
 * between takePhoto and the REQUEST_CAMERA result, so it must be set before the camera returns.
 */
package com.fenbemex.view.mine;

import android.Manifest.permission;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbemex.R;
import com.fenbemex.basic.adapter.actionSheet.AndroidActionSheetFragment;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.bean.FileListBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.view.AnimationButton;

/**
 * 上传首营资料
 */

public class FirstBattalionInfoActivity extends BaseActivity {

    @BindView(R.id.uploadSYZL)
    AnimationButton uploadSYZL;
    @BindView(R.id.rv_firstbattalion)
    RecyclerView rvFirstbattalion;
    /**
     * Holds FileListBean entries that takePhoto inserts at the index of the chosen action-sheet
     * item.
     */
    private List fileList = new ArrayList();
    private Bitmap bitmap;
    /**
     * Target file for the camera's full-size output; onActivityResult reads it again for
     * REQUEST_CAMERA, so it must keep its value until that result arrives.
     */
    private File tempFile;
    /**
     * Request codes shared by startActivityForResult and onActivityResult; REQUEST_CAMERA is also
     * used as the permission request code.
     */
    private final static int REQUEST_CAMERA = 1;
    private final static int REQUEST_PICK = 2;
    private final static int REQUEST_CROP = 3;
    private int postion = 1;
    /**
     * Chooses which document list initList builds; only the three literal values matched there add
     * type-specific entries, and any other value yields just the two ID-card entries.
     */
    private String userClass = "医药企业";
    private List list = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_battalion_info);
        setToolBar("上传首营资料");
        ButterKnife.bind(this);
        uploadSYZL.setText("上传首营资料");
        // The button listener is set before the list is built; initList then rebuilds the list and
        // binds it to the RecyclerView.
        UploadSYZL();
        initList();
    }

    private void UploadSYZL() {
        // A tap only starts the animation; animationFinish runs when it ends, so the screen closes
        // after the animation and reset() restores the button.
        uploadSYZL.setAnimationButtonListener(new AnimationButton.AnimationButtonListener() {
            @Override
            public void animationFinish() {
                finish();
                uploadSYZL.reset();
            }

            @Override
            public void onClickListener() {
                uploadSYZL.start();
            }
        });
    }

    //初始化列表数据
    private void initList() {
        // Clearing first keeps a repeated call from duplicating entries.
        list.clear();
        if (userClass.equals("诊所")) {
            list.add("医疗机构执业许可证");
            list.add("营业执照复印件（营利性）");
            list.add("法人复印件");
            list.add("采购、提货委托书");
        } else if (userClass.equals("药店")) {
            list.add("营业执照复印件（营利性）");
            list.add("公司需上一年度年度报告表");
            list.add("药店经营许可证");
            list.add("GSP证书");
            list.add("法人复印件（仅限药房");
            list.add("采购、提货委托书");
        } else if (userClass.equals("医药企业")) {
            list.add("营业执照复印件");
            list.add("药店经营企业许可证");
            list.add("GSP认证证书");
            list.add("税务登记证");
            list.add("法人授权委托书");
            list.add("组织机构代码证");
            list.add("质量保证协议书");
            list.add("指定账户公函");
            list.add("开票信息");
        }
        // These two ID-card entries are appended for every userClass, so "医药企业" yields 9 + 2 = 11
        // rows and an unmatched class yields 2.
        list.add("法人身份证复印件（正面）");
        list.add("法人身份证复印件（反面）");
        initView();
    }

    private void initView() {

        // Each row shows its list string as the title; the image click listener checks userClass
        // and returns in every branch.
        PerfectAdapter adapter = new PerfectAdapter(AppManager.activity, R.layout.item_firstbattalion, list) {
            @Override
            public void setData(PerfectViewholder holder, Object obj) {
                holder.setText(R.id.tv_item_firstbattalion, (String) obj);
                holder.setOnCLickListener(R.id.img_item_firstbattalion, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (userClass.equals("诊所")) {
                            return;
                        }
                        if (userClass.equals("药店")) {
                            return;
                        }
                        if (userClass.equals("医药企业")) {
                            return;
                        }
                    }
                });
            }
        };
        // Vertical, non-reversed layout, so rows appear in list order.
        rvFirstbattalion.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rvFirstbattalion.setAdapter(adapter);
    }


    private void selectPhoto() {
        // ACTION_PICK on the external images collection, wrapped in a chooser so the user can pick
        // the gallery app; the result comes back under REQUEST_PICK.
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(gallery, "请选择图片"), REQUEST_PICK);
    }


    /**
     * Returns "" for a null or empty path without touching the disk; otherwise it creates missing
     * directories with mkdirs, ignores its boolean result and returns the path unchanged.
     */
    private static String checkDirPath(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    private void takeOrSelectPhotoDialog() {
        // Item 0 takes a photo and item 1 picks one from the gallery; the same position is passed
        // to takePhoto as the list index.
        AndroidActionSheetFragment.build(getSupportFragmentManager())
                .setChoice(AndroidActionSheetFragment.Builder.CHOICE.ITEM)
                .setItems(new String[]{"拍照", "从相机选择"})
                .setOnItemClickListener(new AndroidActionSheetFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 0:
                                // Without CAMERA permission this call only requests CAMERA and
                                // WRITE_EXTERNAL_STORAGE and takes no photo; takePhoto runs only
                                // when permission is already granted.
                                if (ActivityCompat.checkSelfPermission(AppManager.activity, permission.CAMERA)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(AppManager.activity,
                                            new String[]{permission.CAMERA, permission.WRITE_EXTERNAL_STORAGE},
                                            REQUEST_CAMERA);
                                } else {
                                    takePhoto(position);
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

    private void takePhoto(int position) {
        // A millisecond timestamp gives each capture its own file under the external storage
        // "image" directory.
        String picName = System.currentTimeMillis() + ".jpg";
        String address = checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/");

        tempFile = new File(address + picName);
        FileListBean fileListBean = new FileListBean();
        fileListBean.setField("tempFile" + position);
        fileListBean.setFile(tempFile);
        // Inserts at index position, so position 0 puts the bean first and shifts earlier entries
        // along.
        fileList.add(position, fileListBean);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            capture.setFlags(2);
            fileUri = null;
            // If getUriForFile throws, the stack trace is printed and fileUri stays null, and that
            // null is still put as EXTRA_OUTPUT.
            try {
                fileUri = FileProvider.getUriForFile(AppManager.activity,
                        "com.fenbemex.fileProvider", tempFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
            capture.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        } else {
            capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(capture, REQUEST_CAMERA);
    }

    /**
     * Sends the "com.android.camera.action.CROP" intent with a 1:1 aspect ratio and 400x300
     * output, writing back to finalUri and also asking for return data; a REQUEST_CROP result
     * reaches the default branch of onActivityResult.
     */
    public void cropPhoto(Uri finalUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(finalUri, "image/*");//设置要缩放的图片
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);//x,y的比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 400);//缩放的宽和高
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);//是否返回bitmap给data
        intent.putExtra(MediaStore.EXTRA_OUTPUT, finalUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only pick and camera results go on to cropping; a cancelled result, a null pick intent,
        // a missing tempFile or any other request code, including REQUEST_CROP, returns early.
        Uri finalUri = null;
        switch (requestCode) {
            case REQUEST_PICK:
                if (data != null && resultCode == RESULT_OK) {
                    finalUri = data.getData();
                } else {
                    return;
                }
                break;
            case REQUEST_CAMERA:
                if (resultCode == RESULT_OK && tempFile != null) {
                    // The camera result is read from tempFile, because with EXTRA_OUTPUT set the
                    // image is written to that file rather than returned in data.
                    finalUri = Uri.fromFile(tempFile);
                } else {
                    return;
                }
                break;
            default:
                return;
        }
        // 开始对图片进行裁剪处理
        cropPhoto(finalUri);
    }
}
