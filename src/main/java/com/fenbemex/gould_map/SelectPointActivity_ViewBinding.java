/*
 * Binds SelectPointActivity's view fields and handlers to views found under a root view; the
 * one-argument constructor uses the activity window's decor view. The clear, save and back views
 * send clicks through DebouncingOnClickListener to onViewClicked, and a long click on the
 * current-address view returns addressLongCLick's result. unbind nulls the activity's fields and
 * removes every listener, and a second call throws.
 */
package com.fenbemex.gould_map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class SelectPointActivity_ViewBinding implements Unbinder {
  private SelectPointActivity target;

  /**
   * The listener-bearing views are kept so unbind can detach their listeners.
   */
  private View ivCleanKeywordsView;

  private View tvCurAddressView;

  private View btnSaveLatlngView;

  private View ivMapBackView;

  @UiThread
  public SelectPointActivity_ViewBinding(SelectPointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPointActivity_ViewBinding(final SelectPointActivity target, View source) {
    this.target = target;

    View view;
    // The description strings name the binding in the error raised when a required view is missing
    // or of the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_clean_keywords, "field 'ivCleanKeywords' and method 'onViewClicked'");
    target.ivCleanKeywords = Utils.castView(view, R.id.iv_clean_keywords, "field 'ivCleanKeywords'", ImageView.class);
    ivCleanKeywordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ev_city = Utils.findRequiredViewAsType(source, R.id.ev_city, "field 'ev_city'", EditText.class);
    target.tvSearchAddress = Utils.findRequiredViewAsType(source, R.id.tv_search_address, "field 'tvSearchAddress'", TextView.class);
    target.tvSearchLatlng = Utils.findRequiredViewAsType(source, R.id.tv_search_latlng, "field 'tvSearchLatlng'", TextView.class);
    target.tvCurName = Utils.findRequiredViewAsType(source, R.id.tv_cur_name, "field 'tvCurName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cur_address, "field 'tvCurAddress' and method 'addressLongCLick'");
    target.tvCurAddress = Utils.castView(view, R.id.tv_cur_address, "field 'tvCurAddress'", TextView.class);
    tvCurAddressView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View clicked) {
        return target.addressLongCLick();
      }
    });
    // Save and back have no field in the activity, so only their click listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_save_latlng, "method 'onViewClicked'");
    btnSaveLatlngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_map_back, "method 'onViewClicked'");
    ivMapBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPointActivity target = this.target;
    // target is cleared first, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCleanKeywords = null;
    target.ev_city = null;
    target.tvSearchAddress = null;
    target.tvSearchLatlng = null;
    target.tvCurName = null;
    target.tvCurAddress = null;

    // The anonymous listeners hold the activity, so removing them lets the views drop that
    // reference.
    ivCleanKeywordsView.setOnClickListener(null);
    ivCleanKeywordsView = null;
    tvCurAddressView.setOnLongClickListener(null);
    tvCurAddressView = null;
    btnSaveLatlngView.setOnClickListener(null);
    btnSaveLatlngView = null;
    ivMapBackView.setOnClickListener(null);
    ivMapBackView = null;
  }
}
