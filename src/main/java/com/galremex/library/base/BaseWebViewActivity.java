/*
 * Shows either a web page or an HTML snippet under a colored title bar, driven by intent extras.
 * init reads the URL, the snippet, the back-label flag and the header color. If no network is
 * reported it stops after coloring the header. Otherwise it fills in the title and picks one of
 * two views: a JavaScript-enabled web view loading the URL when the snippet is blank, or a text
 * view rendering the snippet with Html.fromHtml. Tapping the back row finishes the activity.
 */
package com.galremex.library.base;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galremex.auto.R;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.util.Util;
import com.galremex.library.view.ProgressWebView;

public class BaseWebViewActivity extends BaseActivity {
    public static final String INTENT_TITLE = "INTENT_TITLE";
    public static final String INTENT_URL = "INTENT_URL";
    public static final String INTENT_CONTENT_H5 = "INTENT_CONTENT_H5";
    public static final String INTENT_SHOW_TV_BACK = "INTENT_SHOW_TV_BACK";
    public static final String INTENT_BGCOLOR = "INTENT_BGCOLOR";
    private String url;
    private String contentH5;
    private boolean showTvBack;
    private String titlename;
    private int bgColor;
    @BindView(com.galremex.park.R.mipmap.drive_menu_park_unselect) ProgressWebView webView;
    @BindView(com.galremex.park.R.mipmap.auto_menu_shop_unselect) TextView lhTvTitle;
    @BindView(R.mipmap.auto_msg_activity) LinearLayout llBack;
    @BindView(R.mipmap.auto_menu_rights_unselect) RelativeLayout layoutHead;
    @BindView(com.galremex.park.R.mipmap.drive_icon_same) TextView tvLeft;
    @BindView(com.galremex.park.R.mipmap.drive_icon_overdue) TextView tvH5;

    @Override
    public void setContentView() {
        setContentView(com.galremex.library.R.layout.library_activity_clause_tactics);
    }

    @Override
    public void init() {
        url = getIntent().getStringExtra(INTENT_URL);              // URL
        contentH5 = getIntent().getStringExtra(INTENT_CONTENT_H5);  // H5文本内容, 如果为空，则显示链接网页
        showTvBack = getIntent().getBooleanExtra(INTENT_SHOW_TV_BACK, false);  // 左上角是否显示“返回”
        // When no INTENT_BGCOLOR extra is sent, the header uses the library's orange theme color.
        bgColor = getIntent().getIntExtra(INTENT_BGCOLOR, ColorUtil.getColor(mContext, com.galremex.library.R.color.library_theme_orange)); // 背景颜色

        layoutHead.setBackgroundColor(bgColor);

        // With no network, only the header color has been applied; the title, back row and content
        // are left as laid out, and this also skips the snippet path, which needs no network.
        if (!Util.isNetworkAvailable(mContext)) {
            ToastUtil.showNetErrorMessage(mContext);
            return;
        }

        titlename = getIntent().getStringExtra(INTENT_TITLE)==null?"":getIntent().getStringExtra(INTENT_TITLE);

        llBack.setVisibility(View.VISIBLE);

        lhTvTitle.setText(titlename);
        if (showTvBack) {
            tvLeft.setVisibility(View.VISIBLE);
        }


        // A blank snippet means the URL page is loaded; otherwise the snippet is shown and url is
        // not used.
        if(StringUtils.isBlank(contentH5)) {
            tvH5.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);

            // JavaScript is on and the app cache is off for the page loaded below.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAppCacheEnabled(false);

            webView.loadUrl(url);
        } else {
            tvH5.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);

            //setText只显示文本，fromHtml可以显示带有各种标签的文本
            tvH5.setText(Html.fromHtml(contentH5));
        }
    }

    @OnClick(R.mipmap.auto_msg_activity)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields from the window's views once super.onCreate has returned; the
        // required lookups need the layout in place by then.
        ButterKnife.bind(this);
    }
}
