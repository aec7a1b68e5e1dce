/*
 * Binds the ModifyPassActivity fields to views in its layout and routes the submit button's clicks
 * to the activity's onClick. Each field is looked up under a root view and the lookup fails fast
 * when an id is missing. The button view is also kept here, so unbind can detach its click
 * listener as well as null every field.
 */
package com.fenbemex.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class ModifyPassActivity_ViewBinding implements Unbinder {
  private ModifyPassActivity target;

  /**
   * Kept only so unbind can remove the click listener; the target's own field is nulled, so that
   * reference cannot be used for this.
   */
  private View modifypassBtnView;

  @UiThread
  public ModifyPassActivity_ViewBinding(ModifyPassActivity target) {
    // The decor view is used as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPassActivity_ViewBinding(final ModifyPassActivity target, View source) {
    this.target = target;

    View view;
    target.teViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'teViewTitle'", TextView.class);
    target.teViewTitleTwo = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'teViewTitleTwo'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toll = Utils.findRequiredViewAsType(source, R.id.toll, "field 'toll'", RelativeLayout.class);
    target.modifypassOldpass = Utils.findRequiredViewAsType(source, R.id.modifypass_oldpass, "field 'modifypassOldpass'", EditText.class);
    target.modifypassNewpass = Utils.findRequiredViewAsType(source, R.id.modifypass_newpass, "field 'modifypassNewpass'", EditText.class);
    target.modifypassConfirmpass = Utils.findRequiredViewAsType(source, R.id.modifypass_confirmpass, "field 'modifypassConfirmpass'", EditText.class);
    // The button is first fetched as a plain View because the same view is needed both for the
    // cast field and for attaching the listener. The error text names both uses.
    view = Utils.findRequiredView(source, R.id.modifypass_btn, "field 'modifypassBtn' and method 'onClick'");
    target.modifypassBtn = Utils.castView(view, R.id.modifypass_btn, "field 'modifypassBtn'", Button.class);
    modifypassBtnView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the current click
    // has been handled, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is declared final in the constructor, so the anonymous listener can capture it.
        target.onClick();
      }
    });
    target.ivModifypassOldpass = Utils.findRequiredViewAsType(source, R.id.iv_modifypass_oldpass, "field 'ivModifypassOldpass'", ImageView.class);
    target.ivModifypassNewpass = Utils.findRequiredViewAsType(source, R.id.iv_modifypass_newpass, "field 'ivModifypassNewpass'", ImageView.class);
    target.ivModifypassConfirmpass = Utils.findRequiredViewAsType(source, R.id.iv_modifypass_confirmpass, "field 'ivModifypassConfirmpass'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPassActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit a null button reference below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teViewTitle = null;
    target.teViewTitleTwo = null;
    target.toolbar = null;
    target.toll = null;
    target.modifypassOldpass = null;
    target.modifypassNewpass = null;
    target.modifypassConfirmpass = null;
    target.modifypassBtn = null;
    target.ivModifypassOldpass = null;
    target.ivModifypassNewpass = null;
    target.ivModifypassConfirmpass = null;

    // Removing the listener drops the captured target reference, so the activity is not kept alive
    // through the button.
    modifypassBtnView.setOnClickListener(null);
    modifypassBtnView = null;
  }
}
