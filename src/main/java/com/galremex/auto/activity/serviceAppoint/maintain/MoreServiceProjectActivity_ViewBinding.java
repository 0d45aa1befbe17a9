/*
 * Connects MoreServiceProjectActivity's annotated fields to the views with matching ids and sends
 * clicks on both the back area and the choose button to onViewClicked(View), which tells them
 * apart by id. The choose button is both a bound field and a click source, so one lookup serves
 * both. Both click views are kept so that unbind can detach their listeners after nulling the
 * fields, and a second unbind throws.
 */
package com.galremex.auto.activity.serviceAppoint.maintain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.library.view.FixedListView;

/**
 * Description: 服务项目
 */

public class MoreServiceProjectActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private MoreServiceProjectActivity target;

    /**
     * Two kept click views: one for the choose button and one for the back area.
     */
    private View view2131493715;
    private View view2131493343;

    @UiThread
    public MoreServiceProjectActivity_ViewBinding(MoreServiceProjectActivity target) {
        // With no root given, the lookup searches the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreServiceProjectActivity_ViewBinding(final MoreServiceProjectActivity target, View source) {
        this.target = target;

        View view;
        target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvUseNote = Utils.findRequiredViewAsType(source, R.id.tv_use_note, "field 'tvUseNote'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // The message names both the field and the method, since this view fills rtvChoose and
        // also receives the click listener.
        view = Utils.findRequiredView(source, R.id.rtv_choose, "field 'rtvChoose' and method 'onViewClicked'");
        // The cast throws if the view under rtv_choose is not a RoundTextView.
        target.rtvChoose = Utils.castView(view, R.id.rtv_choose, "field 'rtvChoose'", RoundTextView.class);
        view2131493715 = view;
        // The clicked view is passed through so onViewClicked can switch on its id; the debouncing
        // listener drops a click that follows another too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lvProject = Utils.findRequiredViewAsType(source, R.id.lv_project, "field 'lvProject'", FixedListView.class);
        // The back area has no field and is looked up only to attach its listener.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        view2131493343 = view;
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
        MoreServiceProjectActivity target = this.target;
        // A repeated unbind fails here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lhTvTitle = null;
        target.ivPic = null;
        target.tvName = null;
        target.tvUseNote = null;
        target.tvContent = null;
        target.rtvChoose = null;
        target.lvProject = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        view2131493715.setOnClickListener(null);
        view2131493715 = null;
        view2131493343.setOnClickListener(null);
        view2131493343 = null;
    }
}
