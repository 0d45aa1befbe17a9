/*
 * Shows a thin horizontal progress bar across the top of a WebView while a page loads. The
 * constructor adds the bar as a child and installs the inner chrome client, which updates the bar
 * on each progress report. Scroll callbacks move the bar by the scroll offset so it stays at the
 * visible top.
 */
package com.galremex.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class ProgressWebView extends WebView {

    private ProgressBar progressbar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        progressbar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        // Full width, 5 pixels tall, placed at 0,0 in the WebView's absolute layout.
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT,5, 0, 0));
        addView(progressbar);
        setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        LayoutParams lp = (LayoutParams) progressbar.getLayoutParams();
        // Children are laid out in scrolled content coordinates, so the bar is moved to the new
        // scroll origin; for example, scrolling down 300 puts it at y 300.
        lp.x = l;
        lp.y = t;
        progressbar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }


    public class WebChromeClient extends android.webkit.WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress){
            // At 100 the bar is hidden; any lower value makes it visible again and sets its
            // progress.
            if (newProgress == 100) {
                progressbar.setVisibility(GONE);
            }else{
                if (progressbar.getVisibility()==GONE)
                    progressbar.setVisibility(VISIBLE);
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

}
