/*
 * Shows a withdrawal request screen with a fixed notice text. It also has a toolbar menu whose
 * menu_tixian item hands TiXianJiLuActivity to the inherited ToActivity.
 */
package com.fenbemex.view.mine;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;

public class TiXianActivity extends BaseActivity {

    @BindView(R.id.tixianshenqing_tixing)
    TextView tixianshenqingTixing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian);
        ButterKnife.bind(this);
        // initView writes to the bound TextView, so it must follow ButterKnife.bind.
        initView();
    }

    private void initView() {
        setToolBar("提现申请");
        tixianshenqingTixing.setText("月可用作下次购买下次购买下次购买下次购买下次购买下次购买下次购买下次购买下次购买下次购买");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mytixian, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_tixian) {
            ToActivity(TiXianJiLuActivity.class);
        }
        // Returns true for every item, so no selection, matched or not, reaches the superclass
        // handler.
        return true;
    }
}
