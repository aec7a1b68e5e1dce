/*
 * Shows the purchase screen. After binding views and setting the toolbar title, it gives the
 * MultiStateView an image, a button label and a message, then switches it to state 2. The button
 * only shows a toast.
 */
package com.fenbemex.view.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;

import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.MultiStateView;

public class PurchaseActivity extends BaseActivity {


    @BindView(R.id.mulState)
    MultiStateView mulState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        // Must follow setContentView so the mulState lookup finds the inflated view.
        ButterKnife.bind(this);
        setToolBar("智能采购");


        mulState.setImageAndButton(R.drawable.noorder_cg, "点击去采购", "您还没有下过单，这里是空的~", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ShowUtils.showToast("去采购");

            }
        });

        // Runs after setImageAndButton, so the state is shown with the image, label and listener
        // already in place.
        mulState.setViewState(2);
    }
}
