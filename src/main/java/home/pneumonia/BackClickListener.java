/*
 * Forwards taps on the fragment's title icon to PneumoniaFragment.onBackClicked, which moves the
 * web view back one page when it can.
 */
package home.pneumonia;

import android.view.View;

public class BackClickListener implements View.OnClickListener{
    public final PneumoniaFragment fragment;

    public BackClickListener(PneumoniaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PneumoniaFragment.onBackClicked(this.fragment);
    }
}
