package com.special.weather;

import android.content.res.Resources;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.special.home.R;

/**
 * Weather of the configured city (tab 1).
 */
@Route(path = "/weather/NewWeatherFragment")
public class NewWeatherFragment extends WeatherFragment {

    public NewWeatherFragment() {
        super(1, R.string.page_tab_weather, R.drawable.page_tab_weather, R.drawable.page_tab_weather_selected);
    }

    @Override
    public String[] getCities(Resources res) {
        return new String[]{res.getString(R.string.page_weather_city)};
    }

    /**
     * SceneLauncher opens this page for a scene: the weather is reloaded.
     */
    public void onExpose(String exposeId) {
        load();
    }
}
