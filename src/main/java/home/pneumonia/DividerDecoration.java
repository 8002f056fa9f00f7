/*
 * Reserves and paints spacing below rows of the home list, choosing the height and paint from each
 * card's background type. getItemOffsets reserves the gap under a row and onDraw fills that same
 * gap, so both index the same items list the adapter shows, by adapter position. Rows ending a
 * group get the taller gap, painted with the transparent paint. Rows inside a group get the thin
 * divider colour. Other types, and the final row, get no gap.
 */
package home.pneumonia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.special.home.R;

import home.pneumonia.card.HomeCard;

import java.util.List;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    public Paint dividerPaint;
    public Paint groupDividerPaint;
    /**
     * Positions reported by the RecyclerView index straight into this list, so it must hold the
     * same cards, in the same order, as the adapter's.
     */
    public List<HomeCard> items;
    public int dividerHeight;
    public int groupDividerHeight;

    public DividerDecoration(Context context, List<HomeCard> items) {
        this.items = items;
        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(R.color.main_list_driver_color));
        groupDividerPaint = new Paint();
        // The group paint is transparent, so a group gap shows whatever lies behind the list.
        groupDividerPaint.setColor(context.getResources().getColor(R.color.transparent));
        dividerHeight = context.getResources().getDimensionPixelOffset(R.dimen.main_list_driver_height);
        groupDividerHeight = context.getResources().getDimensionPixelOffset(R.dimen.main_list_group_driver_height);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);

        // A list with a single card gets no spacing at all.
        if (items.size() == 1) {
            return;
        }

        //最后一个item无需设置间距
        if (itemPosition == items.size() - 1) {
            return;
        }

        // Types other than 1 to 4 leave outRect as the superclass set it, so those rows get no
        // gap.
        int type = items.get(itemPosition).getBackgroundType();

        // 3 and 4 end a group, 1 and 2 are inside one
        if (type == 3 || type == 4) {
            outRect.set(0, 0, 0, groupDividerHeight);
        } else if (type == 1 || type == 2) {
            outRect.set(0, 0, 0, dividerHeight);
        }

    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        int childCount = parent.getChildCount();

        int left;
        int right;
        int top;
        int bottom;

        if (childCount == 0 || items.isEmpty()) {
            return;
        }

        canvas.save();

        for (int i = 0; i < childCount; i++) {

            // Children are visited in layout order, and reaching the last adapter item ends the
            // loop, so no strip is drawn beneath it, matching getItemOffsets.
            int position = parent.getChildAdapterPosition(parent.getChildAt(i));
            if (position == items.size() - 1) {
                break;
            }

            int type = items.get(position).getBackgroundType();

            View child = parent.getChildAt(i);
            left = parent.getPaddingLeft();
            // The strip starts at the child's bottom edge and spans the parent's width inside its
            // horizontal padding, covering exactly the offset reserved above. For example, a row
            // bottom at 300 with dividerHeight 2 fills 300 to 302.
            top = child.getBottom();
            right = parent.getWidth() - parent.getPaddingRight();

            if (type == 3 || type == 4) {
                bottom = child.getBottom() + groupDividerHeight;
                canvas.drawRect(left, top, right, bottom, groupDividerPaint);
            } else if (type == 1 || type == 2) {
                bottom = child.getBottom() + dividerHeight;
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }
        }

        canvas.restore();
    }
}
