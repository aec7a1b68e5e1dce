/*
 * Side popup, nine tenths of the screen width and full height, listing goods categories as a tree.
 * setDate posts a fixed JSON request. The reply is built into a CourseInfo root whose chapters are
 * the top-level categories, each holding at most one section with that category's children.
 * initViews then attaches a ChapterAdapter. Tapping a child grid item or the title dismisses the
 * popup, and dismissing restores window brightness.
 */
package com.fenbemex.basic.view.popuwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenbemex.R;
import com.fenbemex.basic.adapter.ChapterAdapter;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.bean.goods.ChapterInfo;
import com.fenbemex.bean.goods.CourseInfo;
import com.fenbemex.bean.goods.SectionInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.MWindowManager;

/**
 * <p>描述：左侧菜单树形列表</p>
 */
public class TreePopuWindowUtils extends PopupWindow {
    //视图
    private View mView;
    private Activity activity;
    private Context context;
    /**
     * Replaced on each successful reply and read by the click listener, so it is fully built
     * before initViews attaches it.
     */
    CourseInfo courseInfo;
    RecyclerView recyclerView;

    /**
     * Width is the display width times 9 / 10 with integer division; for example, 1080 px gives
     * 972 px.
     */
    public TreePopuWindowUtils() {
        new BaseActivity();
        context = AppManager.context;
        activity = AppManager.activity;
        mView = ((LayoutInflater) (context.getSystemService(context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.popu_tree, null);
        recyclerView = (RecyclerView) mView.findViewById(R.id.recycleview);

        // Tapping the title closes the panel.
        mView.findViewById(R.id.teTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //主窗口宽度
        int width = ((WindowManager) context.getSystemService(context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        //设置弹出窗体的View
        this.setContentView(mView);
        //设置弹出窗体的宽
        this.setWidth(width * 9 / 10);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationX);
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                new MWindowManager(activity).lighton();
            }
        });
    }

    private void onClickSection(int groupPosition, int chidPosition) {
    }

    private void onClickPractise(int groupPosition) {
    }

    private void onClickChapter(int groupPosition) {
    }

    /**
     * 请求列表数据
     */
    private void initData() {
        String path = "http://www.pharmacy.example:9001/jiekou/app_spsortlist.ashx";
        // The request body is a fixed JSON string with a single type field.
        String request = "{\"type\":\"商品类别\"}";
        HttpHelper.setValue(path, request).loadDate(new OnLoadResult() {
            @Override
            public void loadValue(JSONObject value) {
                try {
                    //根节点数据
                    courseInfo = new CourseInfo();
                    courseInfo.name = "全部分类";

                    JSONArray jsonArray = value.getJSONArray("Result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        ChapterInfo chapterInfo = new ChapterInfo();
                        chapterInfo.name = jsonObject.getString("title");
                        chapterInfo.chapterIndex = i;
                        // Only categories with a "list" key get a section. A chapter without one
                        // has no sections, so tapping it goes to onClickChapter.
                        if (jsonObject.has("list")) {
                            // The single section reuses the category title, and its sectionIndex
                            // is the chapter index i. For category 2, both chapterIndex and
                            // sectionIndex are 2.
                            SectionInfo sectionInfo = new SectionInfo();
                            sectionInfo.name = jsonObject.getString("title");
                            sectionInfo.chapterIndex = i;
                            sectionInfo.sectionIndex = i;
                            ArrayList<SectionInfo> list = new ArrayList<>();
                            JSONArray jsonArray1 = jsonObject.getJSONArray("list");
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                SectionInfo sectionInfo1 = new SectionInfo();
                                sectionInfo1.name = jsonObject2.getString("title");
                                //父级id
                                sectionInfo1.id = jsonObject2.getString("parent_id");
                                sectionInfo1.chapterIndex = i;
                                sectionInfo1.sectionIndex = i;
                                // gridIndex is the child's place inside the section. The third
                                // child of category 1 gets chapterIndex 1, sectionIndex 1 and
                                // gridIndex 2.
                                sectionInfo1.gridIndex = j;
                                list.add(sectionInfo1);
                            }
                            sectionInfo.setList(list);
                            chapterInfo.sectionInfos.add(sectionInfo);
                        }
                        courseInfo.chapterInfos.add(chapterInfo);
                    }
                    // Runs inside the try, so a parse error anywhere skips building the list; the
                    // exception is only printed.
                    initViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void loadError(String error) {

            }
        });
    }

    /**
     * The list is filled only when the reply arrives, not when this call returns.
     */
    public void setDate() {
        //得到数据
        initData();
    }


    /**
     * 初始化列表视图
     */
    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        final ChapterAdapter chapterAdapter = new ChapterAdapter(courseInfo);
        recyclerView.setAdapter(chapterAdapter);
        chapterAdapter.setOnItemClickListener(new ChapterAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onClick(View v, ChapterAdapter.ViewName viewName, int groupPos, int childPos) {
                switch (viewName) {
                    case CHAPTER_ITEM:
                        // For a chapter that has sections, the only action here is a scroll. If it
                        // is the last chapter, the list scrolls to the adapter's item count so the
                        // rows below it come into view.
                        if (((ChapterInfo) courseInfo.chapterInfos.get(groupPos)).sectionInfos.size() > 0) {
                            if ((groupPos + 1) == courseInfo.chapterInfos.size()) {
                                // 最后一项展开时滚动到底部
                                recyclerView.smoothScrollToPosition(chapterAdapter.getItemCount());
                            }
                        } else {
                            onClickChapter(groupPos);
                        }
                        break;
                    case CHAPTER_ITEM_PRACTISE:
                        onClickPractise(groupPos);
                        break;
                    case SECTION_ITEM:
                        onClickSection(groupPos, childPos);
                        break;
                    // Picking a child grid item closes the popup.
                    case GRID_ITEM:
                        dismiss();
                        break;
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
    }
}
