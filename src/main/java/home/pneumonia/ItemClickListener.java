/*
 * Forwards a row tap, with the row's position, to the adapter's ItemActionListener. The position
 * is the one captured when this listener was built, not read from the holder at click time.
 */
package home.pneumonia;

import android.view.View;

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

    @Override
    public void onClick(View v) {
        MainListAdapter.getListener(adapter).onItemClick(v, position);
    }
}
