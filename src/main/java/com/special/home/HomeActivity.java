/*
 * Hosts the home screen: a ViewPager of tab fragments chosen by the AppUtils flags, driven by a
 * TabController that also receives each incoming intent. It also runs an interstitial ad flow.
 * preloadInterstitialAd requests an ad, and static helpers let outside code write adLoaded,
 * adRendering, interstitialAd and the show count back into the activity. showInterstitialAd checks
 * canShowAdForScene before showing that ad. Launch work runs once, on the first window focus,
 * using LaunchState, which onDestroy resets. A back press is tried on the fragment first, then on
 * the power-save popup, then needs a second press within two seconds to exit.
 */
package com.special.home;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.special.base.activity.BaseActivity;
import com.special.common.interfaces.news.INewsService;
import com.special.common.onePxForTask.KeepTaskOnepxActivity;
import com.special.home.tabviewpager.TabView;

import lib.ads.sdk.AdIds;
import lib.ads.sdk.AdLoader;
import lib.ads.sdk.model.bean.AdInfo;
import lib.app.common.cache.MediaCacheManager;
import lib.app.common.cache.ProcessCacheManager;
import core.app.common.prefs.PreferenceStore;
import core.app.common.utils.AppUtils;
import lib.app.event.dispatch.EventDispatcher;
import app.home.ExpressAdLoadListener;
import app.home.ExpressAdShowListener;
import app.home.HomeLaunchRunnable;
import app.home.HomeReceiver;
import lib.app.home.ad.AdManager;
import lib.app.home.back.HomeBackState;
import lib.app.home.fragment.MainFragment;
import lib.app.home.launch.NotificationLaunch;
import lib.app.home.launch.PermissionHelper;
import lib.app.home.report.SceneLauncherHelper;
import lib.app.home.report.StatEvent;
import lib.app.home.scene.SceneLauncher;
import lib.app.home.state.LaunchState;
import lib.app.home.tab.HomePagerAdapter;
import lib.app.home.tab.TabController;
import lib.app.network.NetworkUtils;
import lib.app.power.PowerSaveHelper;
import app.background.BackgroundThread;
import lib.app.util.Logger;
import lib.app.util.StatusBarUtils;
import common.util.StringUtils;
import lib.app.util.ToastUtils;
import lib.cloud.config.data.RemoteConfig;

import java.util.List;
import java.util.Random;

/**
 * Registered as an ARouter route, so it can be opened by this path.
 */
@Route(path = "/home/HomeActivity")
public class HomeActivity extends BaseActivity {

    public ViewPager viewPager;
    public TabView tabView;
    public HomePagerAdapter pagerAdapter;
    /**
     * These four fragments are created lazily by their show methods and kept, so a repeated call
     * adds the same instance again.
     */
    public Fragment newWeatherFragment;
    public Fragment mainFragment;
    public Fragment pneumoniaFragment;
    public Fragment concernWeatherFragment;
    public TabController tabController;

    /**
     * Starts at 0, so the first back press always shows the exit toast: the current time minus 0
     * is far above 2000.
     */
    public long lastBackPressTime = 0;

    public FrameLayout mainLayout;
    /**
     * Registered in onCreate and unregistered in onDestroy, which assumes it is non-null.
     */
    public BroadcastReceiver taskToBackReceiver;

    public  AdManager adManager;             // 广告管理器
    public boolean adLoaded = false;         // 广告是否加载完成
    public boolean adRendering = false;      // 广告是否在渲染加载中
    public int adShowCount = 0;              // 广告已展示次数
    public boolean launchHandled;            // 是否已处理启动流程

    /**
     * These static helpers write the field and return the value written, so a caller can use them
     * inline.
     */
    public static boolean setAdLoaded(HomeActivity activity, boolean loaded) {
        activity.adLoaded = loaded;
        return loaded;
    }

    public static boolean setAdRendering(HomeActivity activity, boolean rendering) {
        activity.adRendering = rendering;
        return rendering;
    }

    public static AdInfo setInterstitialAd(HomeActivity activity, AdInfo adInfo) {
        activity.interstitialAd = adInfo;
        return adInfo;
    }

    /**
     * 返回自增前的展示次数
     */
    public static int incrementAdShowCount(HomeActivity activity) {
        // Post-increment returns the old value: with a count of 1 it returns 1 and leaves 2.
        return activity.adShowCount++;
    }

    public static int getAdShowCount(HomeActivity activity) {
        return activity.adShowCount;
    }

    public Fragment getMainFragment() {
        return mainFragment;
    }

    public boolean isSpecialTabSelected(){
        if (tabController == null){
            return false;
        }
        // Before onCreate creates tabController this returns false; after that it is true only
        // when the current tab index is 4.
        int tabIndex = tabController.getCurrentTab();
        return tabIndex == 4;
    }

    public final boolean isAdAllowed(){
        // The same two flags also choose the tab layout in onCreate and gate the ad calls after a
        // permission result or on launch.
        return AppUtils.isSpecialOne() || AppUtils.isSpecialTwo();
    }

    public void preloadInterstitialAd(){
        // Checking the network first means nothing is loaded or reported while offline.
        if(!NetworkUtils.isAvailable()){
            return;
        }
        Logger.debug("ExpressAd", "preLoadInteractionExpressAd()");
        if(!isAdAllowed()){
            return;
        }

        // The cap comes from remote config with a default of 2. After two shows no further ad is
        // requested, and canShowAdForScene applies the same cap.
        int maxShowCount = RemoteConfig.getIntValue(9,"cm_ad_interstitial_newtt", "times",2);
        if(adShowCount >= maxShowCount){
            Logger.debug("ExpressAd", "广告超出展示次数限制，不再拉取");
            return;
        }

        // Clearing the flag makes canShowAdForScene reject shows until adLoaded is set true again,
        // for example through setAdLoaded.
        adLoaded = false;
        AdLoader.getInstance().loadAd(this, AdIds.expressAdPlacement(), new ExpressAdLoadListener(this));
        // A stat event (type 2, index 99) is reported for each load request, not for each
        // successful load.
        StatEvent event = new StatEvent();
        event.setSceneType((byte)2);
        event.setSceneIndex((byte)99);
        event.report();
    }

    public final void subscribeEvents(){
        // Both preload placements are registered with a null listener.
        AdLoader.getManager().register(AdIds.PRELOAD_PLACEMENT_FIRST, null);
        AdLoader.getManager().register(AdIds.PRELOAD_PLACEMENT_SECOND, null);
    }

    public final void startKeepTaskActivityIfNeeded() {
        try {
            boolean taskRunning = false;
            int taskId = PreferenceStore.getInstance().getTaskId();
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // Scans up to 100 running tasks. The task counts as running only if its base activity
            // belongs to this package (case-insensitive) and its id equals the id stored in
            // PreferenceStore; if none matches, KeepTaskOnepxActivity is started. Any exception is
            // caught and printed, so onStop does not fail here.
            List<ActivityManager.RunningTaskInfo> rtis = activityManager.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo rti : rtis) {
                if (rti.baseActivity.getPackageName().equalsIgnoreCase(getPackageName()) &&  (rti.id == taskId)){
                    taskRunning = true;
                    break;
                }
            }
            if(!taskRunning) {
                Intent intent = new Intent(this, KeepTaskOnepxActivity.class);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void registerTaskToBackReceiver(){
        taskToBackReceiver = new HomeReceiver(this);
        // HomeReceiver handles only broadcasts with the "com.action.tasktoback" action.
        registerReceiver(taskToBackReceiver,new IntentFilter("com.action.tasktoback"));
    }

    public final boolean showPowerSavePopupIfNeeded(){
        // Returning true lets onKeyDown consume the back press when the popup is shown.
        if (PowerSaveHelper.shouldShowPopup()){
            PowerSaveHelper.showPopup(this);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // adManager is created near the end of onCreate, so a result arriving before that is not
        // forwarded.
        if(adManager != null) {
            adManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_home);
        ARouter.getInstance().inject(this);
        viewPager = findViewById(R.id.home_view_pager);
        tabView = findViewById(R.id.home_tab);
        mainLayout = findViewById(R.id.main_layout);
        // TabController needs the views found above, so it must be created after them.
        tabController = new TabController(tabView,viewPager);
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        // Flagged builds get a transparent status bar and the weather, pneumonia and
        // concern-weather tabs, in that order. Other builds get the home_tab colour and only the
        // main fragment. The order of addFragment calls sets the page order.
        if(AppUtils.isSpecialOne() || AppUtils.isSpecialTwo()) {
            StatusBarUtils.setStatusBarColor(this, mainLayout, R.color.transparent);
            showNewWeatherFragment();
            showPneumoniaFragment();
            showConcernWeatherFragment();
        }else{
            StatusBarUtils.setStatusBarColor(this, mainLayout, R.color.home_tab);
            showMainFragment();
        }
        // The news tab is appended last in both branches, and only if the network is available at
        // creation time.
        showNewsFragment();
        // The adapter is attached only after every fragment has been added, so the pager sees the
        // complete list.
        tabController.setAdapter(pagerAdapter);
        tabController.handleIntent(getIntent());
        registerTaskToBackReceiver();
        subscribeEvents();
        // HomeLaunchRunnable runs on the background thread about 3000 ms after creation.
        BackgroundThread.postDelayed(new HomeLaunchRunnable(this),3000);
        adManager = new AdManager();
        // adManager exists before the preload starts, so a permission result or focus event that
        // follows can reach showExpressAd.
        preloadInterstitialAd();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(taskToBackReceiver);
        // Clearing the task id to 0 also turns off the pid mismatch check in handleLaunchOnFocus
        // on the next launch.
        LaunchState.instance().setTaskActive(false);
        LaunchState.instance().setFlag(0);
        LaunchState.instance().setTaskId(0);
        // Both process-wide caches are cleared along with this activity.
        ProcessCacheManager.INSTANCE.clear();
        MediaCacheManager.INSTANCE.clear();

        if(interstitialAd != null){
            interstitialAd = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key is intercepted; every other key goes straight to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (handleBackInFragment()) {
                return true;
            }
            if (showPowerSavePopupIfNeeded()) {
                return true;
            }
            // 首次按返回键只提示，两秒内再按才退出
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.show(this, getString(R.string.home_mainActicity_exitTips));
                lastBackPressTime = System.currentTimeMillis();
                // After the toast, the back press (scene 101) is offered an interstitial, which
                // canShowAdForScene may still reject. Example: first press at t=10000 with last=0
                // shows the toast; a press at t=11500 gives 1500, not above 2000, so it reaches
                // super and the activity exits normally.
                showInterstitialAd(101);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes the later getIntent calls in onStart and
        // handleLaunchOnFocus see the new intent instead of the first one.
        setIntent(intent);
        ARouter.getInstance().inject(this);
        if (tabController != null) {
            tabController.handleIntent(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 19 is handled here; other codes get only the superclass handling.
        if (requestCode == 19) {
            PermissionHelper.onPermissionResult(this, permissions, grantResults);
            if (AppUtils.isSpecialOne() || AppUtils.isSpecialTwo()) {
                showExpressAd(null);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        int from = 0;
        Intent intent = getIntent();
        if (intent != null) {
            // A missing "from" extra becomes 0. The value goes to SceneLauncherHelper and is
            // dispatched as event 101 on every start.
            from = intent.getIntExtra("from", 0);
        }
        SceneLauncherHelper.setFrom(from);
        EventDispatcher.getInstance().dispatch(101, from);

    }

    @Override
    public void onStop() {
        super.onStop();
        // The running-task check is repeated on every stop.
        startKeepTaskActivityIfNeeded();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Called on every focus gain, but launchHandled makes only the first call do the
            // launch work.
            handleLaunchOnFocus();
        }
    }

    /**
     * Both pending states are handled the same way: the pending state is cleared, the press goes
     * to the fragment, and the key is consumed. With a fragment of another type, or nothing
     * pending, it returns false.
     */
    public final boolean handleBackInFragment() {
        // Only applies when mainFragment is a MainFragment. A pending popup or dialog both
        // clear the pending state and pass the press to the fragment.
        if (mainFragment != null && mainFragment instanceof MainFragment) {
            if (HomeBackState.hasPendingPopup()) {
                HomeBackState.clearPending();
                ((MainFragment) mainFragment).handleBackPress();
                return true;
            }
            if (HomeBackState.hasPendingDialog()) {
                HomeBackState.clearPending();
                ((MainFragment) mainFragment).handleBackPress();
                return true;
            }
        }
        return false;
    }

    public void handleLaunchOnFocus() {
        int pid = android.os.Process.myPid();
        int launchPid = LaunchState.instance().getLaunchPid();
        int taskId = LaunchState.instance().getTaskId();
        // 已处理过，或记录的进程与当前启动进程不一致时，只重置状态
        if (launchHandled || (taskId != 0 && launchPid != 0 && taskId != launchPid)) {
            LaunchState.instance().setTaskId(0);
            LaunchState.instance().setFlag(0);
            return;
        }
        launchHandled = true;
        // A ready notification launch takes precedence, and the express ad is then not shown on
        // this focus.
        if (NotificationLaunch.getInstance().isReady(this)) {
            NotificationLaunch.getInstance().handle(this, getIntent(), 0);
        } else if(AppUtils.isSpecialOne() || AppUtils.isSpecialTwo()){
            showExpressAd(null);
        }
        // The current pid is stored as the task id, which the mismatch test later compares with
        // launchPid.
        LaunchState.instance().setTaskId(pid);
    }


    /**
     * Shown only when non-null, and cleared in onDestroy.
     */
    public AdInfo interstitialAd;            // 已加载的插屏广告

    public final void showNewsFragment() {
        if (!NetworkUtils.isAvailable()) {
            return;
        }
        // The news fragment is looked up by ARouter path; if the service or its fragment is null,
        // no news tab is added.
        INewsService newsService = (INewsService) ARouter.getInstance()
                .build("/news/NewsServiceImpl").navigation();
        if (newsService != null){
            Fragment newsFragment =  newsService.getNewsFragment();
            if (newsFragment != null) {
                pagerAdapter.addFragment(newsFragment);
            }
        }
    }

    public final void showMainFragment(){
        if (mainFragment == null){
            mainFragment = (Fragment)ARouter.getInstance().build("/home/MainFragment").navigation();
        }
        pagerAdapter.addFragment(mainFragment);
    }

    public final void showPneumoniaFragment(){
        // The tab is added only if the remote switch (default true) is on and the remote url
        // (default non-empty) is non-empty.
        boolean show = RemoteConfig.getBooleanValue(9, "cm_covid_guide", "tab", true);
        String url = RemoteConfig.getStringValue(9,"cm_covid_guide","url", "https://activity.example/activity/2021-fyzc-2/");
        if (show && !StringUtils.isEmpty(url)) {

            if (pneumoniaFragment == null){
                pneumoniaFragment = (Fragment)ARouter.getInstance().build("/home/PneumoniaFragment").navigation();
            }
            pagerAdapter.addFragment(pneumoniaFragment);
        }
    }

    public final void showNewWeatherFragment(){
        if (newWeatherFragment == null){
            newWeatherFragment = (Fragment)ARouter.getInstance().build("/weather/NewWeatherFragment").navigation();
        }
        pagerAdapter.addFragment(newWeatherFragment);
    }
    public final void showConcernWeatherFragment(){
        if (concernWeatherFragment == null){
            concernWeatherFragment = (Fragment)ARouter.getInstance().build("/weather/ConcernWeatherFragment").navigation();
        }
        pagerAdapter.addFragment(concernWeatherFragment);
    }

    public void selectWeatherTab(String exposeId) {
        // Jumps without animation to the page the adapter reports for 1, then passes exposeId to
        // SceneLauncher, but only if the weather fragment was created.
        viewPager.setCurrentItem(pagerAdapter.getPageIndex(1), false);
        if (newWeatherFragment != null) {
            SceneLauncher.getInstance().launch(newWeatherFragment, exposeId);
        }
    }

    public void setStatusBarColor(int color) {
        StatusBarUtils.setStatusBarColor(this, mainLayout, color);
    }

    /**
     * Checks run in this order: the show cap, the pending power-save popup, adLoaded, adRendering,
     * then a random chance per scene. Any failure returns false.
     */
    public final boolean canShowAdForScene(int from) {
        Logger.debug("ExpressAd", "广告触发场景="+from);
        int maxShowCount = RemoteConfig.getIntValue(9,"cm_ad_interstitial_newtt", "times",2);
        if(adShowCount >= maxShowCount){
            Logger.debug("ExpressAd", "广告超出展示次数限制，不再展示");
            return false;
        }

        if(PowerSaveHelper.shouldShowPopup()){
            Logger.debug("ExpressAd", "电量优化弹窗需要展示，不再触发展示");
            return false;
        }

        if(!adLoaded){
            Logger.debug("ExpressAd", "广告未加载完成，不再触发展示");
            return false;
        }

        if (adRendering){
            Logger.debug("ExpressAd", "广告正在渲染加载中，不再触发展示");
            return false;
        }

        int ratio = 0;
        // randomValue is 0 to 99 and the ad passes when it is below ratio. Scene 101 defaults to
        // 30, a 30 in 100 chance; scene 102 defaults to 70. A ratio of 0 never passes and 100
        // always does. A stat is reported only on a pass, and other scenes skip the random test.
        int randomValue = new Random().nextInt(100);
        switch (from){
            case 101:
                ratio = RemoteConfig.getIntValue(9,"cm_ad_interstitial_newtt", "quit_app",30);
                if(randomValue >= ratio){
                    Logger.debug("ExpressAd", "不满足概率展示条件，不再触发展示, ratio="+ratio +", randomvalue="+ randomValue);
                    return false;
                }
                StatEvent statEvent = new StatEvent();
                statEvent.setSceneType((byte)1);
                statEvent.setSceneIndex((byte)1);
                statEvent.report();
                break;
            case 102:
                ratio = RemoteConfig.getIntValue(9,"cm_ad_interstitial_newtt", "guide_tab", 70);
                if(randomValue >= ratio){
                    Logger.debug("ExpressAd", "不满足概率展示条件，不再触发展示, ratio="+ratio +", randomvalue="+ randomValue);
                    return false;
                }
                statEvent = new StatEvent();
                statEvent.setSceneType((byte)1);
                statEvent.setSceneIndex((byte)2);
                statEvent.report();
                break;
            default:
                break;
        }
        return true;
    }

    public void showInterstitialAd(int from) {

        if(!NetworkUtils.isAvailable()){
            return;
        }

        if(!isAdAllowed()){
            return;
        }

        if(!canShowAdForScene(from)){
            return;
        }

        // adRendering is set before showAd, so later calls are rejected by canShowAdForScene until
        // it is cleared, for example through setAdRendering.
        if (interstitialAd != null) {
            adRendering = true;
            AdLoader.getInstance().showAd(this, interstitialAd, new ExpressAdShowListener(this, from));
        }
    }

    /**
     * 展示广告
     */
    public void showExpressAd(AdManager.AdCallback adCallback){
        // A call made before adManager is created does nothing, and the callback is not invoked.
        if(adManager != null) {
            adManager.show(this, adCallback);
        }
    }
}
