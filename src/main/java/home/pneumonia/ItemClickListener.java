package home.pneumonia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import core.app.stats.StatsReporter;
import home.pneumonia.card.HomeCard;

public class ItemClickListener implements View.OnClickListener {
    public final MainListAdapter adapter;
    public final HomeCard card;
    public final ItemViewHolder holder;
    public final int position;

    public ItemClickListener(MainListAdapter adapter, HomeCard card, ItemViewHolder holder, int position) {
        this.adapter = adapter;
        this.card = card;
        this.holder = holder;
        this.position = position;
    }

    /**
     * Reports the tap and hands the row's current position (the bound one if it is unknown) to the host.
     */
    @Override
    public void onClick(View v) {
        ItemActionListener listener = MainListAdapter.getListener(adapter);
        if (listener == null) {
            return;
        }
        StatsReporter.report("home_card", "action=2&card=" + card.code);
        int current = holder.getAdapterPosition();
        listener.onItemClick(v, current == RecyclerView.NO_POSITION ? position : current);
    }
}
