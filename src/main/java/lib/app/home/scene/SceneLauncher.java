package lib.app.home.scene;

import androidx.fragment.app.Fragment;

import com.special.weather.NewWeatherFragment;

/**
 * Hands an expose id to the page it was opened for.
 */
public class SceneLauncher {

    public static final SceneLauncher INSTANCE = new SceneLauncher();

    public static SceneLauncher getInstance() {
        return INSTANCE;
    }

    public void launch(Fragment fragment, String exposeId) {
        if (fragment instanceof NewWeatherFragment) {
            ((NewWeatherFragment) fragment).onExpose(exposeId);
        }
    }
}
