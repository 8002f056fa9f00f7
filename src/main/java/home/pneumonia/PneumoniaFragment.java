/*
 * Shows a remotely configured web page as one tab of the home screen. onCreateView inflates the
 * layout, wires the web view, progress bar, back icon and error view in initViews, then loads the
 * configured address, or shows the error view when the address is empty. PageWebViewClient and
 * ProgressChromeClient are created with the fragment and call back through the static helpers to
 * show errors, move the progress bar and toggle the back icon. Tapping refresh on the error view
 * hides it and reloads the page; onDestroy detaches and tears down the web view.
 */
package home.pneumonia;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.special.base.application.BaseApplication;
import com.special.home.R;
import com.special.widgets.view.RefreshNotifyView;

import lib.cloud.config.data.RemoteConfig;
import common.util.StatusBarUtils;
import common.util.StringUtils;
import home.tab.HomeTab;

/**
 * The ARouter route annotation registers the fragment under this path, so it can be looked up by
 * path rather than by class.
 */
@Route(path = "/home/PneumoniaFragment")
public class PneumoniaFragment extends Fragment implements HomeTab {
    /**
     * Both clients exist from construction but are attached to the web view only in initViews.
     */
    public WebChromeClient chromeClient = new ProgressChromeClient(this);
    /**
     * Stays null until onCreateView reads the remote setting. reloadPage does nothing while it is
     * empty.
     */
    public String url;
    public WebViewClient webViewClient = new PageWebViewClient(this);

    public RefreshNotifyView refreshNotifyView;
    public View rootView;
    public ImageView titleIcon;
    public ProgressBar progressBar;
    public WebView webView;

    /**
     * These static helpers give the separate listener and client classes access to the fragment's
     * views and actions.
     */
    public static RefreshNotifyView getRefreshNotifyView(PneumoniaFragment fragment) {
        return fragment.refreshNotifyView;
    }

    public static void onBackClicked(PneumoniaFragment fragment) {
        fragment.goBack();
    }

    public static ProgressBar getProgressBar(PneumoniaFragment fragment) {
        return fragment.progressBar;
    }

    public static void showNetError(PneumoniaFragment fragment) {
        fragment.showErrorView();
    }

    public static ImageView getTitleIcon(PneumoniaFragment fragment) {
        return fragment.titleIcon;
    }

    /**
     * Uses rootView, so it must run after the layout is inflated in onCreateView.
     */
    @SuppressLint("JavascriptInterface")
    public final void initViews() {
        this.webView = rootView.findViewById(R.id.web);
        this.refreshNotifyView = rootView.findViewById(R.id.refresh_notify_view);
        this.titleIcon = rootView.findViewById(R.id.iv_titleicon);
        this.progressBar = rootView.findViewById(R.id.progressbar_Horizontal);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, the status bar placeholder gets full width and the real status
            // bar height.
            this.rootView.findViewById(R.id.status_bar).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(getContext())));
        }
        this.refreshNotifyView.setRefreshImage(R.drawable.home_all_net_error_icon);
        this.refreshNotifyView.setRefreshText(R.string.home_net_error_text);
        this.refreshNotifyView.setRefreshEnabled(true);
        // The refresh view is configured here, but its visibility is switched by showErrorView and
        // RefreshClickListener.
        this.refreshNotifyView.setOnRefreshClick(new RefreshClickListener(this));
        this.titleIcon.setOnClickListener(new BackClickListener(this));
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // A wide viewport with overview mode scales pages to fit the screen width.
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.setWebViewClient(this.webViewClient);
        this.webView.setWebChromeClient(this.chromeClient);
        this.webView.getSettings().setAppCacheEnabled(true);
        // LOAD_DEFAULT uses cached content while it is valid and fetches from the network
        // otherwise.
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * At the first page of history this does nothing, so tapping the back icon there has no
     * effect.
     */
    public final void goBack() {
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
        }
    }

    /**
     * This reloads whatever page the web view currently holds, not necessarily url. The url check
     * only blocks reloads when no address was configured.
     */
    public void reloadPage() {
        if (this.webView != null && !StringUtils.isEmpty(this.url)) {
            this.webView.setVisibility(View.VISIBLE);
            this.webView.reload();
        }
    }

    /**
     * Hides the page and shows the refresh prompt. reloadPage makes the web view visible again.
     */
    public final void showErrorView() {
        this.webView.setVisibility(View.GONE);
        this.refreshNotifyView.setVisibility(View.VISIBLE);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.pneumonia_fragment, container, false);
        initViews();
        // The fallback is the same landing address PageWebViewClient compares against, so without
        // a remote value the back icon is hidden once the page finishes.
        this.url = RemoteConfig.getStringValue(9, "cm_covid_guide", "url", "https://m.company.example/activity/2021-fyzc-2/");
        if (!StringUtils.isEmpty(this.url)) {
            this.webView.loadUrl(this.url);
        } else {
            showErrorView();
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        // The web view is detached from its parent before teardown, then loading stops and cache,
        // form data and history are cleared, along with every cookie in the app-wide
        // CookieManager.
        if (this.webView != null) {
            ViewParent parent = this.webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this.webView);
            }
            this.webView.stopLoading();
            this.webView.getSettings().setJavaScriptEnabled(false);
            this.webView.clearCache(true);
            this.webView.clearFormData();
            this.webView.clearHistory();
            this.webView.clearView();
            this.webView.removeAllViews();
            CookieManager.getInstance().removeAllCookie();
            // Pause and destroy are wrapped so a failure there still lets super.onDestroy run.
            // Setting webView to null makes later goBack and reloadPage calls skip it.
            try {
                this.webView.onPause();
                this.webView.destroy();
                this.webView = null;
            } catch (Throwable th) {
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The tab title and icons are resolved through the application context, so they don't depend
     * on the fragment being attached.
     */
    @Override
    public String getTabTitle() {
        return BaseApplication.getAppContext().getString(R.string.pneumonia_tab);
    }

    @Override
    public Drawable getTabIcon() {
        return ResourcesCompat.getDrawable(BaseApplication.getAppContext().getResources(),
                R.drawable.home_tab_pneumonia, BaseApplication.getAppContext().getTheme());
    }

    @Override
    public Drawable getTabSelectedIcon() {
        return ResourcesCompat.getDrawable(BaseApplication.getAppContext().getResources(),
                R.drawable.home_tab_pneumonia_selected, BaseApplication.getAppContext().getTheme());
    }

    @Override
    public int getTabIndex() {
        return 2;
    }

    @Override
    public void onTabSelectedChanged(boolean selected) {

    }

}
