/*
 * Builds the car-service home screen in two stages. onCreateView binds the views.
 * onActivityCreated then creates the HomePresenter, registers four broadcast actions, fills the
 * fixed entrance grid and the empty horizontal lists, and fires the data requests. Each request
 * answers through a HomeContract.View *_res callback, which fills or hides its section and first
 * returns if the views are already unbound. defaultCar and promotionUrl are the state shared
 * between these callbacks and the click handlers, and onDestroyView cancels the presenter before
 * releasing the web view and the bindings.
 */
package com.galremex.auto.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.activity.H5Activity;
import com.galremex.auto.activity.H5PayAndMallActivity;
import com.galremex.auto.activity.home.ActivityCenterActivity;
import com.galremex.auto.activity.home.AddCarPlateNumActivity;
import com.galremex.auto.activity.home.ClassificationSearchActivity;
import com.galremex.auto.activity.home.MyCarActivity;
import com.galremex.auto.activity.im.MsgCenterActivity;
import com.galremex.auto.activity.serviceAppoint.beauty.BeautyActivity;
import com.galremex.auto.activity.serviceAppoint.beauty.ModifyActivity;
import com.galremex.auto.activity.serviceAppoint.carAgency.CarAnnualInspectionActivity;
import com.galremex.auto.activity.serviceAppoint.carAgency.CarInsuranceActivity;
import com.galremex.auto.activity.serviceAppoint.carAgency.CheckViolationActivity;
import com.galremex.auto.activity.serviceAppoint.carAgency.RoadAssistanceActivity;
import com.galremex.auto.activity.serviceAppoint.carAgency.RoadAssistanceDetailActivity;
import com.galremex.auto.activity.serviceAppoint.maintain.MaintainServiceAllActivity;
import com.galremex.auto.activity.serviceAppoint.repair.RepairServiceActivity;
import com.galremex.auto.activity.store.ServicePointDetailActivity;
import com.galremex.auto.adapter.home.HXGProductListAdapter;
import com.galremex.auto.adapter.home.HotCompanyListAdapter;
import com.galremex.auto.config.AutoConstants;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Company;
import com.galremex.auto.model.M_Package;
import com.galremex.auto.model.apimodel.APIM_618timeout;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_Companys;
import com.galremex.auto.model.apimodel.APIM_MallProductList;
import com.galremex.auto.mvp.contract.HomeContract;
import com.galremex.auto.mvp.presenter.HomePresenter;
import com.galremex.library.base.BaseFragment;
import com.galremex.library.model.M_Ad;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.FixedGridView;
import com.galremex.library.view.HeaderAdViewView;
import com.galremex.library.view.MyScrollView;
import com.galremex.library.view.ProgressDWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 汽服首页: the default car card (or 添加爱车), the ads, the service entrances, the hot stores, the
 * mall products and the comment page. Entrances that serve a car open with the default car and
 * ask to add one first when there is none; everything personal asks to log in first.
 */
public class HomeFragment extends BaseFragment implements HomeContract.View {

    /**
     * These views are bound with R2 ids, the final copies of R ids that ButterKnife annotations
     * use in a library module. ButterKnife's unbind sets these fields back to null, which is why
     * the result callbacks test a view before using it.
     */
    @BindView(R2.id.iv_msg)
    ImageView ivMsg;
    @BindView(R2.id.gv_entrance)
    FixedGridView gvEntrance;
    @BindView(R2.id.scrollView)
    MyScrollView scrollView;
    @BindView(R2.id.tv_add_car)
    TextView tvAddCar;
    @BindView(R2.id.ll_ad_container)
    LinearLayout llAdContainer;
    @BindView(R2.id.ll_add_car)
    LinearLayout llAddCar;
    @BindView(R2.id.iv_car_pic)
    ImageView ivCarPic;
    @BindView(R2.id.tv_plate_number)
    TextView tvPlateNumber;
    @BindView(R2.id.tv_car_note)
    TextView tvCarNote;
    @BindView(R2.id.ll_my_car)
    LinearLayout llMyCar;
    @BindView(R2.id.ll_msg)
    LinearLayout llMsg;
    @BindView(R2.id.webView_comment)
    ProgressDWebView webViewComment;
    @BindView(R2.id.rv_hot_company_list)
    RecyclerView rvHotCompanyList;
    @BindView(R2.id.ll_hot_company_list)
    LinearLayout llHotCompanyList;
    @BindView(R2.id.tv_autoModelsName)
    TextView tvAutoModelsName;
    @BindView(R2.id.et_key)
    EditText etKey;
    @BindView(R2.id.ll_head)
    LinearLayout llHead;
    @BindView(R2.id.rv_hxg_product_list)
    RecyclerView rvHxgProductList;
    @BindView(R2.id.ll_hxg_product_list)
    LinearLayout llHxgProductList;

    /**
     * Set in onCreateView. onDestroyView uses it to release the bindings after the web view is
     * destroyed.
     */
    Unbinder unbinder;

    /**
     * Created in onActivityCreated. Its requests answer through the *_res methods of
     * HomeContract.View below.
     */
    private HomePresenter presenter;
    /**
     * Both horizontal list adapters start empty in initView and get data only when the matching
     * result arrives.
     */
    private HotCompanyListAdapter hotCompanyListAdapter;
    private HXGProductListAdapter hxgProductListAdapter;
    /**
     * Built on the first non-empty ad result and reused for later ones. onDestroyView clears it so
     * that a new view gets its own carousel.
     */
    private HeaderAdViewView headerAdViewView;
    /**
     * Order matters here: initView adds the entrances in the order of the ENTRANCE_ constants, and
     * a grid click passes its position to onEntranceClick, which switches on those constants.
     */
    private final List<M_Package> entranceList = new ArrayList<>();
    /**
     * The user's default car; null until it is loaded, and when the user has none.
     */
    private M_Car defaultCar;
    /**
     * The 6.18 activity page, set when the activity is still running.
     */
    private String promotionUrl;

    /**
     * Grid positions of the entrances, matching the addEntrance order in initView. Adding,
     * removing or reordering an entrance must change both.
     */
    private static final int ENTRANCE_MAINTAIN = 0;
    private static final int ENTRANCE_REPAIR = 1;
    private static final int ENTRANCE_BEAUTY = 2;
    private static final int ENTRANCE_MODIFY = 3;
    private static final int ENTRANCE_INSPECTION = 4;
    private static final int ENTRANCE_INSURANCE = 5;
    private static final int ENTRANCE_VIOLATION = 6;
    private static final int ENTRANCE_RESCUE = 7;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.auto_fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created before initData so the requests have a presenter to run on.
        // initView and initData run after the views were bound in onCreateView.
        presenter = new HomePresenter(this, getActivity());
        // These four actions reach handleReceiver, which reloads the parts that depend on the
        // user.
        registerReceiver(new String[]{"BROADCAST_ADD_CAR", "BROADCAST_EDIT_CAR_SUCCESS",
                "BROADCAST_LOGIN_SUCCESS", "BROADCAST_CHOOSE_AUTO_TYPE_SUCCESS"});
        initView();
        initData();
    }

    private void initView() {
        // Cleared first because the same fragment instance can build its view again. Without this,
        // the field would keep the old entries and the grid would double.
        entranceList.clear();
        addEntrance("保养", "常规保养", R.mipmap.auto_package_y);
        addEntrance("维修", "专业维修", R.mipmap.auto_icon_default_service);
        addEntrance("美容", "洗车美容", R.mipmap.auto_package_mr);
        addEntrance("改装", "个性改装", R.mipmap.auto_package_zs);
        addEntrance("年检", "年检代办", R.mipmap.auto_package_xh);
        addEntrance("保险", "车险报价", R.mipmap.auto_package_bx);
        addEntrance("违章", "违章查询", R.mipmap.auto_package_other);
        addEntrance("救援", "道路救援", R.mipmap.auto_rescue_discount_price);
        gvEntrance.setAdapter(new EntranceAdapter());
        // A grid click goes through the same login and car checks as the other entrances.
        gvEntrance.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onEntranceClick(position);
            }
        });

        rvHotCompanyList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        hotCompanyListAdapter = new HotCompanyListAdapter(mContext, new ArrayList<M_Company>());
        rvHotCompanyList.setAdapter(hotCompanyListAdapter);
        // A hot store opens its detail screen, found by company id.
        hotCompanyListAdapter.setOnItemClickLitener(new HotCompanyListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(M_Company company) {
                Intent intent = new Intent(mContext, ServicePointDetailActivity.class);
                intent.putExtra("INTENT_COMPANY_ID", company.getCompanyID());
                startActivity(intent);
            }
        });

        rvHxgProductList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        hxgProductListAdapter = new HXGProductListAdapter(mContext, new ArrayList<APIM_MallProductList.M_MallProduct>());
        rvHxgProductList.setAdapter(hxgProductListAdapter);
        // A mall product opens its own URL in H5PayAndMallActivity.
        hxgProductListAdapter.setOnItemClickLitener(new HXGProductListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(APIM_MallProductList.M_MallProduct product) {
                Intent intent = new Intent(mContext, H5PayAndMallActivity.class);
                intent.putExtra("INTENT_URL", product.getProductURL());
                startActivity(intent);
            }
        });

        // The comment page loads once per view, and onDestroyView destroys the web view.
        webViewComment.loadUrl(AutoUrls.H5_COMMENT);
    }

    /**
     * Each entrance is stored as an M_Package holding only a name, a note and a local icon id,
     * which EntranceAdapter reads back.
     */
    private void addEntrance(String name, String note, int mipmapId) {
        M_Package m = new M_Package();
        m.setName(name);
        m.setNote(note);
        m.setMipmapId(mipmapId);
        entranceList.add(m);
    }

    private void initData() {
        // The four requests above loadUserData run without a login check; only loadUserData
        // depends on login.
        presenter.first_advert_list();
        presenter.hot_company_list();
        presenter.GetHXFStoreProductList();
        presenter.timeout();
        loadUserData();
    }

    /**
     * The parts that need a logged-in user: the default car and the points activity state.
     */
    private void loadUserData() {
        // Without a login, the car card is reset to the add-car state, which then reads "登录后添加爱车".
        if (isLogin()) {
            presenter.user_default_car();
            presenter.appActivity_activityState();
        } else {
            showCar(null);
        }
    }

    public boolean isLogin() {
        // Login is judged only by whether the user manager holds auto user info.
        return LibraryHelper.userManager().getAutoUserInfo() != null;
    }

    /**
     * Asks the app module to open its login screen; the host stays open.
     */
    private void goLogin() {
        mContext.sendBroadcast(new Intent("BROADCAST_AUTO_LOGIN"));
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Every registered action takes the same path. loadUserData also re-checks the points
        // activity, so a login broadcast both loads the car card and may join the user.
        super.handleReceiver(context, intent);
        if (intent == null || intent.getAction() == null) {
            return;
        }
        // Any change of user or car reloads the car card.
        loadUserData();
    }

    // ------------------------------------------------------------------ HomeContract.View

    @Override
    public void showProgressDialog() {
        showPd();
    }

    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    @Override
    public void GetHXFStoreProductList_res(List<APIM_MallProductList.M_MallProduct> mallProducts) {
        // The result may arrive after onDestroyView has unbound the views, so a null section means
        // the screen is gone and the result is dropped.
        if (llHxgProductList == null) {
            return;
        }
        // A null or empty list hides the whole section rather than showing an empty strip.
        if (mallProducts == null || mallProducts.isEmpty()) {
            llHxgProductList.setVisibility(View.GONE);
        } else {
            llHxgProductList.setVisibility(View.VISIBLE);
            hxgProductListAdapter.setData(mallProducts);
        }
    }

    @Override
    public void first_advert_list_res(List<M_Ad> adList) {
        // Same unbound-view guard as the other results.
        if (llAdContainer == null) {
            return;
        }
        if (adList == null || adList.isEmpty()) {
            llAdContainer.setVisibility(View.GONE);
            return;
        }
        llAdContainer.setVisibility(View.VISIBLE);
        // The first ad result builds the carousel into llAdContainer. Later results only replace
        // its data, so the container is filled once per view.
        if (headerAdViewView == null) {
            headerAdViewView = new HeaderAdViewView(mActivity);
            headerAdViewView.fillView(adList, llAdContainer);
        } else {
            headerAdViewView.setData(adList);
        }
    }

    @Override
    public void hot_company_list_res(APIM_Companys res) {
        if (llHotCompanyList == null) {
            return;
        }
        // A null response and a null or empty company list are treated alike and hide the section.
        List<M_Company> list = res == null ? null : res.getCompanyList();
        if (list == null || list.isEmpty()) {
            llHotCompanyList.setVisibility(View.GONE);
        } else {
            llHotCompanyList.setVisibility(View.VISIBLE);
            hotCompanyListAdapter.setData(list);
        }
    }

    @Override
    public void user_default_car_res(APIM_Car res) {
        // A null response counts as having no default car.
        showCar(res == null ? null : res.getMyCarInfo());
    }

    /**
     * Shows the car card for car, or the 添加爱车 card when there is none.
     */
    private void showCar(M_Car car) {
        // defaultCar is stored before the view check, so it is kept even after the views are gone.
        // In that case the empty-id check below is not reached, and the car is kept as given.
        defaultCar = car;
        if (llAddCar == null) {
            return;
        }
        // A car without an id counts as no car. defaultCar is reset so that the entrances send the
        // user to add a car, and the prompt text depends on whether the user is logged in.
        if (car == null || car.getCarID() == null || car.getCarID().length() == 0) {
            defaultCar = null;
            llAddCar.setVisibility(View.VISIBLE);
            llMyCar.setVisibility(View.GONE);
            tvAddCar.setText(isLogin() ? "添加爱车，享受专属服务" : "登录后添加爱车");
            return;
        }
        // Both cards are toggled here, so switching from no car to a car works as well as the
        // reverse.
        llAddCar.setVisibility(View.GONE);
        llMyCar.setVisibility(View.VISIBLE);
        imageManager.loadUrlImage(car.getAutoModelsPic(), ivCarPic, R.mipmap.auto_default_img);
        tvPlateNumber.setText(car.getPlateNumber());
        tvAutoModelsName.setText(car.getAutoModelsName());
        tvCarNote.setText(car.getCarNote());
    }

    @Override
    public void auto_rescue_exist_res(M_AutoResult res) {
        // A rescue already under way opens its detail; otherwise a new rescue request.
        if (res != null && res.getRescueID() != null && res.getRescueID().length() > 0) {
            Intent intent = new Intent(mContext, RoadAssistanceDetailActivity.class);
            intent.putExtra(RoadAssistanceDetailActivity.INTENT_RESCUE_ID, res.getRescueID());
            startActivity(intent);
        } else {
            // The new request takes the current defaultCar, which is the car whose id
            // onEntranceClick sent unless showCar has replaced it since.
            Intent intent = new Intent(mContext, RoadAssistanceActivity.class);
            intent.putExtra(RoadAssistanceActivity.INTENT_CAR, defaultCar);
            startActivity(intent);
        }
    }

    @Override
    public void appActivity_activityState_res(M_AutoResult res) {
        // While the points activity runs (state 1) and the user has not joined yet, join them.
        if (res != null && res.getActivityState() == 1 && res.getParticipateIn() == 0) {
            // The join result comes back in appActivity_ParticipateIn_res.
            presenter.appActivity_ParticipateIn();
        }
    }

    @Override
    public void timeout_res(APIM_618timeout res) {
        // Missing data or a finished activity clears promotionUrl, so the home icon falls back to
        // the activity centre.
        if (res == null || res.getData() == null || res.getData().isTimeOut()) {
            promotionUrl = null;
        } else {
            promotionUrl = res.getData().getPopUrl();
        }
    }

    @Override
    public void appActivity_ParticipateIn_res(M_AutoResult res) {
        // Only a non-empty info message is shown; the rest of the result is ignored.
        if (res != null && res.getInfo() != null && res.getInfo().length() > 0) {
            ToastUtil.showMessage(mContext, res.getInfo());
        }
    }

    // ------------------------------------------------------------------ clicks

    @OnClick({R2.id.ll_add_car, R2.id.ll_my_car, R2.id.ll_msg, R2.id.rll_search, R2.id.ll_recommend,
            R2.id.iv_home, R2.id.ll_customer_service, R2.id.ll_maintain_service, R2.id.ll_discount_center})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Ids are compared with R.id because the runtime view ids are the R values, while the
        // annotation above has to use the R2 copies.
        if (id == R.id.ll_add_car) {
            // Adding a car, opening the car, messages and the recommendation page all need a
            // login, and without one they send a login request instead.
            if (!isLogin()) {
                goLogin();
                return;
            }
            startActivity(new Intent(mContext, AddCarPlateNumActivity.class));
        } else if (id == R.id.ll_my_car) {
            if (!isLogin()) {
                goLogin();
                return;
            }
            Intent intent = new Intent(mContext, MyCarActivity.class);
            // llMyCar is made visible only in the branch of showCar that keeps a car with an id in
            // defaultCar.
            intent.putExtra("car", defaultCar);
            startActivity(intent);
        } else if (id == R.id.ll_msg) {
            if (!isLogin()) {
                goLogin();
                return;
            }
            startActivity(new Intent(mContext, MsgCenterActivity.class));
        } else if (id == R.id.rll_search) {
            openSearch();
        } else if (id == R.id.ll_recommend) {
            if (!isLogin()) {
                goLogin();
                return;
            }
            Intent intent = new Intent(mContext, H5Activity.class);
            intent.putExtra(H5Activity.INTENT_TITLE, "推荐有礼");
            intent.putExtra(H5Activity.INTENT_URL, AutoUrls.H5_RECOMMEND);
            startActivity(intent);
        } else if (id == R.id.iv_home) {
            // The running promotion when there is one, else the activity centre.
            if (promotionUrl != null && promotionUrl.length() > 0) {
                Intent intent = new Intent(mContext, H5Activity.class);
                intent.putExtra(H5Activity.INTENT_TITLE, "活动详情");
                intent.putExtra(H5Activity.INTENT_URL, promotionUrl);
                startActivity(intent);
            } else {
                startActivity(new Intent(mContext, ActivityCenterActivity.class));
            }
        } else if (id == R.id.ll_customer_service) {
            // ACTION_DIAL only fills in the number, so no call permission is needed.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AutoConstants.SERVICE_PHONE)));
        } else if (id == R.id.ll_maintain_service) {
            // The maintenance shortcut reuses the entrance handler, so it keeps the same login and
            // car checks.
            onEntranceClick(ENTRANCE_MAINTAIN);
        } else if (id == R.id.ll_discount_center) {
            // The discount centre opens the activity centre directly, without the promotion check
            // that the home icon makes.
            startActivity(new Intent(mContext, ActivityCenterActivity.class));
        }
    }

    /** Searches the services for the typed key; like the entrances it needs a login and a car. */
    private void openSearch() {
        if (!loggedInWithCar()) {
            return;
        }
        Intent intent = new Intent(mContext, ClassificationSearchActivity.class);
        // The key is trimmed, and an empty key is still sent.
        intent.putExtra(ClassificationSearchActivity.INTENT_SEARCH, etKey.getText().toString().trim());
        intent.putExtra(ClassificationSearchActivity.INTENT_IS_HOME, true);
        intent.putExtra(ClassificationSearchActivity.INTENT_CAR_INFO, defaultCar);
        startActivity(intent);
    }

    /**
     * Every entrance serves a car: without login it asks to log in, without a car to add one.
     */
    private boolean loggedInWithCar() {
        // Login is checked first, so a logged-out user is sent to log in rather than to add a car.
        if (!isLogin()) {
            goLogin();
            return false;
        }
        if (defaultCar == null) {
            ToastUtil.showMessage(mContext, "请先添加爱车");
            startActivity(new Intent(mContext, AddCarPlateNumActivity.class));
            return false;
        }
        return true;
    }

    private void onEntranceClick(int position) {
        if (!loggedInWithCar()) {
            return;
        }
        // Rescue builds no intent. The other entrances start their screen with defaultCar right
        // after the switch.
        Intent intent = null;
        switch (position) {
            case ENTRANCE_MAINTAIN:
                intent = new Intent(mContext, MaintainServiceAllActivity.class);
                intent.putExtra(MaintainServiceAllActivity.INTENT_CAR_INFO, defaultCar);
                break;
            case ENTRANCE_REPAIR:
                intent = new Intent(mContext, RepairServiceActivity.class);
                intent.putExtra(RepairServiceActivity.INTENT_CAR, defaultCar);
                break;
            case ENTRANCE_BEAUTY:
                intent = new Intent(mContext, BeautyActivity.class);
                intent.putExtra(BeautyActivity.INTENT_CAR, defaultCar);
                break;
            case ENTRANCE_MODIFY:
                intent = new Intent(mContext, ModifyActivity.class);
                intent.putExtra(ModifyActivity.INTENT_CAR, defaultCar);
                break;
            case ENTRANCE_INSPECTION:
                intent = new Intent(mContext, CarAnnualInspectionActivity.class);
                intent.putExtra("INTENT_CAR", defaultCar);
                break;
            case ENTRANCE_INSURANCE:
                intent = new Intent(mContext, CarInsuranceActivity.class);
                intent.putExtra(CarInsuranceActivity.INTENT_CAR, defaultCar);
                break;
            case ENTRANCE_VIOLATION:
                intent = new Intent(mContext, CheckViolationActivity.class);
                intent.putExtra(CheckViolationActivity.INTENT_CAR, defaultCar);
                break;
            // defaultCar is non-null here because loggedInWithCar returned true, so getCarID is
            // called on a real car. The reply arrives in auto_rescue_exist_res.
            case ENTRANCE_RESCUE:
                // Asks first whether this car already has a rescue under way.
                presenter.auto_rescue_exist(defaultCar.getCarID());
                break;
            default:
                break;
        }
        // intent stays null for rescue and for any position without a case, so nothing starts here
        // then.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        // presenter.cancelAll runs before the views are released. Results that still arrive are
        // dropped by the null-view checks in the callbacks.
        if (presenter != null) {
            presenter.cancelAll();
        }
        headerAdViewView = null;
        super.onDestroyView();
        if (unbinder != null) {
            // The web view is destroyed before unbind, because unbind sets webViewComment back to
            // null.
            webViewComment.destroy();
            unbinder.unbind();
        }
    }

    /**
     * The service entrance grid: icon, name and a short note.
     */
    private class EntranceAdapter extends BaseAdapter {

        /**
         * The count and the items read entranceList directly, so the grid follows that list as
         * initView fills it.
         */
        @Override
        public int getCount() {
            return entranceList.size();
        }

        @Override
        public M_Package getItem(int position) {
            return entranceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused, but their child views are looked up on every bind because
            // no holder is kept.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.auto_item_home_entrance, parent, false);
            }
            // The icon comes from the local mipmap id set in addEntrance, not from a URL.
            M_Package m = getItem(position);
            ((ImageView) convertView.findViewById(R.id.iv_pic)).setImageResource(m.getMipmapId());
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(m.getName());
            ((TextView) convertView.findViewById(R.id.tv_note)).setText(m.getNote());
            return convertView;
        }
    }
}
