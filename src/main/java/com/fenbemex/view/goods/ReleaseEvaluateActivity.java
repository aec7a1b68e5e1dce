/*
 * Lets the user rate a purchased item with stars, write a text and attach a photo, then sends the
 * rating. onCreate shows the goods image and name from the intent and keeps the article id, order
 * number and item id for the request. Tapping the image slot opens a sheet to take a photo or pick
 * one; both paths go through a crop step, whose bitmap is saved and appended to mUpFile. The
 * title-bar button submits through PublishRatingPresenter, and getData shows the reply, sets the
 * result and closes the screen.
 */
package com.fenbemex.view.goods;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.basic.adapter.actionSheet.AndroidActionSheetFragment;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.basic.view.StarBar;
import com.fenbemex.helper.PhotoUtils;
import com.fenbemex.internet.iview.PublishRatingView;
import com.fenbemex.internet.presenter.PublishRatingPresenter;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.PermissionUtil;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.file.FileUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;

/*
 * 发表评论
 * */
public class ReleaseEvaluateActivity extends BaseActivity implements PublishRatingView {

    @BindView(R.id.iv_gooods_image)
    ImageView ivGooodsImage;
    @BindView(R.id.iv_up_image)
    ImageView ivUpImage;
    @BindView(R.id.tv_spname)
    TextView tvSpname;
    @BindView(R.id.sb_zpd)
    StarBar sbZpd;
    @BindView(R.id.tv_pj)
    TextView tvPj;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tvTlRight)
    TextView tvTlRight;

    private String mArticleId;//id
    private String mOrderNo;//订单了编码
    private String mId;//商品详细id

    /**
     * Files of cropped images; each finished crop appends one.
     */
    private ArrayList mUpFile = new ArrayList<File>();

    private PublishRatingPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_evaluate);
        ButterKnife.bind(this);

        setToolBar("发表评论");
        tvTlRight.setVisibility(View.VISIBLE);
        tvTlRight.setText("评价");

        // The stars are editable, start at 5 and move in whole steps.
        sbZpd.setTouch(true);
        sbZpd.setStarMark(5f);
        sbZpd.setIntegerMark(true);

        GlideUtils.setImage(getIntent().getStringExtra("imageurl"), ivGooodsImage);
        tvSpname.setText(getIntent().getStringExtra("spname"));

        mArticleId = getIntent().getStringExtra("articleid");
        mOrderNo = getIntent().getStringExtra("orderNo");
        mId = getIntent().getStringExtra("id");

        sbZpd.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // The mark is cut to an int. Values 1 to 5 each pick a label, and any other value
                // leaves tvPj as it was.
                switch ((int) mark) {
                    case 1:
                        tvPj.setText("差评");
                        break;
                    case 2:
                        tvPj.setText("一般");
                        break;
                    case 3:
                        tvPj.setText("好");
                        break;
                    case 4:
                        tvPj.setText("很好");
                        break;
                    case 5:
                        tvPj.setText("非常好");
                        break;
                }
            }
        });

        presenter = new PublishRatingPresenter(this);
    }

    @OnClick({R.id.tvTlRight, R.id.iv_up_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_up_image:
                AndroidActionSheetFragment.build(getSupportFragmentManager())
                        .setChoice(AndroidActionSheetFragment.Builder.CHOICE.ITEM)
                        .setItems(new String[]{"拍照", "从相机选择"})
                        .setOnItemClickListener(new AndroidActionSheetFragment.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                switch (position) {
                                    case 0:
                                        // The camera opens only when the permission check with
                                        // request code 12 returns true; otherwise this tap does
                                        // nothing further.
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
                        .setTitle("选择图片").show();
                break;
            case R.id.tvTlRight:
                String content = etContent.getText().toString();
                // An empty text is sent as "暂无描述". Text made only of spaces is not empty, so it is
                // sent as typed.
                content = content.isEmpty() ? "暂无描述" : content;
                // Sends the text and star mark together with the ids from the intent; the two
                // trailing arguments are the literal 0.
                presenter.getData(mArticleId, mId, mOrderNo, content, sbZpd.getStarMark(), 0, 0);
                break;
        }
    }

    //请求
    private static final int REQUEST_CAMERA = 0x1;
    /**
     * Together with REQUEST_CAMERA, these request codes tell onActivityResult which step has
     * returned.
     */
    private static final int REQUEST_PICK = 0x2;
    private static final int REQUEST_CROP = 0x3;
    private Uri cameraUri;

    private void selectPhoto() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent wrapperIntent = Intent.createChooser(pickIntent, "请选择图片");
        startActivityForResult(wrapperIntent, REQUEST_PICK);
    }

    private File mFile;

    private void takePhoto() {
        // The timestamped name gives each shot its own file, and mFile is kept so onActivityResult
        // can find the photo again.
        mFile = new File(FileUtils.checkDirPath(FileUtils.filePath + "image/"), System.currentTimeMillis() + ".jpg");
        //隐式打开拍照
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = null;
        //把文件地址转换成Uri地址
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            //通过FileProvider创建一个content类型的Uri
            try {
                cameraUri = FileProvider.getUriForFile(AppManager.activity, "com.fenbemex.fileProvider", mFile);
            } catch (Exception E) {
                // If getUriForFile throws, the stack trace is printed and uri takes whatever value
                // cameraUri already held.
                E.printStackTrace();
            }
            uri = cameraUri;
        } else {
            uri = Uri.fromFile(mFile);
        }
        //把拍照的照片保存到新的地址里
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        //打开相机回调，传递新的文件地址
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        switch (requestCode) {
            //拍照后对图片进行剪裁
            case REQUEST_CAMERA:
                if (resultCode == RESULT_OK) {
                    // The camera sends no image back in the result, so the photo is found through
                    // mFile. On N and later the crop step gets the same content Uri the camera
                    // wrote to.
                    if (mFile != null) {
                        uri = Uri.fromFile(mFile);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                            uri = cameraUri;
                        //调用剪裁功能
                        PhotoUtils.cropPhoto(this, REQUEST_CROP, uri);
                    }
                }
                break;
            //手动选择图片后 对图片进行剪裁
            case REQUEST_PICK:
                // Picking goes on only when an intent came back and the result is OK; a cancelled
                // pick skips the crop.
                if (data != null) {
                    if (resultCode == RESULT_OK) {
                        uri = data.getData();
                        //调用剪裁功能
                        PhotoUtils.cropPhoto(this, REQUEST_CROP, uri);
                    }
                }
                break;
            case REQUEST_CROP:
                // The crop result carries the bitmap under "data". It is saved to a file for
                // mUpFile and shown in the slot, so after several crops the slot shows the last
                // image while every file stays in the list.
                if (data != null && data.getExtras() != null) {
                    Bundle bundle = data.getExtras();
                    Bitmap bitmap = bundle.getParcelable("data");
                    mUpFile.add(PhotoUtils.saveImage(bitmap));
                    ivUpImage.setImageBitmap(bitmap);
                }
                break;
        }
    }

    @Override
    public void error(String msg) {
        ShowUtils.showToast(msg);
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
    public void getData(JSONObject json) throws JSONException {
        // Shows the server message, then sets RESULT_CANCELED with a "msg" extra of true for the
        // caller before closing.
        ShowUtils.showToast(json.getString("message"));
        setResult(RESULT_CANCELED, new Intent().putExtra("msg", true));
        finish();
    }
}
