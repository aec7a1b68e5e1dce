/*
 * Shows one of two texts in a single TextView, switched by two tab labels: the HTML from the
 * "content" argument, or a guarantee text read from external storage. lazyLoad wires the tab
 * clicks, highlights the first tab, reads the arguments and loads the guarantee text when the
 * permission check passes. onClick sets isSM and redraws through initText, which also picks the
 * empty-state message. The permission callback only stores the text, so it shows up on the next
 * tab click.
 */
package com.fenbemex.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseFragment;
import com.fenbemex.basic.utils.HtmlUtils;

import java.util.List;
import java.util.Objects;

import zzsk.com.basic_module.utils.PermissionUtil;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.file.FileUtils;
import zzsk.com.basic_module.view.MultiStateView;

public class DetailOfGoodsFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.msv_shms)
    MultiStateView msvShms;
    private TextView decription, guarantee;
    private Bundle bundle;
    /**
     * true selects the description tab and false the guarantee tab; it starts true to match the
     * highlight set in lazyLoad.
     */
    private boolean isSM = true;
    private String html;
    private String guaranteeText;

    private void initText() {
        // With no arguments, nothing is drawn at all.
        if (bundle != null) {
            msvShms.showContent();
            if (isSM) {
                // requireNonNull throws if the arguments have no "content" string.
                if (!Objects.requireNonNull(bundle.getString("content")).isEmpty()) {
                    HtmlUtils.init(tv1, bundle.getString("content"));
                } else {
                    msvShms.setEmpty(R.drawable.ic_no_value_2, "暂无说明书");
                }
            } else {
                // guaranteeText is null when the permission check in lazyLoad failed and no grant
                // has come back, which shows the no-permission message; an empty string instead
                // gives a blank text view.
                if (guaranteeText != null) {
                    tv1.setText(Html.fromHtml(guaranteeText));
                } else {
                    msvShms.setEmpty(R.drawable.ic_no_value_2, "权限不足，无法显示信息");

                }
            }

        }

    }

    private void setTextColor(TextView selected, TextView un_selected) {
        selected.setTextColor(getResources().getColor(R.color.hongse));
        un_selected.setTextColor(getResources().getColor(R.color.heise));
    }


    @Override
    protected int getLayoutId() {

        return R.layout.fragment_detailofgoods;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view return early, leaving the tab and the text unchanged.
        boolean isDesc = false;
        switch (v.getId()) {
            case R.id.drugdescription:
                isDesc = true;
                setTextColor(decription, guarantee);
                break;
            case R.id.guarantee:
                setTextColor(guarantee, decription);
                break;
            default:
                return;
        }
        isSM = isDesc;
        initText();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults, new PermissionUtil.OnRequestPermissionsResultCallbacks() {
            @Override
            public void onPermissionsGranted(int requestCode, List perms, boolean isAllGranted) {
                // Runs after the user answers the permission request; it sets guaranteeText
                // without calling initText.
                if (FileUtils.fileIsExists(""))
                    guaranteeText = FileUtils.readTextFromSDcard("guarantee.txt");
                else guaranteeText = "售后信息无法正常显示，请重新登陆并根据提示授予相关权限！";

            }

            @Override
            public void onPermissionsDenied(int requestCode, List perms, boolean isAllDenied) {
                ShowUtils.showToast("您拒绝了权限，将导致无法显示商品售后说明！");
            }
        });

    }

    @Override
    protected void lazyLoad() {
        decription = (TextView) findView(R.id.drugdescription);
        decription.setOnClickListener(this);
        guarantee = (TextView) findView(R.id.guarantee);
        guarantee.setOnClickListener(this);
        setTextColor(decription, guarantee);
        bundle = getArguments();
        // Request code 102 matches the result handled in onRequestPermissionsResult; only a true
        // return here loads the text now.
        if (PermissionUtil.getExternalStoragePermissions(activity, 102)) {
            if (FileUtils.fileIsExists("")) guaranteeText = FileUtils.readTextFromSDcard("guarantee.txt");
            else guaranteeText = "";
        }
        initText();
    }
}
