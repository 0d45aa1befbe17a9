/*
 * Shows service categories as swipeable tabs, one MaintainServiceFragment per category, for an
 * optional car, a rights ID and a purchase flag taken from the launching intent. init reads the
 * extras, registers for the add-car broadcast and then requests the category list. When that
 * request succeeds, a ServiceFragmentAdapter is built over serviceKindList and the tabs are linked
 * to the pager. When the add-car broadcast arrives, the user's default car is fetched,
 * pageGeneration is bumped and a fresh adapter is installed so every page is rebuilt with the new
 * car. Submitting the search box opens a search screen carrying the same car, rights ID and
 * purchase flag.
 */
package com.galremex.auto.activity.serviceAppoint.applicable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.activity.serviceAppoint.maintain.MaintainServiceSearchActivity;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.dao.ServiceAppointLogic;
import com.galremex.auto.fragment.MaintainServiceFragment;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_ServiceKind;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_ServiceKindList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务分类
 */

public class ClassificationActivity extends BaseActivity {

    @BindView(R2.id.searchView)
    SearchView searchView;
    @BindView(R2.id.tab)
    TabLayout tab;
    @BindView(R2.id.vp)
    ViewPager vp;

    /**
     * Categories backing the pager; the list starts empty, so an adapter built before the category
     * request succeeds reports zero pages.
     */
    private List<M_ServiceKind> serviceKindList = new ArrayList<>();
    /**
     * Car passed to every page and to search; it is null when the extra is missing or its ID fails
     * the check below, and it is replaced by the default car after the add-car broadcast.
     */
    private M_Car carInfo;
    private String rightsID;
    private int isBuy;
    /**
     * Counts adapter rebuilds after a car change; each ServiceFragmentAdapter copies it when
     * created and folds it into its item IDs.
     */
    private int pageGeneration;

    public static final String INTENT_CAR_INFO = "INTENT_CAR_INFO";
    public static final String INTENT_RIGHTS_ID = "INTENT_RIGHTS_ID";
    public static final String INTENT_IS_BUY = "INTENT_IS_BUY";

    @Override
    public void setContentView() {
        this.setContentView(R.layout.auto_activity_classification);
    }

    @Override
    public void init() {

        // initData runs first because the pages built from the category response read the carInfo,
        // rightsID and isBuy it sets.
        initData();
        initView();
        initListener();
    }

    private void initData() {

        // 车辆信息
        carInfo = (M_Car) getIntent().getSerializableExtra(INTENT_CAR_INFO);
        if (carInfo != null) { // 如果carID为空或为“全0”，则不启用车辆机制，即用户没有选择过车辆

            if (StringUtils.isBlank(carInfo.getCarID()) || "00000000-0000-0000-0000-000000000000".equals(carInfo.getCarID())) {

                carInfo = null;
            }
        }

        // 权益ID
        rightsID = getIntent().getStringExtra(INTENT_RIGHTS_ID);

        // 是否是购买
        isBuy = getIntent().getIntExtra(INTENT_IS_BUY, 0);

        // 注册广播
        registerReceiver(new String[]{"BROADCAST_ADD_CAR"});
    }

    private void initView() {

        searchView.setBgColor(getResources().getColor(R.color.bg_f5));
        searchView.setTvCancelVisible(View.GONE);

        // Starts the category request; the pager has no adapter until it succeeds.
        search_serviceKind_list();
    }

    private void initListener() {

        searchView.setSearchViewListener(new SearchView.SearchViewListener() {
            @Override
            public void onSearch(String text) {

                // The extra keys are written as literals equal to this class's INTENT_* constants,
                // and the carInfo sent may be null.
                Intent intent = new Intent(mContext, MaintainServiceSearchActivity.class);
                intent.putExtra("INTENT_CAR_INFO", carInfo);
                intent.putExtra("INTENT_SEARCH", text);
                intent.putExtra("INTENT_IS_BUY", isBuy);
                intent.putExtra("INTENT_RIGHTS_ID", rightsID);
                startActivity(intent);
            }

            @Override
            public void onClear() {

            }
        });
    }

    private void search_serviceKind_list() {

        ServiceAppointLogic.search_serviceKind_list(mContext, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

                showPd();
            }

            @Override
            public void onSucceed(Object response) {

                APIM_ServiceKindList model = (APIM_ServiceKindList) response;

                // The list is replaced before the adapter is created, since getCount, getItem and
                // getPageTitle read this field directly.
                serviceKindList = model.getServiceKindList();

                ServiceFragmentAdapter serviceAdapter = new ServiceFragmentAdapter(getSupportFragmentManager());
                vp.setAdapter(serviceAdapter);
                // Linking the tabs after setting the adapter creates one tab per category, each
                // titled by getPageTitle.
                tab.setupWithViewPager(vp);

            }

            @Override
            public void onFailed() {

                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {

                // Closes the progress dialog shown in onStart after both success and failure.
                dismissPd();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {

        // Only the add-car action is acted on; blank or other actions are ignored.
        if (intent != null && !StringUtils.isBlank(intent.getAction())) {

            switch (intent.getAction()) {

                case "BROADCAST_ADD_CAR":

                    user_default_car();
                    break;
            }
        }
    }

    private void user_default_car() {

        CarManageLogic.user_default_car(mContext, new Object(), LibraryHelper.userManager().getAutoUserID(), new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

                // This request opens a non-cancellable dialog, and because onFinish is empty it
                // closes that dialog itself in both onSucceed and onFailed.
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object response) {

                APIM_Car model = (APIM_Car) response;

                carInfo = model.getMyCarInfo();
                // Bumping the generation before building the new adapter gives every page a new
                // item ID, so FragmentPagerAdapter creates new fragments carrying the new car
                // instead of reattaching the ones already held by the FragmentManager under the
                // old IDs.
                pageGeneration++;

                ServiceFragmentAdapter serviceAdapter = new ServiceFragmentAdapter(getSupportFragmentManager());
                vp.setAdapter(serviceAdapter);

                tab.setupWithViewPager(vp);

                dismissPd();
            }

            @Override
            public void onFailed() {

                ToastUtil.showNetErrorMessage(mContext);

                dismissPd();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    class ServiceFragmentAdapter extends FragmentPagerAdapter {

        private Context context;
        /**
         * Captures pageGeneration when the adapter is constructed, so later bumps do not change
         * this adapter's IDs.
         */
        private final long generation = pageGeneration;

        public ServiceFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public ServiceFragmentAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {

            // Each category page gets a new fragment whose arguments carry the category ID plus
            // the current car, rights ID and purchase flag; position stays below getCount.
            MaintainServiceFragment shopDetailList = new MaintainServiceFragment();
            Bundle bundle = new Bundle();
            bundle.putString("serviceKindID", serviceKindList.get(position).getServiceKindID());
            bundle.putSerializable("carInfo", carInfo);
            bundle.putString("rightsID", rightsID);
            bundle.putInt("isBuy", isBuy);
            shopDetailList.setArguments(bundle);
            return shopDetailList;
        }

        @Override
        public int getCount() {

            return serviceKindList.size();
        }

        @Override
        public long getItemId(int position) {

            // Puts the generation in the high 32 bits and the position in the low bits, so IDs
            // from different generations never collide. For example, generation 1 and position 2
            // give 4294967298.
            return (generation << 32) + position;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return serviceKindList.get(position).getServiceKindName();
        }
    }

    @OnClick(R2.id.ll_back)
    public void onViewClicked() {

        finish();
    }
}
