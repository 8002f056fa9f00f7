/*
 * Screen where the user types an account, runs a one-off or scheduled check, and browses the
 * history of past checks and a list of fraud news. onCreate reads the "from" extra and then
 * initViews binds the views, restores saved input and fills both lists. onResume refreshes the
 * history and switches the news adapter to edit mode. Clicks go through onClick to startDetect,
 * which checks the input, disables both buttons, shows a progress dialog and passes the account
 * and one of two AccountCallback objects to a DetectTask. The activity passes itself to its
 * callback, watcher and listener helpers and exposes its views and flags as public fields.
 */
package com.special.accountdetect;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import core.module.detect.BackCallback;
import core.module.detect.DetectAccountCallback;
import core.module.detect.DetectTask;
import core.module.detect.HistoryItemListener;
import core.module.detect.InputTextWatcher;
import core.module.detect.ScheduleAccountCallback;
import core.module.detect.adapter.DetectHistoryAdapter;
import core.module.detect.adapter.NewsAdapter;
import core.module.detect.bean.DetectHistoryItem;
import core.module.detect.data.BackPressHelper;
import core.module.detect.data.DetectDataHelper;
import core.module.detect.manager.AutoDetectManager;
import core.module.detect.widget.LineItemDecoration;
import core.module.report.stat.ReportManager;
import core.module.util.DisplayUtils;
import common.util.StatusBarUtils;
import lib.app.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Timer;

/**
 * 侦测主页
 */
@Route(path = "/accountdetect/DetectMainActivity")
public class DetectMainActivity extends Activity implements View.OnClickListener {

    /**
     * Receives the account string once a DetectTask built by startDetect is given this callback;
     * detectCallback and scheduleCallback are the two implementations used here.
     */
    public static interface AccountCallback {
        void onAccount(String account);
    }

    public static interface ActionCallback {
        void onAction();
    }

    public TextView detectButton;

    public LinearLayout backLayout;
    public LinearLayout historyLayout;
    public RecyclerView historyList;
    public DetectHistoryAdapter historyAdapter;

    public RecyclerView newsList;
    public LinearLayout newsLayout;


    public EditText inputEdit;
    /**
     * Starts true and is set to false by fillSavedInput. The saved text is filled in while the
     * flag is still true, after textWatcher is attached.
     */
    public boolean inputReady = true;

    /**
     * Value of the "from" intent extra, 0 when absent; it is passed to both the history and the
     * news adapters.
     */
    public int fromSource;

    public ProgressDialog progressDialog;


    /**
     * True from onCreate until onDestroy.
     */
    public boolean isActive;

    public TextView lastUpdateText;
    public Button scheduleButton;

    public boolean scheduleRunning = false;

    public Timer timer;

    public TextView editAccountText;


    /**
     * Built when the instance is created, each holding this activity. detectCallback serves the
     * detect button and scheduleCallback serves the schedule button.
     */
    public AccountCallback detectCallback = new DetectAccountCallback(this);

    public AccountCallback scheduleCallback = new ScheduleAccountCallback(this);

    /**
     * Returns true when the label text differs from the "edit" string, which is the case while it
     * shows the "complete" text. Returns false when the view is not bound yet.
     */
    public final boolean isEditLabelDefault() {
        if (editAccountText != null) {
            CharSequence label = editAccountText.getText();
            return label == null || !label.equals(
                    getString(R.string.auto_detect_account_edit_btn));
        }
        return false;
    }


    /**
     * A stored time of 0 means no detection has run yet, so the label is left empty instead of
     * showing a formatted epoch.
     */
    public final String getLastDetectTimeText() {
        long time = AutoDetectManager.getInstance().getLastDetectTime();
        if (time == 0) {
            return "";
        }
        return getString(R.string.auto_detect_account_last_time, formatTime(time));
    }

    public final void readFromIntent() {
        Intent intent = getIntent();
        fromSource = intent.getIntExtra("from", 0);

    }

    public TextWatcher textWatcher = new InputTextWatcher(this);


    /**
     * Must run after setContentView; every findViewById here depends on the inflated layout.
     */
    public final void initViews() {
        inputEdit = findViewById(R.id.edit_input);
        // The watcher is attached before fillSavedInput, so restoring saved text also fires it.
        inputEdit.addTextChangedListener(textWatcher);
        fillSavedInput();

        detectButton = findViewById(R.id.btn_detect);

        historyList = findViewById(R.id.list_detect_history);
        historyLayout = findViewById(R.id.ll_detect_history);

        newsList = findViewById(R.id.list_fraud_news);
        newsLayout = findViewById(R.id.ll_fraud_news);

        containerLayout = findViewById(R.id.ll_container);
        backLayout = findViewById(R.id.back_linearLayout);
        backLayout.setOnClickListener(this);

        lastUpdateText = findViewById(R.id.tv_last_detect_update_time);
        scheduleButton = findViewById(R.id.btn_detect_schedule);
        scheduleButton.setOnClickListener(this);

        editAccountText = findViewById(R.id.tv_edit_auto_detect_account);
        editAccountText.setOnClickListener(this);

        LinearLayoutManager historyManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        historyManager.setSmoothScrollbarEnabled(true);
        historyList.setLayoutManager(historyManager);
        historyList.setHasFixedSize(true);
        historyList.setNestedScrollingEnabled(false);
        historyList.addItemDecoration(new LineItemDecoration(DisplayUtils.dpToPx(this, 20f),
                Color.parseColor("#1A0E0E0E")));
        // Runs after lastUpdateText is bound, because updateHistoryList writes to it without a
        // null check.
        updateHistoryList();


        newsLayout.setVisibility(View.VISIBLE);
        LinearLayoutManager newsManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        newsManager.setSmoothScrollbarEnabled(true);
        newsList.setLayoutManager(newsManager);
        newsList.setHasFixedSize(true);
        newsList.setNestedScrollingEnabled(false);
        newsList.addItemDecoration(new LineItemDecoration(0,
                Color.parseColor("#1A0E0E0E")));
        // Reads fromSource, so readFromIntent must already have run.
        newsList.setAdapter(new NewsAdapter(this, DetectDataHelper.getFraudNews(), fromSource));


        detectButton.setOnClickListener(this);


        applyInputHint();

        onSetupDone();

    }

    public final void onSetupDone() {
    }


    /**
     * Builds the hint as a span of 14 dip over the whole string; the true flag makes the size
     * device-independent rather than raw pixels.
     */
    public final void applyInputHint() {
        SpannableString ss = new SpannableString(getString(R.string.detect_main_input_tip));
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(14, true);
        ss.setSpan(span, 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        inputEdit.setHint(ss);
        inputEdit.setHintTextColor(Color.parseColor("#99FFFFFF"));
    }


    /**
     * Returns early while the list views are unbound. When the helper returns null, nothing on
     * screen changes.
     */
    public final void updateHistoryList() {
        if (historyList == null || historyLayout == null) {
            return;
        }
        List<DetectHistoryItem> beans = DetectDataHelper.getDetectHistory(this);
        if (beans != null) {
            // An empty history hides the whole section; the adapter still receives the empty list.
            int visibility = beans.isEmpty() ? View.GONE : View.VISIBLE;
            // The adapter is created once with its item listener, and later calls only swap in new
            // data.
            if (historyAdapter == null) {
                historyAdapter = new DetectHistoryAdapter(this, beans, fromSource);
                historyAdapter.setItemListener(new HistoryItemListener(this));
            } else {
                historyAdapter.setData(beans);
            }
            historyList.setAdapter(historyAdapter);
            lastUpdateText.setText(getLastDetectTimeText());
            historyLayout.setVisibility(visibility);
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches on view id; the buttons, the back area and the edit label all use this
        // activity as their listener.
        if (v.getId() == R.id.btn_detect) {
            startDetect(detectCallback);
        } else if (v.getId() == R.id.back_linearLayout) {
            BackPressHelper.handleBack(new BackCallback(this));
        } else if (v.getId() == R.id.btn_detect_schedule) {
            scheduleDetect();
        } else if (v.getId() == R.id.tv_edit_auto_detect_account) {
            toggleEditMode();
        }

    }

    public LinearLayout containerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActive = true;

        // Inflates the layout before the status bar call and initViews look up views in it.
        setContentView(R.layout.activity_detect_main);


        StatusBarUtils.setStatusBarColor(this,
                findViewById(R.id.root_view),
                Color.parseColor("#2F6BD6"));


        // Sets fromSource before initViews hands it to the adapters.
        readFromIntent();

        initViews();

        ReportManager.getInstance().report(13, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isActive = false;
        // Closes a still-showing progress dialog as the activity goes away.
        dismissProgress();
    }

    @Override
    public void onResume() {
        super.onResume();


        // Reloads the history each time the screen comes back, so checks saved elsewhere show up.
        updateHistoryList();
        setNewsEditMode(true);
    }


    public final void fillSavedInput() {
        if (inputEdit != null) {
            String savedInput = DetectDataHelper.getSavedInput();
            if (!TextUtils.isEmpty(savedInput)) {
                inputEdit.setText(savedInput);
            }
            // Set to false whether or not saved text existed, but only when the input view is
            // bound.
            inputReady = false;
        }

    }

    /**
     * The dialog is created lazily on first use and reused on later calls.
     */
    public final void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        } else {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在添加...");
            progressDialog.show();
        }
    }

    public final void disableButtons() {
        if (detectButton != null) {
            detectButton.setEnabled(false);
        }
        if (scheduleButton != null) {
            scheduleButton.setEnabled(false);
        }
    }

    public final void enableButtons() {
        if (detectButton != null) {
            detectButton.setEnabled(true);
        }
        if (scheduleButton != null) {
            scheduleButton.setEnabled(true);
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void enterEditMode() {
        if (editAccountText != null) {
            editAccountText.setText(getString(R.string.auto_detect_account_edit_complete));
        }
        if (historyAdapter != null) {
            historyAdapter.setEditMode(true);
        }
    }

    public final void exitEditMode() {
        if (editAccountText != null) {
            editAccountText.setText(getString(R.string.auto_detect_account_edit_btn));
        }
        if (historyAdapter != null) {
            historyAdapter.setEditMode(false);
        }
    }

    /**
     * Example: while the label reads "complete", isEditLabelDefault is true and this exits edit
     * mode; otherwise it enters edit mode.
     */
    public final void toggleEditMode() {
        if (isEditLabelDefault()) {
            exitEditMode();
        } else {
            enterEditMode();
        }
    }

    /**
     * Counts the child views currently attached to the RecyclerView, not the adapter's item count.
     */
    public final int getHistoryCount() {
        if (historyList != null) {
            return historyList.getChildCount();
        }
        return 0;
    }

    public final void scheduleDetect() {
        // With 5 or more history rows the schedule request stops at the toast and no task is
        // started.
        if (getHistoryCount() >= 5) {
            ToastUtils.show(this, "账号监测数量已满");
            return;
        }
        startDetect(scheduleCallback);
    }

    public static String formatTime(long time) {
        // A new formatter on each call avoids sharing a SimpleDateFormat, which is not
        // thread-safe. It uses the default locale and time zone, and the long is formatted as
        // epoch milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(time);
    }


    /**
     * Checks run in order on the trimmed text. For example, "  a b " trims to "a b", is not empty,
     * contains a space and is rejected by the email tip.
     */
    public final void startDetect(final AccountCallback callback) {
        final String account = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(this, getString(R.string.detect_main_input_not_empty_tip));
            return;
        }
        // Only inner spaces can reach this check, because leading and trailing ones were already
        // trimmed.
        if (account.contains(" ")) {
            ToastUtils.show(this, getString(R.string.detect_main_input_email_tip));
            return;
        }
        // Accounts longer than 93 characters are rejected as an unsupported format.
        if (account.length() > 93) {
            ToastUtils.show(this, getString(R.string.detect_main_input_no_support_format));
            return;
        }
        // Both buttons are disabled and the dialog is shown before the task starts, so no second
        // request can begin while one is running.
        disableButtons();
        showProgress();
        new DetectTask(this, callback, account).execute(account);
    }

    public final void setNewsEditMode(boolean editing) {
        if (newsList == null) {
            return;
        }
        // Does nothing unless the news adapter is a NewsAdapter.
        RecyclerView.Adapter adapter = newsList.getAdapter();
        if (!(adapter instanceof NewsAdapter)) {
            return;
        }
        ((NewsAdapter) adapter).setEditMode(editing);
    }


}
