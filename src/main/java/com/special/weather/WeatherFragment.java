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
 * A weather page: one line per city from the server's /api/weather. A tap on the text reloads.
 */
public abstract class WeatherFragment extends Fragment implements HomeTab {

    public final int tabIndex;
    public final int titleRes;
    public final int iconRes;
    public final int selectedIconRes;
    public TextView weatherText;

    public WeatherFragment(int tabIndex, int titleRes, int iconRes, int selectedIconRes) {
        this.tabIndex = tabIndex;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
    }

    public abstract String[] getCities(Resources res);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.page_weather_fragment, container, false);
        ((TextView) root.findViewById(R.id.page_weather_title)).setText(titleRes);
        weatherText = root.findViewById(R.id.page_weather_text);
        weatherText.setOnClickListener(v -> load());
        load();
        return root;
    }

    /**
     * Does nothing before the view exists; onCreateView loads then.
     */
    public void load() {
        if (weatherText == null) {
            return;
        }
        weatherText.setText(R.string.page_weather_loading);
        new WeatherTask(weatherText).execute(getCities(weatherText.getResources()));
    }

    public static class WeatherTask extends AsyncTask<String, Void, String> {
        public final TextView target;

        public WeatherTask(TextView target) {
            this.target = target;
        }

        /**
         * Null when the server cannot be read; a city it does not know gets a "no weather" line.
         */
        @Override
        protected String doInBackground(String... cities) {
            StringBuilder text = new StringBuilder();
            try {
                for (String city : cities) {
                    String json = NetworkUtils.get("/api/weather?city=" + URLEncoder.encode(city, "UTF-8"));
                    if (json == null) {
                        text.append(target.getResources().getString(R.string.page_weather_unknown, city));
                    } else {
                        JsonObject weather = JsonParser.parseString(json).getAsJsonObject();
                        text.append(city).append("  ").append(weather.get("weather").getAsString())
                                .append("  ").append(weather.get("temperature").getAsString());
                    }
                    text.append('\n');
                }
            } catch (IOException | RuntimeException e) {
                return null;
            }
            return text.toString().trim();
        }

        @Override
        protected void onPostExecute(String text) {
            target.setText(text != null ? text : target.getResources().getString(R.string.page_weather_failed));
        }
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
