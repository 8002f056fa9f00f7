/*
 * Builds the home tab's card list and shows it in a RecyclerView created in code. The list holds a
 * header, the leak-check card with an arrow, junk and memory cards whose text is recomputed in
 * prepare, and a footer. The fragment is the adapter's ItemActionListener. Tapping the arrow card
 * opens the leak check, and tapping another item rebinds it so its text is refreshed. It listens
 * on EventDispatcher from onCreate to onDestroy and redraws on event 101. The about dialog and the
 * speed popup it holds are flagged in HomeBackState, and the back key closes them through
 * handleBackPress.
 */
package lib.app.home.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.special.base.application.BaseApplication;
import com.special.home.R;

import java.util.ArrayList;
import java.util.List;

import app.notifybar.NotifyShowTaskService;
import core.app.common.utils.AppUtils;
import home.pneumonia.DividerDecoration;
import home.pneumonia.ItemActionListener;
import home.pneumonia.MainListAdapter;
import home.pneumonia.card.HomeCard;
import home.tab.HomeTab;
import lib.app.event.dispatch.EventDispatcher;
import lib.app.home.back.HomeBackState;

/**
 * The main page of the default variant: the home card list. Cards refresh on event 101 and when tapped.
 */
@Route(path = "/home/MainFragment")
public class MainFragment extends Fragment implements ItemActionListener, HomeTab, EventDispatcher.Listener {

    /**
     * The same list object is shared with the adapter and the divider decoration, so buildCards
     * clears and refills it rather than replacing it.
     */
    public final List<HomeCard> cards = new ArrayList<>();
    public MainListAdapter adapter;
    public PopupWindow popup;
    public Dialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before onCreateView sets adapter, so events can arrive while
        // adapter is still null. onEvent checks for that.
        EventDispatcher.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        EventDispatcher.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cards are built before the decoration and adapter that share the list, and a recreated
        // view rebuilds them from scratch.
        buildCards();
        RecyclerView list = new RecyclerView(getContext());
        list.setBackgroundResource(R.color.page_bg);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.addItemDecoration(new DividerDecoration(getContext(), cards));
        adapter = new MainListAdapter(getActivity(), cards);
        adapter.setListener(this);
        list.setAdapter(adapter);
        return list;
    }

    public final void buildCards() {
        final Resources res = getResources();
        cards.clear();
        // The header takes background 4 (group end). The three items take top, centre and bottom
        // backgrounds 1, 2 and 3 in order, and the footer takes 4 again.
        cards.add(new HomeCard(3, 4));
        // The only card with an arrow, which is how onItemClick tells it apart.
        HomeCard leak = new HomeCard(1, 1);
        leak.desc = res.getString(R.string.page_card_leak_desc);
        leak.arrowShown = true;
        addItem(res, leak, R.drawable.page_card_leak, R.string.page_card_leak_title);
        addItem(res, new HomeCard(1, 2) {
            @Override
            public void prepare() {
                long size = NotifyShowTaskService.getJunkSize();
                desc = res.getString(R.string.page_card_junk_desc, NotifyShowTaskService.formatSize(size));
                // The size is divided by 1024 twice and must exceed 100 to turn red, e.g.
                // 150,000,000 gives about 143 and is red, while exactly 100 stays normal.
                descRed = size / 1024f / 1024f > 100;
            }
        }, R.drawable.page_card_junk, R.string.page_card_junk_title);
        addItem(res, new HomeCard(1, 3) {
            @Override
            public void prepare() {
                int usage = NotifyShowTaskService.getMemoryUsage();
                desc = res.getString(R.string.page_card_memory_desc, usage);
                // Above 40 turns red, and exactly 40 does not.
                descRed = usage > 40;
            }
        }, R.drawable.page_card_memory, R.string.page_card_memory_title);
        // The footer row.
        cards.add(new HomeCard(2, 4));
    }

    /**
     * The refresh button shows on cards without an arrow.
     */
    public final void addItem(Resources res, HomeCard card, int iconRes, int titleRes) {
        card.iconRes = iconRes;
        card.title = res.getString(titleRes);
        card.buttonText = res.getString(R.string.page_card_refresh);
        cards.add(card);
    }

    /**
     * The card with an arrow opens the account-leak check; the others refresh.
     */
    @Override
    public void onItemClick(View view, int position) {
        // Positions are used as indexes into cards with the header included, so the leak card is
        // at position 1.
        if (cards.get(position).arrowShown) {
            ARouter.getInstance().build("/accountdetect/DetectMainActivity").navigation(getActivity());
        } else {
            // Rebinding only this row refreshes its figure without redrawing the rest of the list.
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onFeedbackClick() {
        // ACTION_SENDTO with a mailto URI offers only mail apps, with the address taken from a
        // string resource.
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.page_feedback_email))));
    }

    @Override
    public void onAboutClick() {
        // The message puts the app's version name into the about text, and OK simply closes the
        // dialog.
        dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.page_foot_about)
                .setMessage(getString(R.string.page_about_msg, AppUtils.getVersionName()))
                .setPositiveButton(android.R.string.ok, null)
                .create();
        // Any dismissal, whether by button, outside touch or back key, clears the pending flag.
        dialog.setOnDismissListener(d -> HomeBackState.setPendingDialog(false));
        dialog.show();
        // Set after show so the back key finds a dialog to close.
        HomeBackState.setPendingDialog(true);
    }

    /**
     * HomeActivity's back key: closes the speed popup or the about dialog.
     */
    public void handleBackPress() {
        // Both are closed if both are open. Dismissing them runs their dismiss listeners, which
        // clear the HomeBackState flags.
        if (popup != null) {
            popup.dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        // Cleared so a later back press finds nothing to close and the closed views are not held.
        popup = null;
        dialog = null;
    }

    @Override
    public void onEvent(int event, int value) {
        // Only event 101 is handled, and it redraws every row so each card's text is refreshed.
        if (event == 101 && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getTabTitle() {
        // Uses the application context, so the title can be read even when the fragment is not
        // attached.
        return BaseApplication.getAppContext().getString(R.string.page_tab_main);
    }

    @Override
    public Drawable getTabIcon() {
        return ResourcesCompat.getDrawable(BaseApplication.getAppContext().getResources(), R.drawable.page_tab_main, null);
    }

    @Override
    public Drawable getTabSelectedIcon() {
        return ResourcesCompat.getDrawable(BaseApplication.getAppContext().getResources(), R.drawable.page_tab_main_selected, null);
    }

    @Override
    public int getTabIndex() {
        // The first tab.
        return 0;
    }

    @Override
    public void onTabSelectedChanged(boolean selected) {
    }
}
