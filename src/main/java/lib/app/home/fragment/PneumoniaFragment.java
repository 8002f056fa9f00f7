package lib.app.home.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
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
import core.module.detect.manager.AutoDetectManager;
import home.pneumonia.DividerDecoration;
import home.pneumonia.ItemActionListener;
import home.pneumonia.MainListAdapter;
import home.pneumonia.card.HomeCard;
import home.tab.HomeTab;
import lib.app.event.dispatch.EventDispatcher;
import lib.app.home.back.HomeBackState;
import lib.app.util.ToastUtils;

/**
 * The main page of the default variant: the home card list (header, account-leak check, junk,
 * memory, footer). Cards refresh on event 101 (HomeActivity's start) and when tapped.
 */
@Route(path = "/home/MainFragment")
public class PneumoniaFragment extends Fragment implements ItemActionListener, HomeTab, EventDispatcher.Listener {

    public final List<HomeCard> cards = new ArrayList<>();
    public MainListAdapter adapter;
    public HomeCard leakCard;
    public PopupWindow popup;
    public Dialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventDispatcher.getInstance().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.page_main_fragment, container, false);
        buildCards();
        RecyclerView list = root.findViewById(R.id.page_main_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.addItemDecoration(new DividerDecoration(getContext(), cards));
        adapter = new MainListAdapter(getActivity(), cards);
        adapter.setListener(this);
        list.setAdapter(adapter);
        return root;
    }

    public final void buildCards() {
        final Resources res = getResources();
        cards.clear();
        cards.add(new HomeCard(3, 4, 0));
        leakCard = new HomeCard(1, 1, 4112) {
            @Override
            public void prepare() {
                long time = AutoDetectManager.getInstance().getLastDetectTime();
                descRed = time == 0;
                desc = descRed ? res.getString(R.string.page_card_leak_never)
                        : res.getString(R.string.page_card_leak_last, DateFormat.format("MM-dd HH:mm", time));
            }
        };
        addItem(res, leakCard, R.drawable.page_card_leak, R.string.page_card_leak_title, true);
        addItem(res, new HomeCard(1, 2, 4100) {
            @Override
            public void prepare() {
                long size = NotifyShowTaskService.getJunkSize();
                desc = res.getString(R.string.page_card_junk_desc, NotifyShowTaskService.formatSize(size));
                // the notification bar's threshold: toMB(size) > 100
                descRed = size / 1024f / 1024f > 100;
            }
        }, R.drawable.page_card_junk, R.string.page_card_junk_title, false);
        addItem(res, new HomeCard(1, 3, 4101) {
            @Override
            public void prepare() {
                int usage = NotifyShowTaskService.getMemoryUsage();
                desc = res.getString(R.string.page_card_memory_desc, usage);
                descRed = usage > 40;
            }
        }, R.drawable.page_card_memory, R.string.page_card_memory_title, false);
        cards.add(new HomeCard(2, 4, 0));
    }

    /**
     * Cards with an arrow open a screen; the others show a refresh button.
     */
    public final void addItem(Resources res, HomeCard card, int iconRes, int titleRes, boolean arrow) {
        card.iconRes = iconRes;
        card.title = res.getString(titleRes);
        card.arrowShown = arrow;
        if (!arrow) {
            card.buttonText = res.getString(R.string.page_card_refresh);
            card.buttonBackgroundRes = R.drawable.page_btn_card;
        }
        cards.add(card);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (cards.get(position) == leakCard) {
            ARouter.getInstance().build("/accountdetect/DetectMainActivity").navigation(getActivity());
        } else {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onFeedbackClick() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.page_feedback_email)));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(getContext(), getString(R.string.page_feedback_no_app));
        }
    }

    @Override
    public void onAboutClick() {
        dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.page_about_title)
                .setMessage(getString(R.string.page_about_msg, AppUtils.getVersionName()))
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.setOnDismissListener(d -> HomeBackState.setPendingDialog(false));
        dialog.show();
        HomeBackState.setPendingDialog(true);
    }

    /**
     * HomeActivity's back key: closes the speed popup or the about dialog.
     */
    public void handleBackPress() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        popup = null;
        dialog = null;
    }

    @Override
    public void onEvent(int event, int value) {
        if (event == 101 && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getTabTitle() {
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
        return 0;
    }

    @Override
    public void onTabSelectedChanged(boolean selected) {
        if (selected && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
