/*
 * The news tab fragment. onCreateView creates a StatusRecyclerView and starts a load at once, and
 * the same onRetry runs again when the view's retry is used. Each load shows status 1, fetches and
 * parses the list off the main thread, and then shows the list (status 3) or the no-network state
 * (status 2). The HomeTab methods give TabView this page's title, icons and index.
 */
package com.special.news;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.special.accountdetect.widget.StatusRecyclerView;
import com.special.base.application.BaseApplication;
import com.special.home.R;

import java.io.IOException;
import java.util.List;

import core.module.detect.adapter.NewsAdapter;
import core.module.detect.bean.NewsItem;
import home.tab.HomeTab;
import lib.app.network.NetworkUtils;

/**
 * News page (tab 4): the server's /api/news; status 1 loading, 2 no network (retry), 3 list.
 */
public class NewsFragment extends Fragment implements HomeTab, StatusRecyclerView.RetryCallback {

    /**
     * Created anew in each onCreateView; onRetry uses whichever view is current.
     */
    public StatusRecyclerView statusView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        statusView = new StatusRecyclerView(inflater.getContext());
        statusView.setCallback(this);
        // The first load starts before the view is returned, so the loading state is set before
        // the page is shown.
        onRetry();
        return statusView;
    }

    @Override
    public void onRetry() {
        // Set on the calling thread before the request, so a retry hides the error state at once.
        statusView.setStatus(1);
        new AsyncTask<Void, Void, List<NewsItem>>() {
            @Override
            protected List<NewsItem> doInBackground(Void... params) {
                try {
                    // Runs on a background thread; the TypeToken keeps the generic type so Gson
                    // builds a List of NewsItem.
                    return new Gson().fromJson(NetworkUtils.get("/api/news"), new TypeToken<List<NewsItem>>() {
                    }.getType());
                } catch (IOException e) {
                    // A network failure becomes null, which onPostExecute shows as status 2.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<NewsItem> news) {
                // Back on the main thread, where touching the view is allowed.
                if (news == null) {
                    statusView.setStatus(2);
                    return;
                }
                // A fresh adapter replaces any earlier list on each successful load.
                statusView.setAdapter(new NewsAdapter(statusView.getContext(), news, 0));
                statusView.setStatus(3);
            }
        }.execute();
    }

    @Override
    public String getTabTitle() {
        // Uses the application context, so the title and icons can be read before the fragment is
        // attached.
        return BaseApplication.getAppContext().getString(R.string.page_tab_news);
    }

    @Override
    public Drawable getTabIcon() {
        return ResourcesCompat.getDrawable(BaseApplication.getAppContext().getResources(), R.drawable.page_tab_news, null);
    }

    @Override
    public Drawable getTabSelectedIcon() {
        return ResourcesCompat.getDrawable(BaseApplication.getAppContext().getResources(), R.drawable.page_tab_news_selected, null);
    }

    @Override
    public int getTabIndex() {
        // Position 4 among the home tabs.
        return 4;
    }

    @Override
    public void onTabSelectedChanged(boolean selected) {
    }
}
