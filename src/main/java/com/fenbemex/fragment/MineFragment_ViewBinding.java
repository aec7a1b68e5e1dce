/*
 * Binds MineFragment's views for Butter Knife. The constructor finds each required view in the
 * inflated source and casts it into the fragment's field. It gives five views (imageUser,
 * imageZZXX, mine_dingdan, teBack, imageGo) a debouncing click listener that forwards to
 * onViewClicked. The binding keeps those five views so unbind can detach their listeners after
 * clearing every field, and unbind may run only once.
 */
package com.fenbemex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenbemex.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Held only so unbind can remove the click listeners; imageGoView has no matching field in the
   * fragment.
   */
  private View imageUserView;
  private View imageZZXXView;
  private View mineDingdanView;
  private View teBackView;
  private View imageGoView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description in its message when the layout lacks the id, so
    // renaming an id in the layout breaks binding at creation.
    view = Utils.findRequiredView(source, R.id.imageUser, "field 'imageUser' and method 'onViewClicked'");
    target.imageUser = Utils.castView(view, R.id.imageUser, "field 'imageUser'", ImageView.class);
    imageUserView = view;
    // The debouncing listener drops a click that follows another too closely, so one tap cannot
    // start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.teUserName = Utils.findRequiredViewAsType(source, R.id.teUserName, "field 'teUserName'", TextView.class);
    target.teCJ = Utils.findRequiredViewAsType(source, R.id.teCJ, "field 'teCJ'", TextView.class);
    target.rvAmount = Utils.findRequiredViewAsType(source, R.id.rvAmount, "field 'rvAmount'", RecyclerView.class);
    target.rvAptitude = Utils.findRequiredViewAsType(source, R.id.rvAptitude, "field 'rvAptitude'", RecyclerView.class);
    target.rvBusiness = Utils.findRequiredViewAsType(source, R.id.rvBusiness, "field 'rvBusiness'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imageZZXX, "field 'imageZZXX' and method 'onViewClicked'");
    target.imageZZXX = Utils.castView(view, R.id.imageZZXX, "field 'imageZZXX'", ImageView.class);
    imageZZXXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_dingdan, "field 'mineDingdan' and method 'onViewClicked'");
    target.mineDingdan = Utils.castView(view, R.id.mine_dingdan, "field 'mineDingdan'", RelativeLayout.class);
    mineDingdanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teBack, "field 'teBack' and method 'onViewClicked'");
    target.teBack = Utils.castView(view, R.id.teBack, "field 'teBack'", TextView.class);
    teBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvYE = Utils.findRequiredViewAsType(source, R.id.tvYE, "field 'tvYE'", TextView.class);
    target.tvJF = Utils.findRequiredViewAsType(source, R.id.tvJF, "field 'tvJF'", TextView.class);
    target.llTtoll = Utils.findRequiredViewAsType(source, R.id.ll_toll, "field 'llTtoll'", LinearLayout.class);
    // imageGo is bound only for its click handler; MineFragment declares no field for it.
    view = Utils.findRequiredView(source, R.id.imageGo, "method 'onViewClicked'");
    imageGoView = view;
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
    MineFragment target = this.target;
    // target is set to null right after this check, so a second unbind throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageUser = null;
    target.teUserName = null;
    target.teCJ = null;
    target.rvAmount = null;
    target.rvAptitude = null;
    target.rvBusiness = null;
    target.imageZZXX = null;
    target.mineDingdan = null;
    target.teBack = null;
    target.refreshLayout = null;
    target.tvYE = null;
    target.tvJF = null;
    target.llTtoll = null;

    // Listeners are removed so the views no longer hold a reference back to the fragment.
    imageUserView.setOnClickListener(null);
    imageUserView = null;
    imageZZXXView.setOnClickListener(null);
    imageZZXXView = null;
    mineDingdanView.setOnClickListener(null);
    mineDingdanView = null;
    teBackView.setOnClickListener(null);
    teBackView = null;
    imageGoView.setOnClickListener(null);
    imageGoView = null;
  }
}
