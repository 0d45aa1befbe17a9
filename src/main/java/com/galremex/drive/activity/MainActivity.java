/*
 * Main screen with four bottom tabs, messages, rent car, outlets and me, each backed by a fragment
 * that the tab layout places in frame_content. init builds the fragments and tab entries, opens on
 * the rent-car tab, installs the tab listener and then asks the server for the latest app version.
 * A newer server version brings up an update dialog; otherwise advertisements are fetched and, if
 * any exist, AdPromotionActivity opens with them. A broadcast asking to use a car sets a flag that
 * onResume turns into a switch to the rent-car tab.
 */
package com.galremex.drive.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galremex.drive.R;
import com.galremex.drive.dao.AdvertisingLogic;
import com.galremex.drive.fragment.MsgFragment;
import com.galremex.drive.fragment.mine.MineFragment;
import com.galremex.drive.fragment.netPoint.ParkFragment;
import com.galremex.drive.fragment.rentCar.MapFragment;
import com.galremex.drive.model.apiModel.APIM_AdvertisingList;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.dao.LibraryLogic;
import com.galremex.library.model.M_AppInfo;
import com.galremex.library.model.TabEntity;
import com.galremex.library.model.apimodel.APIM_CommonAppVersion;
import com.galremex.library.util.HttpRequest;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.LibraryCommonDialog;

import java.io.Serializable;
import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    @BindView(R.id.frame_content)
    FrameLayout frameContent;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;

    /**
     * Fragments and tab entries share indexes with mTitles and the icon arrays: 0 is messages, 1
     * rent car, 2 outlets, 3 me.
     */
    ArrayList<Fragment> mFragments = new ArrayList<>();
    ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    MsgFragment msgFragment;
    MapFragment mapFragment;
    ParkFragment parkFragment;
    MineFragment mineFragment;

    private String[] mTitles = {"消息", "租车", "网点", "我"};
    private int[] mIconUnselectIds = {
            R.mipmap.drive_menu_msg_unselect, R.mipmap.drive_menu_car_unselect,
            R.mipmap.drive_menu_park_unselect, R.mipmap.drive_menu_mine_unselect};
    private int[] mIconSelectIds = {
            R.mipmap.drive_menu_msg_select, R.mipmap.drive_menu_car_select,
            R.mipmap.drive_menu_park_select, R.mipmap.drive_menu_mine_select};

    private boolean changeRentCarTab;

    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_main);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
        common_app_new_version();
    }

    public void initData() {
        msgFragment = new MsgFragment();
        mapFragment = new MapFragment();
        parkFragment = new ParkFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("INTENT_ISRETURN", false);
        // Arguments are set before the list reaches the tab layout, while the fragment is not yet
        // attached.
        parkFragment.setArguments(bundle);
        mineFragment = new MineFragment();

        mFragments.add(msgFragment);
        mFragments.add(mapFragment);
        mFragments.add(parkFragment);
        mFragments.add(mineFragment);

        // Titles and both icon arrays must have the same length; each entry takes its selected and
        // unselected icons from the same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        registerReceiver(new String[]{
                "BROADCAST_POINT_USE_CAR"
        });
    }

    public void initView() {
        tab.setTabData(mTabEntities, this, R.id.frame_content, mFragments);
        // Index 1 is the rent-car tab, the one shown at launch.
        tab.setCurrentTab(1);
    }

    public void initListener() {
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only the first and last tabs, messages and me, are set again from the listener;
                // rent car and outlets get no extra step here.
                if (position == 0 || position == mTitles.length - 1) {
                    tab.setCurrentTab(position);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    public void setTabIndex(int index) {
        tab.setCurrentTab(index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if (intent == null || StringUtils.isBlank(intent.getAction())) return;
        if ("BROADCAST_POINT_USE_CAR".equals(intent.getAction())) {
            // If rent car is already showing, nothing needs to change.
            if (tab.getCurrentTab() != 1) {
                changeRentCarTab = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The switch waits until this activity is resumed, so it happens when the user returns to
        // it; clearing the flag first makes it apply once.
        if (changeRentCarTab) {
            changeRentCarTab = false;
            setTabIndex(1);
        }
    }

    private void common_app_new_version() {
        LibraryLogic.common_app_new_version(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                // The progress dialog opened here is dismissed in this call's onFinish and again
                // in the advertisement call's onFinish.
                showPd();
            }

            @Override
            public void onSucceed(Object obj) {
                APIM_CommonAppVersion apimData = (APIM_CommonAppVersion) obj;
                final M_AppInfo appInfo = apimData.getAppInfo();
                // Compares the server's version code with the installed one, e.g. server 12
                // against local 11 shows the update dialog and skips advertisements entirely; an
                // equal or lower code goes on to the advertisement lookup.
                if (appInfo.getVersion() > getVersionCode(mContext)) {
                    LibraryCommonDialog.showNewAppVersionDialog(mContext, appInfo, new LibraryCommonDialog.OnYesCallback() {
                        @Override
                        public void onYesClick() {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            // The path from the app info is opened with ACTION_VIEW, so whichever
                            // app handles that address takes over.
                            Uri content_url = Uri.parse(appInfo.getPath());
                            intent.setData(content_url);
                            startActivity(intent);
                        }
                    }, new LibraryCommonDialog.OnNoCallback() {
                        @Override
                        public void onNoClick() {
                            // Declining only shows a warning toast; the advertisement lookup does
                            // not run on this path.
                            ToastUtil.showMessage(mContext, "此版本有重要更新，请更新以后再使用");
                        }
                    });
                } else {
                    AdvertisingConfigs();
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    private void AdvertisingConfigs() {
        // This call takes the drive module's own HttpRequest callback type, not the library one
        // used for the version check.
        AdvertisingLogic.AdvertisingConfigs(mContext, new com.galremex.drive.util.HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(Object obj) {
                APIM_AdvertisingList apimData = (APIM_AdvertisingList) obj;
                // AdPromotionActivity needs a non-empty list, so an empty result opens nothing.
                if (apimData.getResults().size() > 0) {
                    Intent intent = new Intent(mContext, AdPromotionActivity.class);
                    // The cast assumes the result list is Serializable, which this intent extra
                    // requires.
                    intent.putExtra(AdPromotionActivity.INTENT_AD_LIST, (Serializable) apimData.getResults());
                    startActivity(intent);
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }
}
