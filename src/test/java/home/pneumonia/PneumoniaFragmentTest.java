/*
 * Opens HomeActivity in the special_one channel and tests its pneumonia web page. Instead of
 * loading real pages, the test calls the page's WebViewClient callbacks directly and checks the
 * title icon, the error notice and the reload that follow.
 */
package home.pneumonia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.special.application.TestApp;
import com.special.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PneumoniaFragmentTest {

    @Test
    public void loadsTheGuideAndRetriesAfterAnError() {
        TestApp.setMeta("app.channel", "special_one");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PneumoniaFragment page = (PneumoniaFragment) home.pneumoniaFragment;
        WebView web = page.webView;
        String start = "https://m.company.example/activity/2021-fyzc-2/";
        // The shadow WebView records the last URL passed to loadUrl, which here is the guide's
        // start page.
        assertEquals(start, shadowOf(web).getLastLoadedUrl());

        page.webViewClient.onPageFinished(web, start);
        assertEquals(View.GONE, page.titleIcon.getVisibility());
        page.webViewClient.onPageFinished(web, start + "news");
        // The title icon is hidden on the start page and shown on any other page, such as start
        // plus "news".
        assertEquals(View.VISIBLE, page.titleIcon.getVisibility());

        // -2 is WebViewClient.ERROR_HOST_LOOKUP. On this error the web view is swapped for the
        // refresh notice.
        page.webViewClient.onReceivedError(web, -2, null, null);
        assertEquals(View.VISIBLE, page.refreshNotifyView.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        page.refreshNotifyView.refreshButton.performClick();
        assertEquals(View.GONE, page.refreshNotifyView.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        // Tapping refresh restores the web view and calls reload exactly once.
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }
}
