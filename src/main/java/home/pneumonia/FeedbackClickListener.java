/*
 * Forwards a tap on the feedback entry to the adapter's ItemActionListener, which is looked up
 * through MainListAdapter.getListener at click time.
 */
package home.pneumonia;

import android.view.View;

public class FeedbackClickListener implements View.OnClickListener {
    public final MainListAdapter adapter;

    public FeedbackClickListener(MainListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MainListAdapter.getListener(adapter).onFeedbackClick();
    }
}
