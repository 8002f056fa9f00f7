/*
 * Tests the main fragment's card list: the view type and background at each position, what tapping
 * each row starts, and the red thresholds of the junk and memory cards. Memory use is faked by
 * setMemory through the shadow ActivityManager, and junk is faked with a sized file in the cache
 * folder. Each fake must be in place before the card reads it, either before the activity is built
 * or before the card's prepare or click.
 */
package lib.app.home.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.special.home.HomeActivity;
import com.special.home.R;

import home.pneumonia.FootViewHolder;
import home.pneumonia.HeaderViewHolder;
import home.pneumonia.ItemViewHolder;
import home.pneumonia.card.HomeCard;
import lib.app.home.back.HomeBackState;

import java.io.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

    @Test
    public void cardListBindsAndHandlesClicks() {
        // Memory is set to 40% before building, so the memory card's first bind sees a value still
        // below the red threshold.
        setMemory(40);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MainFragment page = (MainFragment) home.getMainFragment();
        RecyclerView list = (RecyclerView) page.getView();
        // Expected layout: a header of type 3, three item cards of type 1, and a footer of type 2.
        int[] types = {3, 1, 1, 1, 2};
        // Indexed by position. Entry 0 is the header and is never read, and positions 1 to 3 get
        // the top, centre and bottom backgrounds.
        int[] backgrounds = {0, R.drawable.bg_main_list_item_top, R.drawable.bg_main_list_item_center, R.drawable.bg_main_list_item_bottom};
        for (int i = 0; i < 5; i++) {
            assertEquals(types[i], list.getAdapter().getItemViewType(i));
            if (types[i] == 1) {
                ItemViewHolder item = (ItemViewHolder) list.findViewHolderForAdapterPosition(i);
                // getCreatedFromResId gives the drawable resource the background was inflated
                // from.
                assertEquals(backgrounds[i], shadowOf(item.rootLayout.getBackground()).getCreatedFromResId());
            }
        }
        // a tap refreshes the card
        setMemory(41);
        ((ItemViewHolder) list.findViewHolderForAdapterPosition(3)).rootLayout.performClick();
        // Idling lets the refresh queued by the tap run, so the memory card rebinds with 41%,
        // which is above the 40 threshold and so shown in red.
        ShadowLooper.idleMainLooper();
        ItemViewHolder memory = (ItemViewHolder) list.findViewHolderForAdapterPosition(3);
        assertEquals("内存已占用41%", memory.descView.getText().toString());
        assertEquals(home.getColor(R.color.main_result_text_sub_color_red), memory.descView.getCurrentTextColor());

        ((ItemViewHolder) list.findViewHolderForAdapterPosition(1)).rootLayout.performClick();
        // The card at position 1 and the header's safe-check area both start the account-detect
        // activity.
        assertDetectStarted(home);
        ((HeaderViewHolder) list.findViewHolderForAdapterPosition(0)).safeCheckLayout.performClick();
        assertDetectStarted(home);

        FootViewHolder foot = (FootViewHolder) list.findViewHolderForAdapterPosition(4);
        foot.feedbackButton.performClick();
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Feedback sends a SENDTO intent whose data is a mailto URI.
        assertEquals("mailto:feedback@special.example", mail.getDataString());

        foot.aboutButton.performClick();
        assertTrue(page.dialog.isShowing() && HomeBackState.hasPendingDialog());
        // The back key is consumed (onKeyDown gives true) while the About dialog is pending. It
        // also sets page.dialog back to null and clears the pending flag.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(page.dialog != null || HomeBackState.hasPendingDialog());
    }

    @Test
    public void junkAndMemoryTurnRedPastTheirThresholds() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MainFragment page = (MainFragment) home.getMainFragment();
        // Cards 2 and 3 of the fragment's list are the junk and memory cards.
        HomeCard junk = page.cards.get(2), memory = page.cards.get(3);
        for (long mb : new long[]{100, 101}) {
            try (RandomAccessFile f = new RandomAccessFile(home.getCacheDir() + "/junk", "rw")) {
                // setLength sizes the file to exactly mb MiB without writing data. The second pass
                // overwrites the same file, going from 100 to 101.
                f.setLength(mb * 1024 * 1024);
            }
            junk.prepare();
            // 100 MB stays normal and only 101 MB turns red. junk.desc is the failure message.
            assertEquals(junk.desc, mb > 100, junk.isDescRed());
        }
        assertEquals("发现101MB垃圾", junk.desc);
        for (int usage : new int[]{40, 41}) {
            setMemory(usage);
            memory.prepare();
            // Memory works the same way: 40% stays normal and 41% is red.
            assertEquals(usage > 40, memory.isDescRed());
        }
    }

    /**
     * totalMem is 100, so the usage equals the used percentage. For example, 41 gives availMem 59,
     * which is 41% in use.
     */
    static void setMemory(int usage) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = 100;
        info.availMem = 100 - usage;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(info);
    }

    static void assertDetectStarted(HomeActivity home) {
        // Only the class-name suffix is checked, so the package the detect activity lives in does
        // not matter here.
        assertTrue(shadowOf(home).getNextStartedActivity().getComponent().getClassName().endsWith("DetectMainActivity"));
    }
}
