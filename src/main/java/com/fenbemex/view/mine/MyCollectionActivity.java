/*
 * Shows the user's collected goods as a paged list. Pull-to-refresh starts again from the first
 * page, load-more appends the next page, and an entry can be deleted after a confirmation dialog.
 * CollectionPresenter fetches and deletes, then reports back through the CollectionView callbacks
 * getData, error, del, del_eror, start and stop. The isRefresh flag, set before each request,
 * decides two things: whether a response replaces the list or appends to it, and whether a failure
 * fills the screen or only shows a toast. mAttatchPosition carries the chosen row from its delete
 * button, through the dialog, to the del callback.
 */
package com.fenbemex.view.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.bean.goods.MallBean;
import com.fenbemex.internet.iview.CollectionView;
import com.fenbemex.internet.presenter.CollectionPresenter;
import com.fenbemex.view.goods.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.MultiStateView;

public class MyCollectionActivity extends BaseActivity implements CollectionView {


    @BindView(R.id.rv_myCollection)
    RecyclerView rvMyCollection;
    private PerfectAdapter collectionAdapter;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.srl_collection)
    SmartRefreshLayout srlCollection;
    /**
     * Backing list of MallBean rows shared with collectionAdapter; every change to it must be
     * followed by notifyDataSetChanged for the screen to match.
     */
    private List list = new ArrayList();
    private CollectionPresenter presenter;
    /**
     * Adapter position of the row whose delete button was last pressed; read later by the dialog's
     * confirm button and by del.
     */
    private int mAttatchPosition = 0;
    /**
     * When true, rows show the operate area and hide the checkbox; when false, rows show the
     * checkbox instead.
     */
    private boolean flag = true;
    /**
     * True means the next response replaces the list and a failure takes over the screen; false
     * means it appends and a failure only toasts.
     */
    private boolean isRefresh = true;


    /**
     * Page to request next; refresh resets it to 1 and getData advances it after each parsed page,
     * so a failed load-more asks for the same page again.
     */
    private int pageIndex = 1;      //当前页码
    private int pageSize = 20;      //每页个数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        setToolBar("我的收藏");
        presenter = new CollectionPresenter(this);
        // setData runs each time a row is bound, including when a recycled row view is reused for
        // another bean.
        collectionAdapter = new PerfectAdapter(this, R.layout.item_mycollection, list) {
            @Override
            public void setData(PerfectViewholder holder, Object o) {
                MallBean bean = (MallBean) o;
                GlideUtils.setImage(bean.getImgname(), (ImageView) (holder.getView(R.id.collection_goodimg)), true);
                holder.setText(R.id.collection_goodname, bean.getShmc());
                holder.setText(R.id.collection_goodcd, bean.getSpcd());
                holder.setText(R.id.collection_gg, bean.getShgg());

                holder.setText(R.id.collection_price, "￥" + bean.getPrice());
                if (flag) {
                    holder.setVisible(R.id.collection_checked, false);
                    holder.setVisible(R.id.mycollection_operate, true);

                } else   {
                    holder.setVisible(R.id.collection_checked, true);
                    holder.setVisible(R.id.mycollection_operate, false);
                }
                // The check state comes from the bean, because a reused row view would otherwise
                // keep the previous row's checkbox.
                holder.setCheck(R.id.collection_checked, bean.isChecked());

                holder.setOnCLickListener(R.id.mycollection_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than bind time, so it matches
                        // the row's place when the button is tapped.
                        mAttatchPosition = holder.getPosition();
                        setTiShiDialog();
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the goods detail for this row, passing its article id under the
                        // extra key "articleid".
                        startActivity(new Intent(activity, GoodsDetailActivity.class).putExtra("articleid", ((MallBean) list.get(holder.getPosition())).getArticleId()));
                    }
                });

                // Writes the checkbox state back into the bean so it survives the row being
                // rebound or recycled.
                holder.setOnCheckedChangeListener(R.id.collection_checked, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        ((MallBean) list.get(holder.getPosition())).setChecked(isChecked);
                    }
                });
            }
        };
        rvMyCollection.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvMyCollection.setAdapter(collectionAdapter);
        rvMyCollection.setHasFixedSize(true);
        rvMyCollection.setNestedScrollingEnabled(false);
        // Load-more requests the current pageIndex, which already points past the last loaded
        // page, for example page 2 after page 1 arrived; pull-to-refresh restarts from page 1.
        srlCollection.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                presenter.getData(pageIndex, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        // First load: isRefresh starts true and pageIndex 1, so this response replaces the empty
        // list.
        presenter.getData(pageIndex, pageSize);
    }

    /**
     * 检查是否有数据
     */
    private void checkDatas() {
        // Only switches to the empty state; a non-empty list leaves the state getData already set
        // to 0.
        if (list.size() == 0) {
            mulState.setImageAndButton(R.drawable.noorder_cg, "您还没有收藏商品呢~");
            mulState.setViewState(2);
        }
    }


    /**
     * Also clears the no-more-data flag, so load-more works again after an earlier short page had
     * turned it off.
     */
    private void refresh() {
        isRefresh = true;
        pageIndex = 1;
        srlCollection.setNoMoreData(false);
        presenter.getData(pageIndex, pageSize);
    }


    @Override
    public void error(String message) {
        // A refresh failure replaces the content with the error image and message; a load-more
        // failure keeps the loaded rows and only toasts. Either way the running gesture is ended
        // as failed.
        if(isRefresh){
            mulState.setImageAndButton(R.mipmap.error, message);
            mulState.setViewState(2);
            srlCollection.finishRefresh(false);
        }else{
            ShowUtils.showToast(message);
            srlCollection.finishLoadMore(false);
        }
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        mulState.setViewState(0);
        // On refresh the old rows are cleared so page 1 replaces them; on load-more they are kept
        // and the new page is appended.
        if(isRefresh){
            list.clear();
            srlCollection.finishRefresh();
        }else{
            srlCollection.finishLoadMore();
        }

        // Each element must have the keys Id, Article_Id, ImgUrl, Sub_Title, Drug_Factory,
        // Drug_Spec and Price. A missing key makes getString throw JSONException out of this
        // method, after the refresh has already finished and the list has been cleared.
        JSONArray array = object.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);

            MallBean bean = new MallBean();
            bean.setChecked(false);
            bean.setId(o.getString("Id"));
            bean.setArticleId(o.getString("Article_Id"));
            bean.setImgname(o.getString("ImgUrl"));
            bean.setShmc(o.getString("Sub_Title").trim());
            bean.setSpcd(o.getString("Drug_Factory"));
            bean.setShgg(o.getString("Drug_Spec"));
            bean.setPrice(o.getString("Price"));


            list.add(bean);
        }
        if (list.size() == 0) {
            mulState.setImageAndButton(R.drawable.noorder_cg, "您还没有收藏商品呢~");
            mulState.setViewState(2);
        }
        // If the returned page holds fewer items than the page size, no more data remains. For
        // example, with a page size of 20, a page of 13 stops load-more. A full page of 20 keeps
        // it on until an empty page arrives.
        if(array.length() < pageSize){
            srlCollection.setNoMoreData(true);
        }
        // Advanced even for an empty page; after page 1 it becomes 2, which the next load-more
        // requests.
        pageIndex++;
        checkDatas();
        collectionAdapter.notifyDataSetChanged();

    }

    /**
     * The confirm button asks the presenter to delete the row at mAttatchPosition; the cancel
     * button has no listener and only dismisses the dialog.
     */
    private void setTiShiDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("温馨提示");
        builder.setMessage("确定要删除该商品吗？");//内容部分
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The row is not removed here; the list changes only when the presenter reports
                // success through del.
                presenter.delete(((MallBean) list.get(mAttatchPosition)).getId());
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    public void del(JSONObject object) throws JSONException {
        ShowUtils.showToast(object.getString("message"));
        if (mAttatchPosition >= 0 && mAttatchPosition < list.size()) {
            list.remove(mAttatchPosition);
            collectionAdapter.notifyDataSetChanged();
            checkDatas();
        } else {
            srlCollection.autoRefresh();
        }
    }

    @Override
    public void del_eror(String message) {
        ShowUtils.showToast(message);
    }

    @Override
    public void start() {
        if(srlCollection.getState() == RefreshState.None){
            Loading.show();
        }
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
         refresh();
    }
}
