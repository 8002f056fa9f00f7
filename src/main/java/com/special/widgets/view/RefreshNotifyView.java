/*
 * A vertical, centred error view built in code from an image, a text and a refresh button with a
 * fixed label, added in that order. The setters pass straight through to those children, and
 * setOnRefreshClick turns the button's clicks into calls on a one-method listener, so callers
 * never handle the View.
 */
package com.special.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.home.R;

/**
 * Error view: an image, a text and a refresh button.
 */
public class RefreshNotifyView extends LinearLayout {

    public ImageView imageView;
    public TextView textView;
    public Button refreshButton;

    public RefreshNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        textView = new TextView(context);
        refreshButton = new Button(context);
        refreshButton.setText(R.string.page_refresh_btn);
        addView(imageView);
        addView(textView);
        addView(refreshButton);
    }

    public void setRefreshImage(int res) {
        imageView.setImageResource(res);
    }

    public void setRefreshText(int res) {
        textView.setText(res);
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshButton.setEnabled(enabled);
    }

    /**
     * Each call replaces the button's earlier click listener; the listener is looked up only when
     * a click happens.
     */
    public void setOnRefreshClick(OnRefreshClickListener listener) {
        refreshButton.setOnClickListener(v -> listener.onClick());
    }

    public interface OnRefreshClickListener {
        void onClick();
    }
}
