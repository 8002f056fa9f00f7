/*
 * Walks StatusRecyclerView through statuses 1 to 4 and checks its retry button.
 */
package com.special.accountdetect.widget;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatusRecyclerViewTest {

    static int on(View view) {
        return view.getVisibility() == View.VISIBLE ? 1 : 0;
    }

    @Test
    public void statesAndRetry() {
        StatusRecyclerView v = new StatusRecyclerView(RuntimeEnvironment.getApplication());
        String seen = "";
        for (int s = 1; s <= 4; s++) {
            v.updateStatus(s);
            // Each status adds the visibility of loading bar, list and no-network layout as three
            // bits: 1 shows loading only, 2 the list only, 3 no-network only, and 4 loading
            // together with the list.
            seen += on(v.loadingBar) + "" + on(v.recyclerView) + on(v.noNetworkLayout) + " ";
        }
        assertEquals("100 001 010 110 ", seen);
        assertEquals("正在加载中", v.progressText.getText().toString());
        // An array, so the lambda can count the clicks.
        int[] retries = {0};
        v.setCallback(() -> retries[0]++);
        v.retryButton.performClick();
        assertEquals(1, retries[0]);
    }
}
