/*
 * Callbacks MainListAdapter stores through setListener, for row, feedback and about taps.
 */
package home.pneumonia;

import android.view.View;

public interface ItemActionListener {

    void onItemClick(View view, int position);

    void onFeedbackClick();

    void onAboutClick();
}
