/*
 * Shows the static help-centre layout under its toolbar title; it binds no views and loads no
 * data.
 */
package com.fenbemex.view.mine;

import android.os.Bundle;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;

/**
 * 帮助中心
 */

public class HelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        setToolBar("帮助中心");

    }
}
