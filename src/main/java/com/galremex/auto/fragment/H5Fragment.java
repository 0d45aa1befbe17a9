/*
 * Shows a web page given by the URL argument, with a title bar shown only when the title argument
 * is not blank. The arguments are read in onActivityCreated after the views are bound. The web
 * view is then set up with JavaScript on, caching off and history cleared before the URL is
 * loaded.
 */
package com.galremex.auto.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.library.base.BaseFragment;
import com.galremex.library.util.StringUtils;
import com.galremex.library.view.ProgressDWebView;

/**
 * Fragment-H5
 */
public class H5Fragment extends BaseFragment {
    /**
     * Argument keys; a caller puts the URL and title under these names in the fragment's arguments
     * bundle.
     */
    public static final String INTENT_URL = "INTENT_URL";
    public static final String INTENT_TITLE = "INTENT_TITLE";
    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.layout_head)
    RelativeLayout layoutHead;
    @BindView(R2.id.webView)
    ProgressDWebView webView;
    private String url;
    private String title;

    Unbinder unbinder;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.aiuto_activity_order_detail_h5, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs arguments to have been set before the fragment is attached; the URL and title are
        // both read from them.
        Bundle bundle = getArguments();
        url = bundle.getString(INTENT_URL);
        title = bundle.getString(INTENT_TITLE);

        if (!StringUtils.isBlank(title)) {
            layoutHead.setVisibility(View.VISIBLE);
            lhTvTitle.setText(title);
        } else {
            layoutHead.setVisibility(View.GONE);
        }
        initWebView();
    }

    private void initWebView() {
        // Hands a JsApi instance to the web view; the class declares no members.
        webView.setJavascriptInterface(new JsApi());
        WebSettings webSettings = webView.getSettings();
        //开启JavaScript交互
        webSettings.setJavaScriptEnabled(true);
        // Clearing the cache and using LOAD_NO_CACHE makes each load fetch the page from the
        // network rather than the cache.
        webView.clearCache(true);

        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Clears history before loading, so back navigation starts from this URL.
        webView.clearHistory();

        webView.loadUrl(url);
    }

    class JsApi{

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views once this fragment's view is gone.
        unbinder.unbind();
    }

}
