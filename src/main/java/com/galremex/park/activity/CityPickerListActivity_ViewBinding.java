/*
 * Wires CityPickerListActivity's view fields and its cancel click to the views found under a root
 * view, and undoes all of that in unbind. The one-argument constructor uses the window's decor
 * view as the root, so it must run after the layout is set. unbind may be called only once; a
 * second call throws IllegalStateException.
 */
package com.galremex.park.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.library.view.SideLetterBar;
import com.galremex.park.R;

public class CityPickerListActivity_ViewBinding implements Unbinder {
  private CityPickerListActivity target;

  /**
   * Keeps the cancel view so that unbind can detach its click listener.
   */
  private View view7f090647;

  @UiThread
  public CityPickerListActivity_ViewBinding(CityPickerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityPickerListActivity_ViewBinding(final CityPickerListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so the layout must
    // contain all five views.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.tvLetterOverlay = Utils.findRequiredViewAsType(source, R.id.tv_letter_overlay, "field 'tvLetterOverlay'", TextView.class);
    target.mLetterBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'mLetterBar'", SideLetterBar.class);
    target.searchEtInput = Utils.findRequiredViewAsType(source, R.id.search_et_input, "field 'searchEtInput'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.search_iv_delete, "field 'ivDelete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view7f090647 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the click to
    // onViewClicked.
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
    CityPickerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail fast.
    this.target = null;

    target.mListView = null;
    target.tvLetterOverlay = null;
    target.mLetterBar = null;
    target.searchEtInput = null;
    target.ivDelete = null;

    view7f090647.setOnClickListener(null);
    view7f090647 = null;
  }
}
