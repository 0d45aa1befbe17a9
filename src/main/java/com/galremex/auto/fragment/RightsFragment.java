/*
 * Shows a pull-to-refresh list of rights types and, for a logged-in user whose stored profile has
 * IsMember 0, a banner that opens the membership screen. Views are bound in onCreateView.
 * onActivityCreated then builds an empty adapter, registers two broadcast actions and attaches the
 * listeners. Loading is chained: user_money_info fetches and saves the account profile, rebuilds
 * the adapter with the privilege flag, and only then calls rights_more_list to fill the rows. A
 * load starts from a pull-to-refresh, from a purchase-success broadcast, or from onHiddenChanged
 * when the fragment becomes visible with a stored user ID and an empty list.
 */
package com.galremex.auto.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.trinea.android.common.util.ListUtils;

import com.galremex.auto.R;
import com.galremex.auto.activity.home.MemberNotMemberActivity;
import com.galremex.auto.adapter.home.RightsTypeAdapter;
import com.galremex.auto.dao.AccountManageLogic;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_RightsType;
import com.galremex.auto.model.apimodel.APIM_RightsTypeList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseFragment;
import com.galremex.library.model.apimodel.APIM_UserInfo;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 权益
 */
public class RightsFragment extends BaseFragment {

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.ll_add_member)
    LinearLayout llAddMember;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    Unbinder unbinder;

    private RightsTypeAdapter rightsTypeAdapter;
    /**
     * Shared with the adapter. rights_more_list replaces this reference with the server list, and
     * onHiddenChanged reads an empty list as nothing loaded yet.
     */
    private List<M_RightsType> rightsTypeList = new ArrayList<>();

    /**
     * Set only in user_money_info, from IsPrivilege == 1, and passed to each adapter built after
     * that. It stays false until the first profile load succeeds.
     */
    private boolean isMember;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.auto_fragment_rights, null);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because init uses the bound view fields, which exist only after onCreateView.
        init();
    }

    private void init() {
        // The order matters: initData creates rightsTypeAdapter, which initListener dereferences.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        // Starts with the empty shared list, so no rows show until rights_more_list delivers data.
        rightsTypeAdapter = new RightsTypeAdapter(mContext, rightsTypeList, false, "");
        listView.setAdapter(rightsTypeAdapter);
        // These are the two actions that handleReceiver dispatches on.
        registerReceiver(new String[]{"BROADCAST_ADD_MEMBER", "BROADCAST_BUY_RIGHTS_SUCCESS"});
    }

    private void initView() {
        llBack.setVisibility(View.GONE);
        lhTvTitle.setText("全部权益");
        swipeRefreshLayout.setColorSchemeResources(R.color.auto_theme_orange);
        // The banner changes only when a user ID is stored; otherwise the layout's own visibility
        // stays. IsMember 0 shows the banner and any other value hides it.
        if (!StringUtils.isBlank(LibraryHelper.userManager().getAutoUserID())){
            if (LibraryHelper.userManager().getAutoUserInfo().getIsMember() == 0) {
                llAddMember.setVisibility(View.VISIBLE);
            } else {
                llAddMember.setVisibility(View.GONE);
            }
        }
    }

    private void initListener() {
        rightsTypeAdapter.setOnArrowClick(new RightsTypeAdapter.OnArrowClick() {
            @Override
            public void onArrowClick(M_RightsType rightsType, int position) {
                // Flips the clicked row's expand flag, then builds a new adapter that also gets
                // the clicked position.
                rightsTypeList.get(position).setExpand(!rightsType.isExpand());
                rightsTypeAdapter = new RightsTypeAdapter(mContext, rightsTypeList, position, isMember, "");
                listView.setAdapter(rightsTypeAdapter);
                // The arrow callback belonged to the adapter just replaced, so it must be set
                // again on the new one. This also re-sets the refresh listener.
                initListener();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once, and the non-cancelable progress dialog
                // shown in onStart marks the load instead.
                swipeRefreshLayout.setRefreshing(false);
                user_money_info();
            }
        });
    }


    /**
     * 接口:个人账户信息
     */
    private void user_money_info() {
        AccountManageLogic.user_money_info(mContext, LibraryHelper.userManager().getAutoUserID(), new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object object) {
                APIM_UserInfo result = (APIM_UserInfo) object;
                if (result.getStatus() == 1) {
                    // Saved before the view check, so the profile is kept even if the view was
                    // destroyed while the request ran.
                    LibraryHelper.userManager().saveAutoUserInfo(result.getAutoUserInfo());
                    // unbind nulls listView in onDestroyView, so this stops UI work on a destroyed
                    // view.
                    if (listView == null)
                        return;

                    if (!StringUtils.isBlank(LibraryHelper.userManager().getAutoUserID())) {
                        if (LibraryHelper.userManager().getAutoUserInfo().getIsMember() == 0) {
                            llAddMember.setVisibility(View.VISIBLE);
                        } else {
                            llAddMember.setVisibility(View.GONE);
                        }
                    }

                    // The list's flag comes from IsPrivilege, while the banner follows IsMember.
                    // For example, IsMember 1 with IsPrivilege 0 hides the banner but builds the
                    // adapter with false.
                    isMember = LibraryHelper.userManager().getAutoUserInfo().getIsPrivilege() == 1;
                    rightsTypeAdapter = new RightsTypeAdapter(mContext, rightsTypeList, isMember, "");
                    listView.setAdapter(rightsTypeAdapter);
                    // The new adapter needs its arrow callback attached again.
                    initListener();
                    // Requested only after a profile reply with status 1. A non-1 status or a
                    // failed request leaves the current rows in place.
                    rights_more_list();
                } else {
                    ToastUtil.showMessage(mContext, result.getInfo());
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

    /**
     * 接口:详情列表
     */
    private void rights_more_list() {
        MembersManageLogic.rights_more_list(mContext, "", new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object object) {
                APIM_RightsTypeList result = (APIM_RightsTypeList) object;
                // The field and the adapter change only when the returned list has items, so an
                // empty reply keeps the rows already shown, and onHiddenChanged tries again only
                // while no rights are held.
                List<M_RightsType> list = result.getRightsTypeList();
                if (!ListUtils.isEmpty(list)) {
                    rightsTypeList = list;
                    // Fills the adapter built in user_money_info, so the privilege flag set there
                    // is kept.
                    rightsTypeAdapter.setData(rightsTypeList);
                }
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onFinish() {
                dismissPd();
                // The null check is needed because onFinish can arrive after unbind has cleared
                // the field.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()){
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // For example, the first show after login finds the list empty and loads the profile and
        // then the list. Later shows that already have rows do nothing.
        if (!hidden && !StringUtils.isBlank(LibraryHelper.userManager().getAutoUserID()) && ListUtils.isEmpty(rightsTypeList)) {
            user_money_info();
        }
    }

    @OnClick(R.id.ll_add_member)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_add_member) {
            startActivity(new Intent(mContext, MemberNotMemberActivity.class));
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if (intent != null && !StringUtils.isBlank(intent.getAction())) {
            // An add-member request opens the membership screen. A purchase success reloads the
            // profile, which then reloads the list.
            if ("BROADCAST_ADD_MEMBER".equals(intent.getAction())) {
                startActivity(new Intent(mContext, MemberNotMemberActivity.class));
            } else if ("BROADCAST_BUY_RIGHTS_SUCCESS".equals(intent.getAction())) {
                user_money_info();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, and the callbacks' null checks skip their UI
        // updates.
        unbinder.unbind();
    }
}
