/*
 * Page that inflates fragment_common and binds it with ButterKnife, then finishes its host
 * activity as soon as it is reported visible to the user.
 */
package com.galremex.park.fragment.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galremex.park.R;
import com.galremex.park.app.BaseFragment;

public class GoodsFragment extends BaseFragment {
    public static final String TAG = "GoodsFragment";

    Unbinder unbinder;

    /**
     * Kept public and without arguments because Android re-creates fragments through this
     * constructor.
     */
    public GoodsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // nothing to do
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the hint turns true, meaning this page is now the one the user sees, the host
        // activity is finished; a false hint changes nothing.
        if (isVisibleToUser) {
            getActivity().finish();
        }
    }
}
