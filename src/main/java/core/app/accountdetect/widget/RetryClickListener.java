/*
 * Forwards a click to the retry callback that StatusRecyclerView.getCallback returns for the given
 * view, and ignores the click when there is none.
 */
package core.app.accountdetect.widget;

import android.view.View;

import com.special.accountdetect.widget.StatusRecyclerView;

public class RetryClickListener implements View.OnClickListener {

    public final StatusRecyclerView view;

    public RetryClickListener(StatusRecyclerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        StatusRecyclerView.RetryCallback callback = StatusRecyclerView.getCallback(view);
        if (callback != null) {
            callback.onRetry();
        }
    }
}
