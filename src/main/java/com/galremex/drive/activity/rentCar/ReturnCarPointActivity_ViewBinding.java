/*
 * Binds ReturnCarPointActivity's one FrameLayout field, found by id under the window's decor view
 * or a given root, and nulls it again in unbind.
 */
package com.galremex.drive.activity.rentCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.drive.R;

public class ReturnCarPointActivity_ViewBinding implements Unbinder {
    private ReturnCarPointActivity target;

    @UiThread
    public ReturnCarPointActivity_ViewBinding(ReturnCarPointActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReturnCarPointActivity_ViewBinding(ReturnCarPointActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a FrameLayout.
        target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReturnCarPointActivity target = this.target;
        // unbind may run once; a second call throws because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.fragment = null;
    }
}
