package core.module.detect.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A 1px line under each row but the last, starting leftPadding px in from the list's left.
 */
public class LineItemDecoration extends RecyclerView.ItemDecoration {

    public final int leftPadding;
    public final Paint paint = new Paint();

    public LineItemDecoration(int leftPadding, int colour) {
        this.leftPadding = leftPadding;
        paint.setColor(colour);
    }

    public static boolean hasLine(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        return position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasLine(view, parent, state) ? 1 : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasLine(child, parent, state)) {
                int top = child.getBottom();
                c.drawRect(parent.getPaddingLeft() + leftPadding, top,
                        parent.getWidth() - parent.getPaddingRight(), top + 1, paint);
            }
        }
    }
}
