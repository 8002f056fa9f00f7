/*
 * Lists fraud-news items and opens a tapped item's url with ACTION_VIEW. The adapter itself is the
 * click listener for every row. Binding stores the current NewsItem as the row's tag, so the click
 * handler reads the item from the tag and not from a position. The source line is shown only in
 * edit mode.
 */
package core.module.detect.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.special.accountdetect.R;

import java.util.List;

import core.app.accountdetect.adapter.StatusAdapter;
import core.module.detect.bean.NewsItem;

/**
 * Fraud-news rows (title, and the source in edit mode); a tap opens the article.
 */
public class NewsAdapter extends StatusAdapter<NewsAdapter.Holder> implements View.OnClickListener {

    public final List<NewsItem> items;

    public NewsAdapter(Context context, List<NewsItem> items, int from) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(inflater.inflate(R.layout.detect_item_news, parent, false));
        // Set once per holder. A recycled row keeps this listener and only its tag changes on each
        // bind.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        NewsItem item = items.get(position);
        holder.title.setText(item.title);
        holder.source.setText(item.source);
        holder.source.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.itemView.setTag(item);
    }

    @Override
    public void onClick(View v) {
        // The tag written in onBindViewHolder tells which article to open.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((NewsItem) v.getTag()).url)));
    }

    public static class Holder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final TextView source;

        public Holder(View view) {
            super(view);
            title = view.findViewById(R.id.detect_news_title);
            source = view.findViewById(R.id.detect_news_source);
        }
    }
}
