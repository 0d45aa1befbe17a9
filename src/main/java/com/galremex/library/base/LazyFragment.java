package com.galremex.library.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * A fragment for pager tabs that loads its data only once it is shown: init() runs when the
 * views and the host exist, lazyLoad() each time the fragment becomes visible after that.
 */
public abstract class LazyFragment extends BaseFragment {

    private boolean isPrepared;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        init();
        onVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
        }
    }

    private void onVisible() {
        if (isPrepared && getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        isPrepared = false;
        super.onDestroyView();
    }

    /** Sets up the views; runs once the views and the host activity exist. */
    protected abstract void init();

    /** Loads the data; runs each time the fragment is shown once init() has run. */
    protected abstract void lazyLoad();
}
