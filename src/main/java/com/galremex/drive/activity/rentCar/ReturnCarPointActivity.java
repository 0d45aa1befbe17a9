/*
 * Shows the return-point picker by hosting a ParkFragment in its fragment container. init copies
 * the network point id and the replacement value from the launching intent into the fragment's
 * arguments, adds INTENT_ISRETURN set to true, and swaps the fragment in with a committed
 * transaction.
 */
package com.galremex.drive.activity.rentCar;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.drive.R;
import com.galremex.drive.R2;
import com.galremex.drive.fragment.netPoint.ParkFragment;
import com.galremex.library.base.BaseActivity;

/**
 * 描     述：还车选点
 */

public class ReturnCarPointActivity extends BaseActivity {
    public static final String INTENT_NETCONFOID = "INTENT_NETCONFOID";
    public static final String INTENT_REPLACE = "INTENT_REPLACE";
    @BindView(R2.id.fragment)
    FrameLayout fragment;

    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_point);
    }

    @Override
    public void init() {
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ParkFragment parkFragment = new ParkFragment();
        Bundle bundle = new Bundle();
        // A missing extra is passed on as null, so the fragment has to cope with an absent id or
        // replacement.
        bundle.putString(INTENT_NETCONFOID, getIntent().getStringExtra(INTENT_NETCONFOID));//网点id
        bundle.putSerializable(INTENT_REPLACE, getIntent().getSerializableExtra(INTENT_REPLACE));//替换人
        // This key is a plain string rather than a constant, so the fragment must read exactly
        // "INTENT_ISRETURN".
        bundle.putBoolean("INTENT_ISRETURN", true);//直接还车标志
        parkFragment.setArguments(bundle);
        transaction.replace(R.id.fragment, parkFragment);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
