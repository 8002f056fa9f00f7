package core.app.accountdetect.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the lists a StatusRecyclerView shows; a change of edit mode redraws the rows.
 */
public abstract class StatusAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public final Context context;
    public final LayoutInflater inflater;
    public boolean editMode;

    public StatusAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setEditMode(boolean editMode) {
        if (this.editMode != editMode) {
            this.editMode = editMode;
            notifyDataSetChanged();
        }
    }
}
