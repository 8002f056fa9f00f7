/*
 * Turns a list of HomeCard objects into RecyclerView rows of three kinds: a header, regular card
 * rows, and a footer with feedback and about buttons. Each card's getViewType picks the layout in
 * onCreateViewHolder, and onBindViewHolder dispatches on the holder's class to fill it. The click
 * listeners receive the adapter itself and reach the activity and callback through the static
 * getters at the end. setItems only replaces the list reference, leaving change notification to
 * the caller.
 */
package home.pneumonia;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.special.home.R;

import home.pneumonia.card.HomeCard;

import java.util.List;

public class MainListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public List<HomeCard> items;
    public ItemActionListener listener;

    public MainListAdapter(Activity activity, List<HomeCard> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeCard data = null;

        // With a non-empty list the position indexes it directly. A null card returns early
        // without touching the holder.
        if (items != null && !items.isEmpty()) {
            data = items.get(position);
        }

        if (data == null) {
            return;
        }

        if (holder instanceof ItemViewHolder) {
            bindItem(position, (ItemViewHolder) holder, data);
        } else if (holder instanceof FootViewHolder) {
            bindFoot((FootViewHolder) holder);
        } else if (holder instanceof HeaderViewHolder) {
            bindHeader((HeaderViewHolder) holder, data);
        }
    }

    @Override
    public int getItemViewType(int position) {

        if (items != null && !items.isEmpty()) {
            // Each card decides its own layout. With no items, the superclass default of 0 falls
            // through to the regular-item branch of onCreateViewHolder.
            return items.get(position).getViewType();
        }

        return super.getItemViewType(position);
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        View itemView = null;

        // 2: footer, 3: header, anything else: regular item
        if (viewType == 2) {
            itemView = LayoutInflater.from(activity).inflate(R.layout.layout_main_list_foot, parent, false);
            viewHolder = new FootViewHolder(itemView);
        } else if (viewType == 3) {
            itemView = LayoutInflater.from(activity).inflate(R.layout.layout_main_list_header, parent, false);
            viewHolder = new HeaderViewHolder(itemView);
        } else {
            itemView = LayoutInflater.from(activity).inflate(R.layout.layout_main_list_item, parent, false);
            viewHolder = new ItemViewHolder(itemView);
        }

        return viewHolder;
    }

    public final void bindItem(final int position, ItemViewHolder holder, final HomeCard data) {

        // prepare is called first on every bind, before any of the card's getters below are read.
        data.prepare();
        setItemBackground(holder.rootLayout, data, position);
        int iconResId = data.getIconRes();
        // A zero resource or an empty string skips the update, here and for the title, description
        // and button text below. The holder may be recycled from another card, so it then keeps
        // that card's value.
        if (iconResId != 0) {
            Drawable icon = ContextCompat.getDrawable(activity, iconResId);
            holder.icon.setImageDrawable(icon);
        }
        String title = data.getTitle();

        if (!TextUtils.isEmpty(title)) {
            holder.titleView.setText(title);
        }

        int titleColorRes = data.getTitleColorRes();

        if (titleColorRes != 0) {
            holder.titleView.setTextColor(ResourcesCompat.getColor(activity.getResources(), titleColorRes, null));
        }

        String desc = data.getDesc();

        if (!TextUtils.isEmpty(desc)) {
            holder.descView.setText(desc);
        }

        boolean isDescRed = data.isDescRed();

        // Both branches set a colour, so a recycled row never keeps red text from an earlier card.
        if (isDescRed) {
            holder.descView.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.main_result_text_sub_color_red, null));
        } else {
            holder.descView.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.main_result_text_sub_color, null));
        }

        // The icon tint follows the same red flag, using getSubTextColor's fixed colours. SRC_ATOP
        // paints the colour over the icon's opaque pixels, keeping its shape.
        int color = getSubTextColor(isDescRed);
        holder.icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        String buttonText = data.getButtonText();

        if (!TextUtils.isEmpty(buttonText)) {
            holder.actionButton.setText(buttonText);
        }

        boolean arrowVisible = data.isArrowShown();

        holder.setArrowVisible(arrowVisible);

        boolean lockVisible = data.isTitleLocked();

        holder.setTitleLock(lockVisible);

        int buttonBackgroundRes = data.getButtonBackgroundRes();

        if (buttonBackgroundRes != 0) {
            holder.actionButton.setBackground(ResourcesCompat.getDrawable(activity.getResources(), buttonBackgroundRes, null));
        }

        // The button is made non-clickable so taps reach rootLayout, whose listener handles the
        // whole row.
        holder.actionButton.setClickable(false);

        // Each bind creates a new listener holding this card and position, replacing any listener
        // left from the holder's earlier use.
        holder.rootLayout.setOnClickListener(new ItemClickListener(this, data, holder, position));

        // A card is marked shown only on the first bind that finds it unshown; the header does the
        // same in bindHeader.
        if (!data.isShown()) {
            data.markShown();
        }
    }

    public final void bindFoot(FootViewHolder holder) {

        // Footer buttons get new listeners on every bind, each holding only the adapter.
        holder.feedbackButton.setOnClickListener(new FeedbackClickListener(this));
        holder.aboutButton.setOnClickListener(new AboutClickListener(this));
    }

    public final void bindHeader(HeaderViewHolder holder, HomeCard data) {
        holder.speedTestLayout.setOnClickListener(new SpeedTestClickListener(this));
        holder.safeCheckLayout.setOnClickListener(new SafeCheckClickListener(this));

        if (!data.isShown()) {
            data.markShown();
        }
    }

    public final void setItemBackground(RelativeLayout rootLayout, HomeCard data, int position) {

        // Type 4, and any other value not tested below, sets no background, so a recycled row
        // keeps the background it already had.
        int type = data.getBackgroundType();

        // 1: top, 3: bottom, 2: middle
        if (type == 1) {
            rootLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_main_list_item_top));
        } else if (type == 3) {
            rootLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_main_list_item_bottom));
        } else if (type == 2) {
            rootLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_main_list_item_center));
        }
    }

    /**
     * These are the alpha, red, green and blue parts passed to Color.argb. Alpha 255 makes both
     * colours fully opaque.
     */
    public static final int normalArgb[] = {255, 53, 71, 107};
    public static final int redArgb[] = {255, 236, 98, 102};

    public final int getSubTextColor(boolean isDescRed) {

        int color = 0;

        if (isDescRed) {
            color = Color.argb(redArgb[0], redArgb[1], redArgb[2], redArgb[3]);
        } else {
            color = Color.argb(normalArgb[0], normalArgb[1], normalArgb[2], normalArgb[3]);
        }

        return color;
    }

    public void setItems(List<HomeCard> items) {
        this.items = items;
    }

    /**
     * These static accessors let the separate click listener classes read the adapter's activity
     * and callback.
     */
    public static Activity getActivity(MainListAdapter adapter) {
        return adapter.activity;
    }

    public static ItemActionListener getListener(MainListAdapter adapter) {
        return adapter.listener;
    }
}
