/*
 * Holds the list's header row and finds its speed test and safe check layouts once, at creation,
 * so MainListAdapter.bindHeader only attaches click listeners to them.
 */
package home.pneumonia;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.special.home.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout safeCheckLayout;
    public LinearLayout speedTestLayout;

    public HeaderViewHolder(@NonNull View itemView) {
        super(itemView);

        bindViews(itemView);
    }

    public final void bindViews(View itemView) {
        speedTestLayout = itemView.findViewById(R.id.layout_main_list_speed_test);
        safeCheckLayout = itemView.findViewById(R.id.layout_main_list_safe_check);
    }
}
