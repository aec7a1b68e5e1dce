/*
 * Binds views in the ExplosiveProductActivity layout to the activity's fields, sends clicks on
 * four "more" buttons to the activity's onClick, and undoes all of this in unbind. The
 * two-argument constructor looks up each view by id in the given root and assigns it. A lookup
 * fails if a view is absent or of the wrong class. The one-argument constructor uses the window's
 * decor view as that root. Four View fields keep the clickable buttons so unbind can detach their
 * listeners, and unbind may run only once per binding.
 */
package com.fenbemex.view.explosiveproducts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

import zzsk.com.basic_module.view.ScrollChangedScrollView;

public class ExplosiveProductActivity_ViewBinding implements Unbinder {
  private ExplosiveProductActivity target;

  /**
   * The four View fields hold the same buttons as the activity's Button fields, kept here only so
   * unbind can remove their listeners after the activity fields are nulled.
   */
  private View viewMoreDjkx;

  private View viewMoreYlqx;

  private View viewMoreShyp;

  private View viewMoreDrug;

  @UiThread
  public ExplosiveProductActivity_ViewBinding(ExplosiveProductActivity target) {
    // The decor view covers the whole window, so the activity's content must already be set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExplosiveProductActivity_ViewBinding(final ExplosiveProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the root or the view is not of the
    // given class. The quoted string names the field in that error message.
    target.rvDjkx = Utils.findRequiredViewAsType(source, R.id.rv_djkx, "field 'rvDjkx'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RelativeLayout.class);
    target.rvYlqx = Utils.findRequiredViewAsType(source, R.id.rv_ylqx, "field 'rvYlqx'", RecyclerView.class);
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv3, "field 'rv3'", RelativeLayout.class);
    target.rvShyp = Utils.findRequiredViewAsType(source, R.id.rv_shyp, "field 'rvShyp'", RecyclerView.class);
    target.rv4 = Utils.findRequiredViewAsType(source, R.id.rv4, "field 'rv4'", RelativeLayout.class);
    // Each clickable button is fetched once as a plain View, cast for the activity field, and
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.more_djkx, "field 'moreDjkx' and method 'onClick'");
    target.moreDjkx = Utils.castView(view, R.id.more_djkx, "field 'moreDjkx'", Button.class);
    viewMoreDjkx = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four buttons share one handler, so target.onClick must tell them apart by the view
        // it receives.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_ylqx, "field 'moreYlqx' and method 'onClick'");
    target.moreYlqx = Utils.castView(view, R.id.more_ylqx, "field 'moreYlqx'", Button.class);
    viewMoreYlqx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_shyp, "field 'moreShyp' and method 'onClick'");
    target.moreShyp = Utils.castView(view, R.id.more_shyp, "field 'moreShyp'", Button.class);
    viewMoreShyp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.anchorBodyContainer = Utils.findRequiredViewAsType(source, R.id.anchor_bodyContainer, "field 'anchorBodyContainer'", ScrollChangedScrollView.class);
    target.anchorTagContainer = Utils.findRequiredViewAsType(source, R.id.anchor_tagContainer, "field 'anchorTagContainer'", TabLayout.class);
    target.rvDrug = Utils.findRequiredViewAsType(source, R.id.rv_drug, "field 'rvDrug'", RecyclerView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.more_drug, "field 'drugBtn' and method 'onClick'");
    target.drugBtn = Utils.castView(view, R.id.more_drug, "field 'drugBtn'", Button.class);
    viewMoreDrug = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExplosiveProductActivity target = this.target;
    // A second call to unbind fails here instead of nulling an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the check above fire on any later call.
    this.target = null;

    target.rvDjkx = null;
    target.rv2 = null;
    target.rvYlqx = null;
    target.rv3 = null;
    target.rvShyp = null;
    target.rv4 = null;
    target.moreDjkx = null;
    target.moreYlqx = null;
    target.moreShyp = null;
    target.anchorBodyContainer = null;
    target.anchorTagContainer = null;
    target.rvDrug = null;
    target.rv1 = null;
    target.drugBtn = null;

    // The anonymous listeners hold the activity, so removing them stops the buttons from keeping
    // it reachable after unbind.
    viewMoreDjkx.setOnClickListener(null);
    viewMoreDjkx = null;
    viewMoreYlqx.setOnClickListener(null);
    viewMoreYlqx = null;
    viewMoreShyp.setOnClickListener(null);
    viewMoreShyp = null;
    viewMoreDrug.setOnClickListener(null);
    viewMoreDrug = null;
  }
}
