/*
 * Times one download from the server off the main thread and shows the speed in a centred popup.
 * onClick starts an AsyncTask whose background step returns bytes per second, or -1 on an IO
 * failure. onPostExecute then passes that value to showResult on the main thread. showResult flags
 * a pending popup in HomeBackState and hands the PopupWindow to the main page so the back key can
 * dismiss it. Dismissing the popup clears the flag.
 */
package home.pneumonia;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.special.home.R;

import java.io.IOException;

import app.notifybar.NotifyShowTaskService;
import lib.app.home.back.HomeBackState;
import lib.app.home.fragment.MainFragment;
import lib.app.network.NetworkUtils;

/**
 * Header "speed test": times a download from the server and shows the speed in a popup.
 */
public class SpeedTestClickListener implements View.OnClickListener {
    /**
     * 512 KiB, i.e. 524,288 bytes, which is both the size asked of the server and the size used in
     * the speed formula.
     */
    public static final int TEST_SIZE = 512 * 1024;
    public final MainListAdapter adapter;

    public SpeedTestClickListener(MainListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        new AsyncTask<Void, Void, Long>() {
            @Override
            protected Long doInBackground(Void... params) {
                long start = System.nanoTime();
                try {
                    NetworkUtils.get("/api/speedtest?size=" + TEST_SIZE);
                } catch (IOException e) {
                    return -1L;
                }
                // Bytes per second are size × 10^9 divided by the elapsed nanoseconds, so 524,288
                // bytes in 0.5 s gives 1,048,576 B/s. The max(1, …) avoids dividing by a zero
                // elapsed time. The product, about 5.2 × 10^14, fits easily in a long.
                return TEST_SIZE * 1000000000L / Math.max(1, System.nanoTime() - start);
            }

            @Override
            protected void onPostExecute(Long speed) {
                showResult(speed);
            }
        }.execute();
    }

    /**
     * A negative speed means the download failed.
     */
    public final void showResult(long speed) {
        Activity activity = MainListAdapter.getActivity(adapter);
        TextView text = new TextView(activity);
        text.setText(speed < 0 ? activity.getString(R.string.page_speed_failed)
                : activity.getString(R.string.page_speed_result, NotifyShowTaskService.formatSize(speed)));
        text.setBackgroundColor(Color.WHITE);
        text.setPadding(48, 32, 48, 32);
        PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        // Runs on any dismissal, whether by an outside touch or by the main page's back handling.
        popup.setOnDismissListener(() -> HomeBackState.setPendingPopup(false));
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        HomeBackState.setPendingPopup(true);
        // kept by the main page so the back key (handleBackPress) can close it
        ((MainFragment) MainListAdapter.getListener(adapter)).popup = popup;
    }
}
