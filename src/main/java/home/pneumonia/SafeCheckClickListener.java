/*
 * Opens the account-leak check through the ARouter route "/accountdetect/DetectMainActivity",
 * using the adapter's activity as the context for navigation.
 */
package home.pneumonia;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

public class SafeCheckClickListener implements View.OnClickListener {
    public final MainListAdapter adapter;

    public SafeCheckClickListener(MainListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ARouter.getInstance().build("/accountdetect/DetectMainActivity").navigation(MainListAdapter.getActivity(adapter));
    }
}
