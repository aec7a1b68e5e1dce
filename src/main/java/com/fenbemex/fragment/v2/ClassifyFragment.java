/*
 * A two-pane category browser: a left list of top-level categories and a right three-column grid
 * with the selected category's subcategories. As a ClassifyView, it gets parsed JSON from
 * ClassifyPresenter through getData, or a message through error. mList holds the top-level
 * entities, each carrying its children. gList is a copy of the selected entry's children and backs
 * the right adapter. mAttatchPosition keeps the selected index across reloads. lazyLoad builds the
 * presenter, adapters and listeners once, then fetches data on every call. A tapped subcategory
 * opens the goods list with its title and id.
 */
package com.fenbemex.fragment.v2;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.adapter.ClassifyLeftAdapter;
import com.fenbemex.adapter.ClassifyRightAdapter;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.basic.base.BaseFragment;
import com.fenbemex.bean.ClassifyEntity;
import com.fenbemex.internet.iview.ClassifyView;
import com.fenbemex.internet.presenter.ClassifyPresenter;
import com.fenbemex.view.goods.InquireGoodsActivity;
import com.fenbemex.view.main.SearchGoodsActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.MultiStateView;

public class ClassifyFragment extends BaseFragment implements ClassifyView {

    @BindView(R.id.rv_classify_1)
    RecyclerView rv1;
    @BindView(R.id.rv_classify_2)
    RecyclerView rv2;
    @BindView(R.id.msv_classify)
    MultiStateView msvClassify;
    @BindView(R.id.rl_toll)
    RelativeLayout rlTtoll;
    /**
     * Backs the left adapter; rebuilt from scratch on every getData.
     */
    private ArrayList<ClassifyEntity> mList = new ArrayList<>();
    /**
     * Raw list of ClassifyEntity backing the right grid; refilled from the selected category's
     * children.
     */
    private ArrayList gList = new ArrayList();
    private ClassifyPresenter presenter;
    private ClassifyLeftAdapter lAdapter;
    private ClassifyRightAdapter rAdapter;
    /**
     * Index of the selected left entry; survives reloads and is reset in getData when out of
     * range.
     */
    private int mAttatchPosition = 0;

    public static ClassifyFragment instance() {
        return new ClassifyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_v2_classify;
    }

    @Override
    public void error(String message) {
        ShowUtils.showToast(message);
        // Shows the message both as a toast and in the error state.
        msvClassify.showError(message);
    }

    @Override
    public void getData(JSONObject jsonObject) throws JSONException {
        // Notifies both adapters at the end, which relies on lazyLoad having created them before
        // its first presenter.getData call.
        mList.clear();
        JSONArray array = jsonObject.getJSONArray("list");
        // With an empty array, 0 >= 0 resets to 0 harmlessly and no entry is flagged as selected.
        if (mAttatchPosition >= array.length()) {
            mAttatchPosition = 0;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            ClassifyEntity classOneEntity = new ClassifyEntity();
            classOneEntity.setName(object.getString("Title"));
            classOneEntity.setSelect(i == mAttatchPosition);
            ArrayList<ClassifyEntity> classTwoList = new ArrayList<>();

            // Children are skipped when the key is absent or holds JSON null, which getString
            // turns into the text "null"; such categories get an empty child list.
            if (object.has("Category_Scd") &&
                    !object.getString("Category_Scd").equals("null") &&
                    !object.optString("Category_Scd").trim().equals("null")) {
                JSONArray array1 = object.getJSONArray("Category_Scd");
                for (int j = 0; j < array1.length(); j++) {
                    JSONObject classTwoObject = array1.getJSONObject(j);
                    ClassifyEntity classTwoEntity = new ClassifyEntity();
                    // ID must be numeric and each key present, or JSONException leaves getData
                    // before the adapters are notified.
                    classTwoEntity.setId(classTwoObject.getInt("ID"));
                    classTwoEntity.setName(classTwoObject.getString("Title"));
                    classTwoEntity.setImageUrl(classTwoObject.getString("Img_Url"));
                    classTwoList.add(classTwoEntity);
                }
            }
            classOneEntity.setTwoDatas(classTwoList);
            mList.add(classOneEntity);
        }
        if (mList.size() > 0) {
            gList.clear();
            // The saved index was reset to 0 above when it was past the new list. For example,
            // index 5 with 3 categories shows category 0's children, and entry 0 is flagged as
            // selected.
            gList.addAll(mList.get(mAttatchPosition).getTwoDatas());
            msvClassify.showContent();
        } else {
            msvClassify.showError("未导入分类信息");
        }
        // Both adapters are notified on every path, so an empty result also clears the grid.
        lAdapter.notifyDataSetChanged();
        rAdapter.notifyDataSetChanged();
    }


    /**
     * No loading indicator is driven by the presenter's start and stop callbacks.
     */
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Pads the header by the status bar height from AppManager so its content starts below the
        // bar.
        rlTtoll.setPadding(0, AppManager.getAndroidBarHeight(context), 0, 0);
        AppManager.setBarNoWhite(getActivity());
        // The first call sets up the presenter, adapters and listeners; later calls skip to the
        // fetch at the end.
        if (presenter == null) {
            presenter = new ClassifyPresenter(this);
            lAdapter = new ClassifyLeftAdapter(getContext(), mList);
            lAdapter.setClickListener(new AdapterClickListener() {
                @Override
                public void click(int group, int position) {
                    // Order matters: the old flag is cleared using mAttatchPosition before it is
                    // overwritten. For example, with 0 selected and a tap on 2, entry 0 becomes
                    // false, entry 2 true, and the index becomes 2.
                    gList.clear();
                    gList.addAll(mList.get(position).getTwoDatas());
                    rAdapter.notifyDataSetChanged();
                    mList.get(mAttatchPosition).setSelect(false);
                    mList.get(position).setSelect(true);
                    lAdapter.notifyDataSetChanged();
                    mAttatchPosition = position;
                }
            });
            rv1.setLayoutManager(new LinearLayoutManager(context));
            rv1.setAdapter(lAdapter);

            rAdapter = new ClassifyRightAdapter(getContext(), gList);
            rAdapter.setClickListener(new AdapterClickListener() {
                @Override
                public void click(int group, int position) {
                    // The subcategory's int id is sent as a String extra, built by concatenating
                    // it with an empty string.
                    startActivity(new Intent(getContext(), InquireGoodsActivity.class)
                                    .putExtra("title", ((ClassifyEntity) gList.get(position)).getName())
                                    .putExtra("categoryid", ((ClassifyEntity) gList.get(position)).getId() + "")
                    );
                }
            });
            // Subcategories are laid out three per row.
            rv2.setLayoutManager(new GridLayoutManager(context, 3));
            rv2.setAdapter(rAdapter);
            rv1.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
            rv1.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }

        // Runs on every lazyLoad, and the remembered mAttatchPosition keeps the selection across
        // these refetches.
        presenter.getData();
    }

    @OnClick(R.id.et_classify_search)
    public void onViewClicked() {
        // Opened from the search box, bound by ClassifyFragment_ViewBinding.
        startActivity(new Intent(getContext(), SearchGoodsActivity.class));
    }
}
