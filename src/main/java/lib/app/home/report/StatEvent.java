/*
 * Holds an ad scene's type and index as bytes and reports them together as one home_ad_scene stats
 * event.
 */
package lib.app.home.report;

import core.app.stats.StatsReporter;

/**
 * An ad scene event of the home screen.
 */
public class StatEvent {

    public byte sceneType;
    public byte sceneIndex;

    public void setSceneType(byte type) {
        sceneType = type;
    }

    public void setSceneIndex(byte index) {
        sceneIndex = index;
    }

    /**
     * Type 2 with index 1, for example, is sent as "scene_type=2&scene_index=1".
     */
    public void report() {
        StatsReporter.report("home_ad_scene", "scene_type=" + sceneType + "&scene_index=" + sceneIndex);
    }
}
