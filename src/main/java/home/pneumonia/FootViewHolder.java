/*
 * Holds the list's footer row and looks up its feedback and about buttons once, when the holder is
 * created, so binding only has to attach listeners.
 */
package home.pneumonia;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.special.home.R;

public class FootViewHolder extends RecyclerView.ViewHolder {

    public Button feedbackButton;
    public Button aboutButton;

    public FootViewHolder(@NonNull View itemView) {
        super(itemView);

        bindViews(itemView);
    }

    /**
     * Both ids must exist in the footer layout, since MainListAdapter.bindFoot uses these fields
     * directly.
     */
    public final void bindViews(View view) {

        feedbackButton = view.findViewById(R.id.btn_main_list_feedback);
        aboutButton = view.findViewById(R.id.btn_main_list_about);
    }
}
