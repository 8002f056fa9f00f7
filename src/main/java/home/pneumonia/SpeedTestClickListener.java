package home.pneumonia;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import lib.app.network.NetworkUtils;
import lib.app.util.ToastUtils;

/**
 * Header "speed test": times a download from the server off the main thread and shows the speed
 * in a popup, which the back key closes first (HomeBackState).
 */
public class SpeedTestClickListener implements View.OnClickListener {
    public static final int TEST_SIZE = 512 * 1024;
    public final MainListAdapter adapter;

    public SpeedTestClickListener(MainListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Activity activity = MainListAdapter.getActivity(adapter);
        ToastUtils.show(activity, activity.getString(R.string.page_speed_testing));
        new AsyncTask<Void, Void, Long>() {
            @Override
            protected Long doInBackground(Void... params) {
                long start = System.nanoTime();
                try {
                    if (NetworkUtils.get("/api/speedtest?size=" + TEST_SIZE) == null) {
                        return -1L;
                    }
                } catch (IOException e) {
                    return -1L;
                }
                long nanos = Math.max(1, System.nanoTime() - start);
                return TEST_SIZE * 1000000000L / nanos;
            }

            @Override
            protected void onPostExecute(Long bytesPerSecond) {
                showResult(bytesPerSecond);
            }
        }.execute();
    }

    /**
     * A negative speed means the download failed.
     */
    public final void showResult(long bytesPerSecond) {
        Activity activity = MainListAdapter.getActivity(adapter);
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        TextView text = new TextView(activity);
        text.setText(bytesPerSecond < 0 ? activity.getString(R.string.page_speed_failed)
                : activity.getString(R.string.page_speed_result, NotifyShowTaskService.formatSize(bytesPerSecond)));
        text.setTextColor(Color.WHITE);
        text.setTextSize(16);
        text.setPadding(48, 32, 48, 32);
        final PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(0xE0333333));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(() -> HomeBackState.setPendingPopup(false));
        text.setOnClickListener(v -> popup.dismiss());
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        HomeBackState.setPendingPopup(true);
        // The main page keeps the popup so handleBackPress can close it.
        ItemActionListener listener = MainListAdapter.getListener(adapter);
        if (listener instanceof lib.app.home.fragment.PneumoniaFragment) {
            ((lib.app.home.fragment.PneumoniaFragment) listener).popup = popup;
        }
    }
}
