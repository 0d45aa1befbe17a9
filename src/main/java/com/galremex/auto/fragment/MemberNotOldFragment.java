/*
 * Shows a horizontally scrolling strip of rights cards fetched from the server above a comparison
 * web page, with pull-to-refresh and two links. After the activity is created, initData sets the
 * layout manager, an adapter over the empty list, the purchase-success receiver and the first
 * fetch. initView styles the header, initListener hooks adapter and refresh callbacks, and
 * initWebView loads the comparison page. Each successful fetch replaces both the list and the
 * adapter, reattaches the snap helper and calls initListener again, because the callbacks belong
 * to the adapter object.
 */
package com.galremex.auto.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.activity.H5Activity;
import com.galremex.auto.activity.home.MyRightsActivity;
import com.galremex.auto.adapter.home.MemberRightsAdapter;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_Rights;
import com.galremex.auto.model.apimodel.APIM_RightsList;
import com.galremex.auto.util.GallerySnapHelper;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseFragment;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.view.ProgressDWebView;

import java.util.ArrayList;
import java.util.List;

public class MemberNotOldFragment extends BaseFragment {
    @BindView(R2.id.ll_back)
    LinearLayout llBack;
    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.ll_right)
    LinearLayout llRight;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.webView)
    ProgressDWebView webView;
    Unbinder unbinder;
    private LinearLayoutManager mLayoutManager;
    private MemberRightsAdapter memberRightsAdapter;

    /**
     * Starts empty so an adapter can be built before any data arrives; onSucceed replaces this
     * reference with the server's list.
     */
    private List<M_Rights> rightsList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.auto_fragment_member_not, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // destroy has to come before unbind, which sets webView to null.
        webView.destroy();
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * Created anew on each successful fetch and attached to the RecyclerView for snapping.
     */
    private GallerySnapHelper mGallerySnapHelper;

    private void init() {
        initData();
        initView();
        initListener();
        //初始化webview
        initWebView();
    }

    private void initData() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

        recyclerView.setLayoutManager(mLayoutManager);

        // Built over the empty list so initListener in init has an adapter to attach callbacks to;
        // the RecyclerView receives an adapter only in onSucceed.
        memberRightsAdapter = new MemberRightsAdapter(mContext, rightsList);

        // Registers this action with the base fragment, which delivers matching broadcasts to
        // handleReceiver.
        registerReceiver(new String[]{"BROADCAST_BUY_RIGHTS_SUCCESS"});

        rights_member_list();
    }

    private void initView() {
        lhTvTitle.setText("会员中心");
        llBack.setVisibility(View.GONE);

        swipeRefreshLayout.setColorSchemeResources(R.color.auto_theme_orange);
    }

    private void initListener() {
        memberRightsAdapter.setItemExpandClick(new MemberRightsAdapter.ItemExpandClick() {
            @Override
            public void onItemExpandClick(M_Rights rights, int position) {
                // Flips the expanded flag of the item at the clicked position and redraws the
                // whole list; initListener then sets all callbacks again on the current adapter.
                rightsList.get(position).setExpand(!rights.isExpand());
                memberRightsAdapter.notifyDataSetChanged();
                initListener();
            }
        });

        memberRightsAdapter.setItemDetailClick(new MemberRightsAdapter.ItemDetailClick() {
            @Override
            public void onItemDetailClick(M_Rights rights, int position) {

                Intent intent = new Intent(mContext, H5Activity.class);
                // For example, rightsID 7 and user 42 give H5_RIGHTS_DETAIL followed by
                // "?type=1&rightsID=7&userID=42".
                intent.putExtra("INTENT_URL", AutoUrls.H5_RIGHTS_DETAIL+"?type=1&rightsID="+rights.getRightsID()+"&userID="+ LibraryHelper.userManager().getAutoUserID());
                startActivity(intent);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once, so it does not track the request that follows.
                swipeRefreshLayout.setRefreshing(false);
                rights_member_list();

            }
        });

    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//设置webview加载的时候不缓存
        webView.loadUrl(AutoUrls.H5_RIGHTS_COMPARE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    private void rights_member_list() {
        MembersManageLogic.rights_member_list(mContext, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object data) {
                // The response can arrive after onDestroyView has unbound the views, leaving
                // recyclerView null; nothing is updated then.
                if (recyclerView == null)
                    return;
                APIM_RightsList rightsList = (APIM_RightsList) data;
                // The field now holds the server's list, which expand clicks index by adapter
                // position.
                MemberNotOldFragment.this.rightsList = rightsList.getRightsList();
                memberRightsAdapter = new MemberRightsAdapter(mContext, MemberNotOldFragment.this.rightsList);
                recyclerView.setAdapter(memberRightsAdapter);

                mGallerySnapHelper = new GallerySnapHelper();
                // attachToRecyclerView throws if a fling listener is already set, and the previous
                // fetch's snap helper installed one, so it is cleared before a refresh attaches a
                // new helper.
                recyclerView.setOnFlingListener(null);
                mGallerySnapHelper.attachToRecyclerView(recyclerView);
                // The earlier callbacks belong to the replaced adapter, so they are set again on
                // the new one.
                initListener();
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * R ids in a library module are not constants, so the annotation takes R2 ids and the body
     * compares with if/else instead of a switch.
     */
    @OnClick({R2.id.ll_right, R2.id.tv_more})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_right) {
            startActivity(new Intent(mContext, MyRightsActivity.class));
        } else if (id == R.id.tv_more) {
            Intent intent=new Intent(mContext, BaseWebViewActivity.class);
            intent.putExtra("INTENT_TITLE", "了解更多");
            intent.putExtra("INTENT_URL", AutoUrls.H5_LOOK_RIGHTS);
            intent.putExtra("INTENT_SHOW_TV_BACK",true);
            startActivity(intent);
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Null intents and blank actions are ignored before the action is compared.
        if (intent == null || StringUtils.isBlank(intent.getAction()))
            return;
        if (intent.getAction().equals("BROADCAST_BUY_RIGHTS_SUCCESS")){

        }

    }
}
