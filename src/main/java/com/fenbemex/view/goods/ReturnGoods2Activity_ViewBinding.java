/*
 * Connects ReturnGoods2Activity to its layout. The constructor looks up the goods list, the three
 * photo images with their frames and the reason field by id and stores them in the activity. It
 * then sends clicks on the add, the three close, the photo and the submit views to onViewClicked
 * through debouncing listeners. Each clicked view is also kept in a field so that unbind can
 * detach its listener. unbind clears the fields and the listeners and may run only once.
 */
package com.fenbemex.view.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class ReturnGoods2Activity_ViewBinding implements Unbinder {
  private ReturnGoods2Activity target;

  private View tvAddView;
  private View ivClose1View;
  private View ivClose2View;
  private View ivClose3View;
  private View llPhotoView;
  private View tvSubmitView;

  @UiThread
  public ReturnGoods2Activity_ViewBinding(ReturnGoods2Activity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnGoods2Activity_ViewBinding(final ReturnGoods2Activity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the layout and the fields must agree.
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.ivPhoto1 = Utils.findRequiredViewAsType(source, R.id.iv_photo_1, "field 'ivPhoto1'", ImageView.class);
    target.rlPhoto1 = Utils.findRequiredViewAsType(source, R.id.rl_photo_1, "field 'rlPhoto1'", RelativeLayout.class);
    target.ivPhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_photo_2, "field 'ivPhoto2'", ImageView.class);
    target.rlPhoto2 = Utils.findRequiredViewAsType(source, R.id.rl_photo_2, "field 'rlPhoto2'", RelativeLayout.class);
    target.ivPhoto3 = Utils.findRequiredViewAsType(source, R.id.iv_photo_3, "field 'ivPhoto3'", ImageView.class);
    target.rlPhoto3 = Utils.findRequiredViewAsType(source, R.id.rl_photo_3, "field 'rlPhoto3'", RelativeLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // Only clickable views are kept here; the frames and images are reached through the activity's
    // fields.
    View view;
    // Opens the goods chooser for a new selection.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAddView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Close buttons 1 to 3 each remove one photo; the activity works out which list entry each one
    // maps to.
    view = Utils.findRequiredView(source, R.id.iv_close_1, "method 'onViewClicked'");
    ivClose1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_2, "method 'onViewClicked'");
    ivClose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_3, "method 'onViewClicked'");
    ivClose3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Opens the camera-or-gallery sheet while fewer than three photos are attached.
    view = Utils.findRequiredView(source, R.id.ll_photo, "method 'onViewClicked'");
    llPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Starts the submit path, which uploads any photos first.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnGoods2Activity target = this.target;
    // Guards against a second call. The target is cleared right after, so this check catches any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoods = null;
    target.ivPhoto1 = null;
    target.rlPhoto1 = null;
    target.ivPhoto2 = null;
    target.rlPhoto2 = null;
    target.ivPhoto3 = null;
    target.rlPhoto3 = null;
    target.etRemark = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    ivClose1View.setOnClickListener(null);
    ivClose1View = null;
    ivClose2View.setOnClickListener(null);
    ivClose2View = null;
    ivClose3View.setOnClickListener(null);
    ivClose3View = null;
    llPhotoView.setOnClickListener(null);
    llPhotoView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
