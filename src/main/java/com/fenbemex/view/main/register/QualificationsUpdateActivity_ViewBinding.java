/*
 * Binds the activity's picture RecyclerView and submit TextView from a root view and sends submit
 * clicks to onViewClicked. unbind reverses this and can run only once, because a second call
 * throws.
 */
package com.fenbemex.view.main.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class QualificationsUpdateActivity_ViewBinding implements Unbinder {
  private QualificationsUpdateActivity target;

  /**
   * Held so that unbind can detach the click listener.
   */
  private View view2131296388;

  @UiThread
  public QualificationsUpdateActivity_ViewBinding(QualificationsUpdateActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualificationsUpdateActivity_ViewBinding(final QualificationsUpdateActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_register_next, "field 'btnRegisterNext' and method 'onViewClicked'");
    target.btnRegisterNext = Utils.castView(view, R.id.btn_register_next, "field 'btnRegisterNext'", TextView.class);
    view2131296388 = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so one tap
    // submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QualificationsUpdateActivity target = this.target;
    // target is cleared before the views, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPicture = null;
    target.btnRegisterNext = null;

    view2131296388.setOnClickListener(null);
    view2131296388 = null;
  }
}
