/*
 * Forwards a tap on the about entry to the adapter's ItemActionListener, which is looked up
 * through MainListAdapter.getListener at click time.
 */
package home.pneumonia;

import android.view.View;

public class AboutClickListener implements View.OnClickListener {
    public final MainListAdapter adapter;

    public AboutClickListener(MainListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MainListAdapter.getListener(adapter).onAboutClick();
    }
}
