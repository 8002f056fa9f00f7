/*
 * Shows the detection history as a RecyclerView list, one row per DetectHistoryItem, using the
 * context, inflater and editMode it gets from StatusAdapter. setData replaces the whole list and
 * redraws every row. Each row's delete view carries its item as a tag and hands clicks to the
 * shared HistoryItemListener. Rows bound before setItemListener is called keep a null click
 * listener until they are bound again.
 */
package core.module.detect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.special.accountdetect.R;

import java.util.List;

import core.app.accountdetect.adapter.StatusAdapter;
import core.module.detect.HistoryItemListener;
import core.module.detect.bean.DetectHistoryItem;

/**
 * History rows: account, breach count, leaked data, auto-detect mark; delete in edit mode.
 */
public class DetectHistoryAdapter extends StatusAdapter<DetectHistoryAdapter.Holder> {

    /**
     * Replaced as a whole by setData and held as given, so the caller's later changes show up at
     * the next notify.
     */
    public List<DetectHistoryItem> items;
    public HistoryItemListener itemListener;

    public DetectHistoryAdapter(Context context, List<DetectHistoryItem> items, int from) {
        super(context);
        this.items = items;
    }

    public void setItemListener(HistoryItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setData(List<DetectHistoryItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.detect_item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DetectHistoryItem item = items.get(position);
        holder.account.setText(item.account);
        // A count above zero shows the number of breaches. Zero, which is also what an account
        // with no stored answer gets, shows the safe text.
        holder.count.setText(item.count > 0 ? context.getString(R.string.detect_history_count, item.count)
                : context.getString(R.string.detect_history_safe));
        holder.data.setText(context.getString(R.string.detect_history_data, item.data));
        // An empty label string hides the leaked-data line. That happens when the breaches list no
        // data or the account has no stored answer.
        holder.data.setVisibility(item.data.isEmpty() ? View.GONE : View.VISIBLE);
        holder.auto.setVisibility(item.isOnAutoDetect ? View.VISIBLE : View.GONE);
        holder.delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // One listener serves every row, so the tag is how it learns which item's delete was
        // tapped.
        holder.delete.setTag(item);
        holder.delete.setOnClickListener(itemListener);
    }

    public static class Holder extends RecyclerView.ViewHolder {

        public final TextView account;
        public final TextView count;
        public final TextView data;
        public final TextView auto;
        public final TextView delete;

        public Holder(View view) {
            super(view);
            account = view.findViewById(R.id.detect_history_account);
            count = view.findViewById(R.id.detect_history_count);
            data = view.findViewById(R.id.detect_history_data);
            auto = view.findViewById(R.id.detect_history_auto);
            delete = view.findViewById(R.id.detect_history_delete);
        }
    }
}
