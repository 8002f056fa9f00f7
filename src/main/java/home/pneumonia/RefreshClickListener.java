/*
 * Handles the error view's refresh tap: hides the error view, then asks the fragment to reload,
 * which shows the web view again when an address is set.
 */
package home.pneumonia;

import android.view.View;

import com.special.widgets.view.RefreshNotifyView;

public class RefreshClickListener implements RefreshNotifyView.OnRefreshClickListener {
    public final PneumoniaFragment fragment;

    public RefreshClickListener(PneumoniaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        PneumoniaFragment.getRefreshNotifyView(this.fragment).setVisibility(View.GONE);
        this.fragment.reloadPage();
    }
}
