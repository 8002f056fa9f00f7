/*
 * Wraps a vertical RecyclerView, a loading bar and a no-network panel, all inflated from one
 * layout, and picks which of them is visible from an integer status code. All three constructors
 * end in initView. initView assigns every child view field, so those fields are null until
 * construction finishes. A tap on the retry text goes to a RetryClickListener built with this
 * view. The callback that getCallback returns is whatever setCallback stored last, and it is null
 * until then.
 */
package com.special.accountdetect.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.special.accountdetect.R;

import core.app.accountdetect.adapter.StatusAdapter;
import core.app.accountdetect.widget.RetryClickListener;

public class StatusRecyclerView extends FrameLayout {

    public RecyclerView recyclerView;
    public LinearLayout loadingBar;
    public LinearLayout noNetworkLayout;
    public TextView progressText;
    public TextView retryButton;
    /**
     * Null until setCallback is called, and getCallback returns it as it is, so code that reads it
     * must handle null.
     */
    public StatusRecyclerView.RetryCallback callback;

    public StatusRecyclerView(@NonNull Context context) {
        // Passes no attributes on, so construction from code still reaches the three-argument
        // constructor and runs initView.
        this(context, null);
    }

    public StatusRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    public static StatusRecyclerView.RetryCallback getCallback(StatusRecyclerView view) {
        return view.callback;
    }

    public final void initView() {
        // attachToRoot true adds the inflated children directly under this FrameLayout, which is
        // why this.findViewById finds them in the lines below.
        LayoutInflater.from(this.getContext()).inflate(R.layout.item_status_recycler_view, this, true);
        this.recyclerView = this.findViewById(R.id.item_recycler);
        // Without a layout manager the RecyclerView lays out no items; the default
        // LinearLayoutManager stacks them vertically.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.recyclerView.setDrawingCacheEnabled(true);
        this.loadingBar = this.findViewById(R.id.bar_loading);
        this.noNetworkLayout = this.findViewById(R.id.ll_no_network);
        this.progressText = this.findViewById(R.id.tv_progress_txt);
        this.retryButton = this.findViewById(R.id.tv_btn);
        this.retryButton.setOnClickListener(new RetryClickListener(this));
    }

    // 1: loading, 2: no network, 3: list shown, 4: list shown while loading
    public final void updateStatus(int status) {
        // Codes outside 1 to 4 change nothing. Only cases 1 and 4 reset progressText, while 2 and
        // 3 leave its last text. For example, 4 keeps the list visible and also shows the bar,
        // whereas 1 hides the list.
        switch(status) {
            case 1:
                this.loadingBar.setVisibility(VISIBLE);
                this.recyclerView.setVisibility(GONE);
                this.noNetworkLayout.setVisibility(GONE);
                this.progressText.setText("正在加载中");
                return;
            case 2:
                this.loadingBar.setVisibility(GONE);
                this.recyclerView.setVisibility(GONE);
                this.noNetworkLayout.setVisibility(VISIBLE);
                return;
            case 3:
                this.loadingBar.setVisibility(GONE);
                this.recyclerView.setVisibility(VISIBLE);
                this.noNetworkLayout.setVisibility(GONE);
                return;
            case 4:
                this.loadingBar.setVisibility(VISIBLE);
                this.recyclerView.setVisibility(VISIBLE);
                this.noNetworkLayout.setVisibility(GONE);
                this.progressText.setText("正在加载中");
            default:
        }
    }

    public View getRecyclerView() {
        return this.recyclerView;
    }

    public void setAdapter(StatusAdapter adapter) {
        this.recyclerView.setAdapter(adapter);
    }

    /**
     * Uses the same codes as updateStatus.
     */
    public void setStatus(int status) {
        this.updateStatus(status);
    }

    public void setCallback(StatusRecyclerView.RetryCallback callback) {
        this.callback = callback;
    }

    public interface RetryCallback {
        void onRetry();
    }
}
