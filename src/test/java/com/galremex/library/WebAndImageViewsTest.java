/*
 * Covers the remaining branches of the library's web and image screens: HTML text shown in a text
 * view instead of a page, no network when the web screen opens, a picture opened by URL in the
 * image viewer, and the photo browser opened from picked items. Each test builds the intent its
 * caller sends, starts the screen through JobTestBase.start, and checks view visibility, the
 * WebView shadow's last loaded URL, toasts, and whether the screen finishes.
 */
package com.galremex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galremex.library.base.BaseImageActivity;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.park.JobTestBase;
import com.galremex.park.R;
import com.galremex.park.util.imagePicker.ImageBrowserActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The web page screen's text and offline branches, the library's image viewer and the photo browser. */
public class WebAndImageViewsTest extends JobTestBase {

    @Test
    public void agreementTextIsShownAsTextNotLoaded() {
        // as H5Activity opens a service agreement
        Intent in = new Intent().putExtra("INTENT_TITLE", "服务协议")
                .putExtra("INTENT_CONTENT_H5", "<p>第一条 <b>服务</b></p>").putExtra("INTENT_SHOW_TV_BACK", true);
        BaseWebViewActivity web = start(BaseWebViewActivity.class, in);
        TextView text = web.findViewById(R.id.tv_h5);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("第一条 服务", text.getText().toString().trim());
        WebView page = web.findViewById(R.id.webView);
        assertEquals(View.GONE, page.getVisibility());
        // A null last-loaded URL proves nothing was ever passed to loadUrl.
        assertNull(shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.findViewById(R.id.tv_left).getVisibility());
        assertEquals(0xFFFF9000, ((ColorDrawable) web.findViewById(R.id.layout_head).getBackground()).getColor());
        // The back area must finish the screen on a single tap.
        click(web.findViewById(R.id.ll_back));
        assertTrue(web.isFinishing());
    }

    @Test
    public void offlineTheWebScreenSaysSoAndLoadsNothing() {
        // A null active network makes the screen's connectivity check see no connection. The
        // screen then shows the network error toast, loads nothing, and leaves the title empty
        // even though INTENT_TITLE was given.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent in = new Intent().putExtra("INTENT_TITLE", "关于我们").putExtra("INTENT_URL", "http://example.com/gywm.html");
        BaseWebViewActivity web = start(BaseWebViewActivity.class, in);
        assertEquals("网络异常，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("", ((TextView) web.findViewById(R.id.lh_tv_title)).getText().toString());
    }

    @Test
    public void libraryImageViewerShowsTheAdvertImage() throws Exception {
        // as the library's advert header opens a picture advert
        Intent in = new Intent().putExtra("INTENT_TITLE", "停车优惠")
                .putExtra("INTENT_URL", com.galremex.park.config.Urls.BASIC_IMG_URL + "ad1.png");
        BaseImageActivity viewer = start(BaseImageActivity.class, in);
        assertEquals("停车优惠", ((TextView) viewer.findViewById(R.id.lh_tv_title)).getText().toString());
        SubsamplingScaleImageView image = viewer.findViewById(R.id.iv);
        // The picture is downloaded and decoded off the main thread, so the test waits for
        // hasImage.
        waitFor("the image shown", image::hasImage);
        assertTrue(image.isZoomEnabled());
        click(viewer.findViewById(R.id.ll_back));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void photoBrowserOffersNoDelete() {
        ArrayList<ImageItem> photos = new ArrayList<>();
        // Two items let position 1 name a valid second photo to open at.
        for (String p : new String[]{"/sdcard/a.jpg", "/sdcard/b.jpg"}) {
            ImageItem item = new ImageItem();
            item.path = p;
            photos.add(item);
        }
        Intent in = new Intent().putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, photos)
                .putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 1).putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
        ImageBrowserActivity browser = start(ImageBrowserActivity.class, in);
        assertEquals(View.GONE, browser.findViewById(R.id.btn_del).getVisibility());
    }
}
