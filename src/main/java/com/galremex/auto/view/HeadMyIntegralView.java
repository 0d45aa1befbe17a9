/*
 * Header that shows the user's current points and a button whose taps go to an optional listener.
 * getView inflates the layout, attaches it as a ListView header or a plain child, and binds both
 * the fields and the click handler. setData writes into the bound text view, so it must follow
 * getView.
 */
package com.galremex.auto.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.library.view.HeaderViewInterface;

public class HeadMyIntegralView extends HeaderViewInterface<String> {


    @BindView(R2.id.tv_current_integral)
    TextView tvCurrentIntegral;
    @BindView(R2.id.tv_get_integral)
    RoundTextView tvGetIntegral;

    private OnGetIntegralClickListener onGetIntegralClickListener;

    public HeadMyIntegralView(Activity activity) {
        super(activity);
    }

    @Override
    protected void getView(String s, ViewGroup rootView) {
        View headerView = mInflate.inflate(R.layout.auto_view_head_my_integral, rootView, false);
        if (rootView instanceof ListView) {
            ((ListView) rootView).addHeaderView(headerView);
        } else {
            rootView.addView(headerView);
        }
        ButterKnife.bind(this, headerView);
    }

    public void setData(int totalIntegral) {
        // Concatenating with the empty string turns the int into its decimal text, so 120 shows as
        // "120".
        tvCurrentIntegral.setText(totalIntegral + "");
    }

    @OnClick(R2.id.tv_get_integral)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_get_integral) {
            if (onGetIntegralClickListener != null) {
                onGetIntegralClickListener.onGetIntegralClick();
            }

        }
    }

    public void setOnGetIntegralClickListener(OnGetIntegralClickListener onGetIntegralClickListener) {
        this.onGetIntegralClickListener = onGetIntegralClickListener;
    }

    public interface OnGetIntegralClickListener {
        void onGetIntegralClick();
    }
}
