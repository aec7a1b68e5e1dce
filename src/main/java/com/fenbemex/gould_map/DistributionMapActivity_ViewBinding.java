/*
 * Binds the map screen's views into a DistributionMapActivity: a map view, location text and
 * panels, a city label and icon, and seven clickable controls. The debounced listeners on all
 * seven controls forward to the activity's onViewClicked. The clickable views are kept in fields
 * here so unbind can strip their listeners. unbind also nulls every bound field on the activity,
 * and it may be called only once.
 */
package com.fenbemex.gould_map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.fenbemex.R;

public class DistributionMapActivity_ViewBinding implements Unbinder {
  private DistributionMapActivity target;

  private View viewFabLocation;

  private View viewIvMarkerEyes;

  private View viewIvClearMarker;

  private View viewIvUplocation;

  private View viewTvRefreshMap;

  private View viewIvMapBack;

  private View viewLlCity;

  /**
   * Uses the window's decor view as the search root, so setContentView must have run first or
   * every required lookup throws.
   */
  @UiThread
  public DistributionMapActivity_ViewBinding(DistributionMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent or the view is not of the requested class, and the
   * description string names the field or method in that error.
   */
  @UiThread
  public DistributionMapActivity_ViewBinding(final DistributionMapActivity target, View source) {
    this.target = target;

    View view;
    // Bound as the AMap MapView class, so the layout must use that widget or the cast throws.
    target.mapvDistribution = Utils.findRequiredViewAsType(source, R.id.mapv_distribution, "field 'mapvDistribution'", MapView.class);
    target.tvLocationTitle = Utils.findRequiredViewAsType(source, R.id.tv_location_title, "field 'tvLocationTitle'", TextView.class);
    target.tvLocationContent = Utils.findRequiredViewAsType(source, R.id.tv_location_content, "field 'tvLocationContent'", TextView.class);
    target.tvLocationMsg = Utils.findRequiredViewAsType(source, R.id.tv_location_msg, "field 'tvLocationMsg'", TextView.class);
    target.rlLocationMsg = Utils.findRequiredViewAsType(source, R.id.rl_location_msg, "field 'rlLocationMsg'", RelativeLayout.class);
    target.llLocMsg = Utils.findRequiredViewAsType(source, R.id.ll_location_msg, "field 'llLocMsg'", LinearLayout.class);
    // fabLocation is both stored on the activity and made clickable. The view is found untyped,
    // cast into the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.fab_location, "field 'fabLocation' and method 'onViewClicked'");
    target.fabLocation = Utils.castView(view, R.id.fab_location, "field 'fabLocation'", FloatingActionButton.class);
    viewFabLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // viewLine is bound as a plain View, so no class is checked.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.iv_marker_eyes, "field 'ivMarkerEyes' and method 'onViewClicked'");
    target.ivMarkerEyes = Utils.castView(view, R.id.iv_marker_eyes, "field 'ivMarkerEyes'", ImageView.class);
    viewIvMarkerEyes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_marker, "field 'ivClearMarker' and method 'onViewClicked'");
    target.ivClearMarker = Utils.castView(view, R.id.iv_clear_marker, "field 'ivClearMarker'", ImageView.class);
    viewIvClearMarker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_uplocation, "field 'ivUplocation' and method 'onViewClicked'");
    target.ivUplocation = Utils.castView(view, R.id.iv_uplocation, "field 'ivUplocation'", ImageView.class);
    viewIvUplocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh_map, "field 'tvRefreshMap' and method 'onViewClicked'");
    target.tvRefreshMap = Utils.castView(view, R.id.tv_refresh_map, "field 'tvRefreshMap'", TextView.class);
    viewTvRefreshMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvCity and ivCity are only displayed; the city-related listener is attached to ll_city
    // below.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.ivCity = Utils.findRequiredViewAsType(source, R.id.iv_city, "field 'ivCity'", ImageView.class);
    // The back icon and the city row get listeners but no activity field.
    view = Utils.findRequiredView(source, R.id.iv_map_back, "method 'onViewClicked'");
    viewIvMapBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onViewClicked'");
    viewLlCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call throws because the first call already nulled target, and subclasses that
   * override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    DistributionMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapvDistribution = null;
    target.tvLocationTitle = null;
    target.tvLocationContent = null;
    target.tvLocationMsg = null;
    target.rlLocationMsg = null;
    target.llLocMsg = null;
    target.fabLocation = null;
    target.viewLine = null;
    target.ivMarkerEyes = null;
    target.ivClearMarker = null;
    target.ivUplocation = null;
    target.tvRefreshMap = null;
    target.tvCity = null;
    target.ivCity = null;

    // Each clickable view drops its listener, so the view no longer reaches the activity through
    // the anonymous listener.
    viewFabLocation.setOnClickListener(null);
    viewFabLocation = null;
    viewIvMarkerEyes.setOnClickListener(null);
    viewIvMarkerEyes = null;
    viewIvClearMarker.setOnClickListener(null);
    viewIvClearMarker = null;
    viewIvUplocation.setOnClickListener(null);
    viewIvUplocation = null;
    viewTvRefreshMap.setOnClickListener(null);
    viewTvRefreshMap = null;
    viewIvMapBack.setOnClickListener(null);
    viewIvMapBack = null;
    viewLlCity.setOnClickListener(null);
    viewLlCity = null;
  }
}
