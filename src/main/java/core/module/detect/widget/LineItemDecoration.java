package core.module.detect.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A 1px line under each row but the last, starting leftPadding px in from the left.
 */
public class LineItemDecoration extends RecyclerView.ItemDecoration {

    public final int leftPadding;
    public final Paint paint = new Paint();

    public LineItemDecoration(int leftPadding, int colour) {
        this.leftPadding = leftPadding;
        paint.setColor(colour);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            int top = parent.getChildAt(i).getBottom();
            c.drawRect(leftPadding, top, parent.getWidth(), top + 1, paint);
        }
    }
}
