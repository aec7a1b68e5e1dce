/*
 * Shows a pull-to-refresh list of videos for a category title that is passed in the fragment's
 * arguments. lazyLoad builds the adapter, turns off load-more and starts a refresh automatically
 * while the list is empty. Each refresh posts the title as JSON to a video endpoint and parses the
 * first inner array of "Result" into VideoBen items in the shared mVideoList. It then rebuilds the
 * adapter and switches the MultiStateView between content (state 0) and message (state 2). Tapping
 * a row opens VideoStudentActivity with that video's link, name, cover and text.
 */
package com.fenbemex.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseFragment;
import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.UrlHelperV2;
import com.fenbemex.bean.VideoBen;
import com.fenbemex.view.video.VideoStudentActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.MultiStateView;

public class ViewMainFragment extends BaseFragment {

    /**
     * Injected by the generated ViewMainFragment_ViewBinding; these are null again after unbind.
     */
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    @BindView(R.id.srl_video)
    SmartRefreshLayout srlVideo;
    @BindView(R.id.msv_video)
    MultiStateView msvVideo;

    /**
     * Read from the arguments on each lazyLoad and sent as "type" in the request body.
     */
    private String mTitle = "";
    /**
     * Raw list of VideoBen items shared with every adapter built in initAdapter; cleared and
     * refilled on each successful response.
     */
    private ArrayList mVideoList = new ArrayList();

    public static ViewMainFragment instance() {
        return new ViewMainFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycle;
    }

    @Override
    protected void lazyLoad() {
        // getArguments() must be non-null here. If "title" is absent, getString returns null, and
        // the body later becomes {"type":"null"}.
        mTitle = getArguments().getString("title");
        initAdapter();
        // Marks the list as having no more pages, so the load-more callback below, which is empty,
        // is not reached through paging.
        srlVideo.setNoMoreData(true);
        srlVideo.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getVideoData();
            }
        });
        // Refreshes only when nothing is loaded yet, so a later lazyLoad keeps the earlier results
        // without another request.
        if(mVideoList.size() == 0){
            srlVideo.autoRefresh();
        }
    }

    private void getVideoData() {
        // The body is built by concatenation, for example title Math gives {"type":"Math"}; the
        // result arrives through OnLoadResult.
        HttpHelper.setValue("http://www.video-host.example:9001/jiekou/app_videos.ashx", "{\"type\":"+"\"" + mTitle + "\"}").
                loadDate(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        // On failure the list is left as it was, the error text is shown in state
                        // 2, and finishRefresh(false) reports the refresh as failed.
                        msvVideo.setImageAndButton(R.mipmap.no_order, error);
                        msvVideo.setViewState(2);
                        srlVideo.finishRefresh(false);
                    }
                    @Override
                    public void loadValue(JSONObject jsonObject) {
                        // Cleared before parsing, so the list holds only items from this response
                        // and never appends to an older one.
                        mVideoList.clear();
                        try {
                            // Expects {"Result":[[item, ...], ...]}; only the first inner array is
                            // read, and a missing key or wrong type throws JSONException.
                            JSONArray array = jsonObject.getJSONArray("Result");
                            array = array.getJSONArray(0);
                            int length = array.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject object = array.getJSONObject(i);
                                VideoBen ben = new VideoBen();
                                // Image and video paths come as relative paths, are trimmed and
                                // prefixed with the host, then passed through UrlHelperV2.route;
                                // any missing key throws and lands in the catch below.
                                ben.setCoverLink(UrlHelperV2.route("http://www.video-host.example" + object.getString("imgurl").trim()));
                                ben.setUploadtitle(object.getString("uploadtitle").trim());
                                ben.setVbillno(object.getString("vbillno").trim());
                                ben.setVideoContent(object.getString("videoContent").trim());
                                ben.setVideoLink(UrlHelperV2.route("http://www.video-host.example" + object.getString("videoLink").trim()));
                                ben.setVideoName(object.getString("videoName").trim());
                                mVideoList.add(ben);
                            }
                            // Only on a non-empty result does a fresh adapter replace the current
                            // one and the view switch to content.
                            if(mVideoList.size() > 0){
                                msvVideo.setViewState(0);
                                initAdapter();
                            }else{
                                msvVideo.setImageAndButton(R.mipmap.no_order, "没有相关视频");
                                msvVideo.setViewState(2);

                            }
                        } catch (JSONException e) {
                            // A parse failure shows a data-error message in state 2; the finally
                            // block still runs.
                            msvVideo.setImageAndButton(R.mipmap.no_order, "视频数据出现错误");
                            msvVideo.setViewState(2);

                        }finally {
                            // Runs for success, empty and parse failure alike, so the refresh
                            // spinner always stops and the shown list matches the data.
                            rvVideo.getAdapter().notifyDataSetChanged();
                            srlVideo.finishRefresh();
                        }
                    }
                });
    }
    /**
     * Also sets the layout manager and adds a divider decoration the first time for this view.
     */
    private void initAdapter() {
        // Built over the shared mVideoList, so later clear and add calls change what this adapter
        // shows.
        PerfectAdapter adapter = new PerfectAdapter(getContext(), R.layout.item_video, mVideoList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object o) {
                VideoBen video = (VideoBen) o;
                ImageView iv_video_cover = (ImageView) viewholder.getView(R.id.iv_video_cover);
                GlideUtils.setOrAImage(video.getCoverLink(), iv_video_cover);
                viewholder.setText(R.id.tv_video_content, video.getVideoContent());
                // Sets a static, process-wide display type on the Jzvd player each time a row is
                // bound.
                Jzvd.setVideoImageDisplayType(1);
                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // video is captured per bind, so each row opens with its own link, name,
                        // cover and content as string extras.
                        startActivity(new Intent(getContext(), VideoStudentActivity.class)
                                .putExtra("url",video.getVideoLink())
                                .putExtra("title",video.getVideoName())
                                .putExtra("cover",video.getCoverLink())
                                .putExtra("content",video.getVideoContent()));

                    }
                });
            }
        };
        // Without this check, every call would stack another divider on the same RecyclerView.
        if (rvVideo.getLayoutManager() == null) {
            rvVideo.setLayoutManager(new LinearLayoutManager(getContext()));
            rvVideo.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        }
        rvVideo.setAdapter(adapter);
    }

}
