/*
 * Wires ChangeMembersActivity to its layout: the constructor looks up each required view by id,
 * stores it in the activity's fields, and sends clicks on both buttons to the same onViewClicked,
 * which switches on the view id. unbind reverses this and may run only once per binding.
 */
package com.fenbemex.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class ChangeMembersActivity_ViewBinding implements Unbinder {
  private ChangeMembersActivity target;

  private View btnFSYZMView;
  private View btnLogView;

  @UiThread
  public ChangeMembersActivity_ViewBinding(ChangeMembersActivity target) {
    // With no source given, lookups start from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeMembersActivity_ViewBinding(final ChangeMembersActivity target, View source) {
    this.target = target;

    View view;
    target.teHYM = Utils.findRequiredViewAsType(source, R.id.teHYM, "field 'teHYM'", TextView.class);
    // The send button is kept both as a field and as a click target, so its view is held here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btnFSYZM, "field 'btnFSYZM' and method 'onViewClicked'");
    target.btnFSYZM = Utils.castView(view, R.id.btnFSYZM, "field 'btnFSYZM'", Button.class);
    btnFSYZMView = view;
    // The debouncing listener ignores rapid repeat taps before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.edPhone, "field 'edPhone'", EditText.class);
    target.edYM = Utils.findRequiredViewAsType(source, R.id.edYM, "field 'edYM'", EditText.class);
    // The login button gets only a click listener and no activity field.
    view = Utils.findRequiredView(source, R.id.btnLog, "method 'onViewClicked'");
    btnLogView = view;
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
    ChangeMembersActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teHYM = null;
    target.btnFSYZM = null;
    target.edPhone = null;
    target.edYM = null;

    // Clearing the listeners keeps the buttons from calling back into the released activity.
    btnFSYZMView.setOnClickListener(null);
    btnFSYZMView = null;
    btnLogView.setOnClickListener(null);
    btnLogView = null;
  }
}
