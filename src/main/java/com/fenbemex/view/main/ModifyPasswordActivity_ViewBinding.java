/*
 * Connects ModifyPasswordActivity to its layout. The constructor looks up each required view by
 * id, assigns it to the activity's field, and routes clicks on btnLog through a
 * DebouncingOnClickListener to onViewClicked. unbind reverses this by clearing the fields and the
 * click listener, and it may run only once per binding. The one-argument constructor binds against
 * the window's decor view, so the layout must already be set with setContentView.
 */
package com.fenbemex.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    private ModifyPasswordActivity target;

    /**
     * Kept only so unbind can detach the click listener from the button.
     */
    private View viewBtnLog;

    @UiThread
    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the field if the id is
        // missing from the layout or the view has a different type.
        target.edXMM = Utils.findRequiredViewAsType(source, R.id.edXMM, "field 'edXMM'", EditText.class);
        target.imageRight = Utils.findRequiredViewAsType(source, R.id.imageRight, "field 'imageRight'", ImageView.class);
        target.edXMM2 = Utils.findRequiredViewAsType(source, R.id.edXMM2, "field 'edXMM2'", EditText.class);
        target.imageRight2 = Utils.findRequiredViewAsType(source, R.id.imageRight2, "field 'imageRight2'", ImageView.class);
        target.edYMM = Utils.findRequiredViewAsType(source, R.id.edYMM, "field 'edYMM'", EditText.class);
        target.rlvYMM = Utils.findRequiredViewAsType(source, R.id.rlvYMM, "field 'rlvYMM'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btnLog, "method 'onViewClicked'");
        viewBtnLog = view;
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
        ModifyPasswordActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edXMM = null;
        target.imageRight = null;
        target.edXMM2 = null;
        target.imageRight2 = null;
        target.edYMM = null;
        target.rlvYMM = null;

        // Removing the listener matters because it captured the activity through the final target
        // parameter.
        viewBtnLog.setOnClickListener(null);
        viewBtnLog = null;
    }
}
