/*
 * Lists membership types for one car and lets the user open a membership, upgrade it, or read
 * about its privileges. The car comes from the launching intent, and the member flag comes from
 * the stored user info. That flag picks which list request to send, and the adapter is built with
 * the same flag. Both requests fill the adapter, which starts empty, and the adapter's callbacks
 * launch the follow-up screens. A broadcast saying an open or upgrade succeeded closes this
 * screen.
 */
package com.galremex.auto.activity.home;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galremex.auto.adapter.home.RankAdapter;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Membertype;
import com.galremex.auto.model.apimodel.APIM_Membertypes;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.HeaderAutoBaseView;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

import java.util.ArrayList;

/**
 * @Description: VIP会员Activity
 */
public class RankActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.tv_type)
    TextView tvType;

    private RankAdapter rankAdapter;

    private HeaderAutoBaseView headerAutoBaseView; // 头部车牌车主信息

    /**
     * Needed on the member path and in the open and upgrade callbacks, which all read its car ID,
     * so callers are expected to pass the "car" extra.
     */
    private M_Car car; // 车辆

    /**
     * True whenever the stored flag is anything other than 0, not just 1.
     */
    private boolean isMember; // 是否会员

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_rank);
    }

    /**
     * initView must come before initListener because the listener is attached to rankAdapter,
     * which initView creates. Both must finish before the request, whose success callback calls
     * rankAdapter.setData.
     */
    @Override
    public void init() {
        initData();

        initView();

        initListener();

        if (isMember) {
            member_type_upgrade_list();
        } else {
            member_type_list();
        }
    }

    public void initData() {
        car = (M_Car) getIntent().getSerializableExtra("car");
        isMember = LibraryHelper.userManager().getAutoUserInfo().getIsMember() != 0;
        // Subscribes to the two actions that handleReceiver checks; other actions are ignored
        // there.
        registerReceiver(new String[]{"BROADCAST_MEMBER_OPEN_SUCCESS", "BROADCAST_MEMBER_UPGRADE_SUCCESS"});
    }

    public void initView() {
        lhTvTitle.setText("VIP会员");

        headerAutoBaseView = new HeaderAutoBaseView(mActivity);
        // The header is given an empty first argument and placed inside llHeader, then filled with
        // the car and shown without its arrow.
        headerAutoBaseView.fillView("", llHeader);
        headerAutoBaseView.setData(car);
        headerAutoBaseView.showRightArrow(false);

        // Starts with an empty list so the ListView has an adapter at once; rows appear only after
        // a request succeeds.
        rankAdapter = new RankAdapter(mContext, new ArrayList<M_Membertype>(), isMember);
        mListView.setAdapter(rankAdapter);
    }



    public void initListener() {
        // Each callback passes the chosen M_Membertype plus the car ID to the next screen. The
        // privileges callback ignores the type and always opens the same page.
        rankAdapter.setOnClickListener(new RankAdapter.OnClickListener() {
            @Override
            public void open(M_Membertype memberType) {
//                开通会员
                Intent intent = new Intent(mContext, MemberOpeningActivity.class);
                intent.putExtra("INTENT_MEMBER_TYPE", memberType);
                intent.putExtra("INTENT_CAR_ID", car.getCarID());
                startActivity(intent);
            }

            @Override
            public void upgrade(M_Membertype memberType) {
//                升级会员
                Intent intent = new Intent(mContext, MemberUpgradeActivity.class);
                intent.putExtra("INTENT_MEMBER_TYPE", memberType);
                intent.putExtra("INTENT_CAR_ID", car.getCarID());
                startActivity(intent);
            }

            @Override
            public void understandingOfPrivileges(M_Membertype memberType) {
//                会员特权说明
                Intent intent = new Intent(mContext, BaseWebViewActivity.class);
                intent.putExtra("INTENT_TITLE", "会员特权");
                intent.putExtra("INTENT_URL", AutoUrls.H5_GDTQ);
                intent.putExtra("INTENT_SHOW_TV_BACK", true);
                startActivity(intent);
            }
        });
    }

    /**
     * 会员类型列表
     */
    private void member_type_list() {
        Log.e("userid===", "===" + LibraryHelper.userManager().getAutoUserID());
        // Non-members get the full type list; this request sends no user or car ID.
        MembersManageLogic.member_type_list(mContext, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                dismissPd();

                APIM_Membertypes apim_membertypes = (APIM_Membertypes) result;

                rankAdapter.setData(apim_membertypes.getMemberTypeList());
            }

            @Override
            public void onFailed() {
                // On failure only a toast is shown and the list stays as it was; onFinish still
                // dismisses the progress dialog.
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                // Dismissing here as well covers the failure path, where onSucceed never runs.
                dismissPd();
            }
        });
    }

    /**
     * 会员升级类型
     */
    private void member_type_upgrade_list() {
        Log.e("userid===111", car.getCarID() + "===" + LibraryHelper.userManager().getAutoUserID());
        // Members get the upgrade list for this user and this car, so the result depends on both
        // IDs.
        MembersManageLogic.member_type_upgrade_list(mContext, LibraryHelper.userManager().getAutoUserID(), car.getCarID(), new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                dismissPd();

                APIM_Membertypes apim_membertypes = (APIM_Membertypes) result;

                rankAdapter.setData(apim_membertypes.getMemberTypeList());

                Log.e("result===111", "===" + apim_membertypes.getMemberTypeList());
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


    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // A null intent or blank action is ignored, so only the two success actions are ever
        // compared.
        if (intent == null || StringUtils.isBlank(intent.getAction()))
            return;

        if ("BROADCAST_MEMBER_OPEN_SUCCESS".equals(intent.getAction()) || "BROADCAST_MEMBER_UPGRADE_SUCCESS".equals(intent.getAction())) { // 会员开通或升级成功
            // Closing after a successful open or upgrade avoids leaving a list that was built for
            // the old membership state.
            finish();
        }
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }
}
