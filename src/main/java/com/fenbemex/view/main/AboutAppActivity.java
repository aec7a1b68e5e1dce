/*
 * Shows an about screen for the app. onCreate binds the views, reads the app name and version name
 * from AppValue, and fills text views with the version, website address, service phone and
 * developer name. Clicks on four views reach onViewClicked. It either opens a developer dialog
 * with a dial button, or builds an Intent that opens the website, dials the service phone or
 * starts VisionCodeActivity.
 */
package com.fenbemex.view.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.dialog.ShowMessageDialog;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.AppValue;
import zzsk.com.basic_module.utils.MWindowManager;

/**
 * 关于我们
 */

public class AboutAppActivity extends BaseActivity {
    /**
     * GW is shown in teGYWMWEB and is also parsed as the URI that the website click opens.
     */
    private String GW="http://203.0.113.1:81/";
    private String PHONE="";
    /**
     * DEVELOPER titles the developer dialog, and DEVELOPER_PHONE is both shown in its message and
     * dialed from its button.
     */
    private String DEVELOPER ="示例企业";
    private String DEVELOPER_PHONE ="000-00000000";
    /**
     * Version name, filled in onCreate from AppValue just before initTextView reads it.
     */
    private String CODE;

    @BindView(R.id.imageGYWM_LOGO)
    ImageView imageGYWMLOGO;
    @BindView(R.id.teGYWM_WEB)
    TextView teGYWMWEB;
    @BindView(R.id.teGYWM_GW)
    RelativeLayout teGYWMGW;
    @BindView(R.id.teGYWM_PHONE)
    TextView teGYWMPHONE;
    @BindView(R.id.teGYWM_RX)
    RelativeLayout teGYWMRX;
    @BindView(R.id.teGYWM_BB)
    TextView teGYWMBB;
    @BindView(R.id.teDeveloper)
    TextView teDeveloper;

    /**
     * Copies the fixed strings and CODE into their views; the view fields are still null until
     * ButterKnife.bind has run.
     */
    private void initTextView() {
        teGYWMBB.setText(CODE);
        teGYWMWEB.setText(GW);
        teGYWMPHONE.setText(PHONE);
        teDeveloper.setText(DEVELOPER);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        setToolBar(AppValue.getAppName());
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and must precede initTextView, which uses them.
        ButterKnife.bind(this);
        CODE= AppValue.getVerSionName();
        initTextView();
    }
    @OnClick({R.id.teDeveloper,R.id.teGYWM_GW, R.id.teGYWM_RX,R.id.teGYWM_CODE})
    public void onViewClicked(View view) {
        // Cases that break share the single startActivity call below; the developer and default
        // cases return early, so a null intent is never started.
        Intent intent= null;
        switch (view.getId()) {
            case R.id.teDeveloper:
                // The dialog's button opens the dialer with DEVELOPER_PHONE, so nothing is dialed
                // unless the user confirms.
                ShowMessageDialog.init(activity).setTitle(DEVELOPER).setMessage("示例企业经营业务：计算机软件硬件开发、销售服务；计算机及周边设备。\n客服电话："+DEVELOPER_PHONE).setBtnStr("联系客服").setYesOnclickListener(new ShowMessageDialog.OnYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        Intent intent= new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + DEVELOPER_PHONE)); startActivity(intent);
                    }
                }).show();
                // Runs lightoff on MWindowManager for this activity after the dialog is shown;
                // return skips the shared startActivity, because here the Intent is started only
                // from the dialog button.
                MWindowManager.init(activity).lightoff();
                return;
            case R.id.teGYWM_CODE:
                intent=new Intent(AppManager.activity, VisionCodeActivity.class);
                break;
            case R.id.teGYWM_GW:
                intent = new Intent();
                // A generic VIEW action on the GW URI lets any app that handles that scheme open
                // the website.
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(GW));
                break;
            case R.id.teGYWM_RX:
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                intent= new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + PHONE));
                break;
            default:
                return;
        }

        startActivity(intent);
    }
}
