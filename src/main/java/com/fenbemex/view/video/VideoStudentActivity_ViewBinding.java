/*
 * Binds VideoStudentActivity's dvView player field to the view with the dvView id. The
 * single-argument constructor searches the window's decor view. unbind clears the field, and a
 * second call throws IllegalStateException because target is already null.
 */
package com.fenbemex.view.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.fenbemex.R;

public class VideoStudentActivity_ViewBinding implements Unbinder {
  private VideoStudentActivity target;

  @UiThread
  public VideoStudentActivity_ViewBinding(VideoStudentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoStudentActivity_ViewBinding(VideoStudentActivity target, View source) {
    this.target = target;

    target.dvView = Utils.findRequiredViewAsType(source, R.id.dvView, "field 'dvView'", JzvdStd.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoStudentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dvView = null;
  }
}
