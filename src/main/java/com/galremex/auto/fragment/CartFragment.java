/*
 * Opens the mall web page in H5PayAndMallActivity, with a header shown, every time this fragment
 * goes from hidden to shown. If that page ends with RESULT_OK, it switches the host MainActivity
 * back to tab 0.
 */
package com.galremex.auto.fragment;

import android.app.Activity;
import android.content.Intent;

import com.galremex.auto.activity.H5PayAndMallActivity;
import com.galremex.auto.activity.MainActivity;
import com.galremex.auto.config.AutoUrls;
import com.galremex.library.base.BaseFragment;

public class CartFragment extends BaseFragment {
    /**
     * Request code that onActivityResult matches to recognise the mall page's result.
     */
    private static final int REQ_MALL = 0x110;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on each change to shown, so every return to this tab opens the page again.
        if (!hidden){
            Intent i = new Intent(mContext, H5PayAndMallActivity.class);
            i.putExtra("INTENT_URL", AutoUrls.Mall);
            i.putExtra("INTENT_SHOW_HEAD",true);
            startActivityForResult(i,REQ_MALL);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes leave the selected tab as it is.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case REQ_MALL:
                    ((MainActivity)mActivity).setTabIndex(0);
                    break;
            }
        }
    }
}
