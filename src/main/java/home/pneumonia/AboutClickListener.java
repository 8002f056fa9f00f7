package home.pneumonia;

import android.view.View;

public class AboutClickListener implements View.OnClickListener {
    public final MainListAdapter adapter;

    public AboutClickListener(MainListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ItemActionListener listener = MainListAdapter.getListener(adapter);
        if (listener != null) {
            listener.onAboutClick();
        }
    }
}
