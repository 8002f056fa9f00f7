/*
 * Shows one text line per city with its weather and temperature, fetched from the server each time
 * a load runs. onCreateView builds a padded TextView and calls load. load sets a loading text,
 * then runs a background task over the names getCities returns: each name is URL-encoded into a
 * /api/weather request, and the JSON reply's weather and temperature fields become "city  weather
 * temperature". The joined lines replace the loading text on the main thread. The tab methods turn
 * the resource ids given to the constructor into the HomeTab title and icons through the
 * application context.
 */
package com.special.weather;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.special.base.application.BaseApplication;
import com.special.home.R;

import java.io.IOException;
import java.net.URLEncoder;

import home.tab.HomeTab;
import lib.app.network.NetworkUtils;

/**
 * A weather page: one line per city from the server's /api/weather.
 */
public abstract class WeatherFragment extends Fragment implements HomeTab {

    public final int tabIndex;
    public final int titleRes;
    public final int iconRes;
    public final int selectedIconRes;
    public TextView weatherText;

    /**
     * The ids are fixed at construction, so each subclass passes its own tab index, title and two
     * icons, as NewWeatherFragment does.
     */
    public WeatherFragment(int tabIndex, int titleRes, int iconRes, int selectedIconRes) {
        this.tabIndex = tabIndex;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
    }

    /**
     * Called on every load; each returned name costs one request and gives at most one output
     * line.
     */
    public abstract String[] getCities(Resources res);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        weatherText = new TextView(inflater.getContext());
        weatherText.setPadding(48, 48, 48, 48);
        weatherText.setTextSize(18);
        load();
        return weatherText;
    }

    /**
     * Does nothing before the view exists; onCreateView loads then.
     */
    public void load() {
        if (weatherText == null) {
            return;
        }
        // Captured so the task writes to the view that existed when this load started, even if
        // weatherText is later replaced.
        final TextView target = weatherText;
        target.setText(R.string.page_weather_loading);
        new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... cities) {
                StringBuilder text = new StringBuilder();
                try {
                    for (String city : cities) {
                        // A null reply skips just that city, so its line is missing while the
                        // others still show.
                        String json = NetworkUtils.get("/api/weather?city=" + URLEncoder.encode(city, "UTF-8"));
                        if (json != null) {
                            JsonObject weather = JsonParser.parseString(json).getAsJsonObject();
                            text.append(city).append("  ").append(weather.get("weather").getAsString())
                                    .append("  ").append(weather.get("temperature").getAsString()).append('\n');
                        }
                    }
                } catch (IOException e) {
                    // Any IOException, from encoding or from any request, throws away the lines
                    // built for earlier cities and shows only the failure text.
                    return target.getResources().getString(R.string.page_weather_failed);
                }
                // trim removes the final newline; if every reply was null the text ends up empty.
                return text.toString().trim();
            }

            @Override
            protected void onPostExecute(String text) {
                target.setText(text);
            }
        }.execute(getCities(target.getResources()));
    }

    @Override
    public String getTabTitle() {
        return BaseApplication.getAppContext().getString(titleRes);
    }

    @Override
    public Drawable getTabIcon() {
        return ResourcesCompat.getDrawable(BaseApplication.getAppContext().getResources(), iconRes, null);
    }

    @Override
    public Drawable getTabSelectedIcon() {
        return ResourcesCompat.getDrawable(BaseApplication.getAppContext().getResources(), selectedIconRes, null);
    }

    @Override
    public int getTabIndex() {
        return tabIndex;
    }

    @Override
    public void onTabSelectedChanged(boolean selected) {
    }
}
