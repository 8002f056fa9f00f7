/*
 * Mirrors the web view's load progress in the fragment's horizontal progress bar.
 */
package home.pneumonia;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressChromeClient extends WebChromeClient {
    public final PneumoniaFragment fragment;

    public ProgressChromeClient(PneumoniaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Values outside 0 to 100, or a missing bar, are ignored. Below 100 the bar is shown and
        // set, so 40 shows it at 40. At 100 it is hidden until the next load reports progress.
        if (PneumoniaFragment.getProgressBar(this.fragment) != null && newProgress >= 0 && newProgress <= 100) {
            if (newProgress != 100) {
                PneumoniaFragment.getProgressBar(this.fragment).setVisibility(View.VISIBLE);
                PneumoniaFragment.getProgressBar(this.fragment).setProgress(newProgress);
            } else {
                PneumoniaFragment.getProgressBar(this.fragment).setVisibility(View.GONE);
            }
        }
    }
}
