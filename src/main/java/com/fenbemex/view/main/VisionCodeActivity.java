/*
 * Shows a fixed list of version notes in a RecyclerView under a toolbar. onCreate fills list
 * through initList before attaching the adapter. The adapter reads that same list for both the
 * item count and binding, so the first display needs no change notification.
 */
package com.fenbemex.view.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.manager.AppManager;

public class VisionCodeActivity extends BaseActivity {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Shared by initList and Adapter. Entries keep insertion order, which is also the on-screen
     * order.
     */
    private List<Version> list = new ArrayList<>();

    /**
     * Appends three entries on each call, so a second call would show each note twice.
     */
    public void initList() {
        list.add(new Version("2018年3月22日更新1.3版本", "\t【修改】统一接口内错误信息的返回格式\n" +
                "\t【修改】app货位分解缓存删除问题解决\n" +
                "\t【修改】app错误信息提醒\n" +
                "\t【添加】电子标签功能"));
        list.add(new Version("2018年9月05日更新2.3.5版本", "\t搜索商品时新增补全提醒"));
        list.add(new Version("2018年9月05日更新V2.3.11版本", "\t新增订单汇总功能"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vision_code);
        ButterKnife.bind(this);
        setToolBar("关于版本");
        initList();
        // The layout manager is set before the adapter, and rows are laid out vertically.
        recycleview.setLayoutManager(new LinearLayoutManager(AppManager.activity));
        recycleview.setAdapter(new Adapter());
    }

    /**
     * Holds one title and one content string; the content strings carry their own tab indentation
     * and line breaks.
     */
    private class Version {
        private Version(String title, String content) {
            this.content = content;
            this.title = title;
        }

        private String content;
        private String title;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    private class Adapter extends RecyclerView.Adapter<Adapter.Viewholder> {

        @NonNull
        @Override
        public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false, because the RecyclerView attaches the row itself.
            return new Viewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_about_version, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Viewholder holder, int position) {
            // position indexes list directly, so it ranges from 0 to list.size() - 1, matching
            // getItemCount.
            holder.titleView.setText(list.get(position).getTitle());
            holder.contentView.setText(list.get(position).getContent());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class Viewholder extends RecyclerView.ViewHolder {
            TextView titleView;
            TextView contentView;

            private Viewholder(View itemView) {
                super(itemView);
                // Views are looked up once per holder and reused on every bind.
                titleView = (TextView) itemView.findViewById(R.id.tvMyTitle);
                contentView = (TextView) itemView.findViewById(R.id.text);
            }
        }
    }
}
