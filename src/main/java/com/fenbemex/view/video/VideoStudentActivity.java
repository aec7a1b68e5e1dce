/*
 * Plays one video in a JzvdStd player using the intent extras "url", "content", "title" and
 * "cover". The title also becomes the toolbar text, and the cover is loaded into the player
 * thumbnail. An accelerometer listener from Jzvd is registered in onResume and unregistered in
 * onPause, where all videos are also released. A back press goes to the player first.
 */
package com.fenbemex.view.video;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;

import zzsk.com.basic_module.utils.image.GlideUtils;

public class VideoStudentActivity extends BaseActivity {
    @BindView(R.id.dvView)
    JzvdStd dvView;
    private String mUrl;
    private String mContent;
    private String mName;
    private String mCoverUrl;

    /**
     * Jzvd的重力感应监听，需要在resume的时候注册，在pause的时候反注册,其它声明周期，需要处理就加上。
     */
    private SensorManager mSensorManager;
    private Jzvd.JZAutoFullscreenListener mSensorEventListener;

    private void initVideo() {
        dvView.setUp(mUrl,mContent,0);
        GlideUtils.setImageNoCar(mCoverUrl,dvView.thumbImageView);
        // Created in onCreate, before the first onResume, which needs both the manager and the
        // listener to register.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorEventListener = new Jzvd.JZAutoFullscreenListener();
        Jzvd.setVideoImageDisplayType(1);
    }


    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the press itself, and then the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_student);
        ButterKnife.bind(this);
        mUrl = getIntent().getStringExtra("url");
        mContent = getIntent().getStringExtra("content");
        mName = getIntent().getStringExtra("title");
        mCoverUrl = getIntent().getStringExtra("cover");
        setToolBar(mName);
        initVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all players on pause stops playback in the background. Unregistering matches
        // the registration made in onResume.
        Jzvd.releaseAllVideos();
        mSensorManager.unregisterListener(mSensorEventListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new registration is made on every resume, which pairs with the unregistration on every
        // pause.
        Sensor mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(mSensorEventListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }
}
