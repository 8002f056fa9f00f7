/*
 * Keeps navigation inside the fragment's web view and reports failures back to the fragment. Every
 * link loads in the same view, and certificate errors cancel the request. Load errors, and pages
 * that finish while the device is offline, switch the fragment to its error view. When a page
 * finishes online, the title back icon is hidden on the landing page and shown on any other page.
 */
package home.pneumonia;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.special.base.application.BaseApplication;

import lib.app.network.NetworkUtils;
import common.util.StringUtils;

public class PageWebViewClient extends WebViewClient {
    public final PneumoniaFragment fragment;
    private static final String PAGE_URL = "https://m.company.example/activity/2021-fyzc-2/";

    public PageWebViewClient(PneumoniaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading keeps navigation inside this WebView instead of handing the
        // link to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (handler != null) {
            handler.cancel();
        }

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        PneumoniaFragment.showNetError(this.fragment);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The connectivity check runs before the icon logic, so an offline finish only shows the
        // error view.
        if (!NetworkUtils.isConnected(BaseApplication.getAppContext())) {
            PneumoniaFragment.showNetError(this.fragment);
            return;
        }
        if (!StringUtils.isEmpty(url)) {
            // This is an exact string match, so the landing page with any extra query or fragment
            // counts as another page and shows the icon.
            if (url.equals(PAGE_URL)) {
                PneumoniaFragment.getTitleIcon(this.fragment).setVisibility(View.GONE);
                return;
            }
            PneumoniaFragment.getTitleIcon(this.fragment).setVisibility(View.VISIBLE);
            return;
        }
        PneumoniaFragment.getTitleIcon(this.fragment).setVisibility(View.VISIBLE);
    }
}
