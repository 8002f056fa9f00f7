/*
 * Holds the views of one regular card row, found once when the holder is created. It offers two
 * toggles the adapter calls on every bind: a lock icon after the title, and a choice between
 * showing the action button or an arrow.
 */
package home.pneumonia;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.special.home.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout rootLayout;
    public ImageView icon;
    public TextView titleView;
    public TextView descView;
    public Button actionButton;
    public ImageView arrowView;

    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    public final void bindViews(View view) {
        rootLayout = view.findViewById(R.id.rl_main_list_item);
        icon = view.findViewById(R.id.iv_main_list_item);
        titleView = view.findViewById(R.id.tv_main_title);
        descView = view.findViewById(R.id.tv_main_desc);
        actionButton = view.findViewById(R.id.btn_main_list_item);
        arrowView = view.findViewById(R.id.img_main_list_item_arrow);
    }

    public void setTitleLock(boolean lock) {

        if (titleView == null) {
            return;
        }

        if (lock) {
            // WithIntrinsicBounds sizes the lock drawable from its own dimensions, and the padding
            // separates it from the title text.
            Drawable lockIcon = ResourcesCompat.getDrawable(titleView.getContext().getResources(), R.drawable.icon_main_list_video_lock, null);
            int padding = titleView.getContext().getResources().getDimensionPixelSize(R.dimen.main_list_video_lock_padding);
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, lockIcon, null);
            titleView.setCompoundDrawablePadding(padding);
        } else {
            // Clearing all four drawables matters because holders are recycled; a row once bound
            // as locked would otherwise keep the icon.
            titleView.setCompoundDrawables(null, null, null, null);
        }
    }


    /**
     * After each call exactly one of the button and the arrow is visible, so a recycled row never
     * shows both.
     */
    public void setArrowVisible(boolean visible) {

        if (visible) {
            actionButton.setVisibility(View.GONE);
            arrowView.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            arrowView.setVisibility(View.GONE);
        }
    }
}
