/*
 * Weather page for the followed cities, placed as tab 3, with its city list taken from a
 * string-array resource.
 */
package com.special.weather;

import android.content.res.Resources;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.special.home.R;

/**
 * Weather of the followed cities (tab 3).
 */
@Route(path = "/weather/ConcernWeatherFragment")
public class ConcernWeatherFragment extends WeatherFragment {

    public ConcernWeatherFragment() {
        // Passes the tab index 3, the title text and the normal and selected icons to the base
        // fragment.
        super(3, R.string.page_tab_concern, R.drawable.page_tab_concern, R.drawable.page_tab_concern_selected);
    }

    @Override
    public String[] getCities(Resources res) {
        // The list comes from resources each time it is asked for, so it follows the current
        // locale.
        return res.getStringArray(R.array.page_weather_concern_cities);
    }
}
