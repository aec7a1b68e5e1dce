/*
 * Binds ReleaseEvaluateActivity's seven view fields to its layout and later releases them. The
 * constructor looks up each required view by id and casts it to the field's type. It attaches
 * debouncing click listeners to the upload image and the title-bar button; both forward to
 * onViewClicked, which tells them apart by id. unbind nulls the fields and removes both listeners,
 * and it may run only once.
 */
package com.fenbemex.view.goods;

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
import com.fenbemex.basic.view.StarBar;

public class ReleaseEvaluateActivity_ViewBinding implements Unbinder {
  private ReleaseEvaluateActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View ivUpImageView;

  private View tvTlRightView;

  @UiThread
  public ReleaseEvaluateActivity_ViewBinding(ReleaseEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseEvaluateActivity_ViewBinding(final ReleaseEvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.ivGooodsImage = Utils.findRequiredViewAsType(source, R.id.iv_gooods_image, "field 'ivGooodsImage'", ImageView.class);
    // This view serves both as the ivUpImage field and as a click source, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.iv_up_image, "field 'ivUpImage' and method 'onViewClicked'");
    target.ivUpImage = Utils.castView(view, R.id.iv_up_image, "field 'ivUpImage'", ImageView.class);
    ivUpImageView = view;
    // The debouncing listener does not forward rapid repeated taps, so a burst of taps does not
    // open the action sheet several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSpname = Utils.findRequiredViewAsType(source, R.id.tv_spname, "field 'tvSpname'", TextView.class);
    target.sbZpd = Utils.findRequiredViewAsType(source, R.id.sb_zpd, "field 'sbZpd'", StarBar.class);
    target.tvPj = Utils.findRequiredViewAsType(source, R.id.tv_pj, "field 'tvPj'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The title-bar button is the submit trigger; its clicks reach onViewClicked the same way.
    view = Utils.findRequiredView(source, R.id.tvTlRight, "field 'tvTlRight' and method 'onViewClicked'");
    target.tvTlRight = Utils.castView(view, R.id.tvTlRight, "field 'tvTlRight'", TextView.class);
    tvTlRightView = view;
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
    ReleaseEvaluateActivity target = this.target;
    // Calling unbind again throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGooodsImage = null;
    target.ivUpImage = null;
    target.tvSpname = null;
    target.sbZpd = null;
    target.tvPj = null;
    target.etContent = null;
    target.tvTlRight = null;

    ivUpImageView.setOnClickListener(null);
    ivUpImageView = null;
    tvTlRightView.setOnClickListener(null);
    tvTlRightView = null;
  }
}
