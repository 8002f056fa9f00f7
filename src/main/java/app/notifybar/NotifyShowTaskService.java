/*
 * Registered with ARouter as a popup show task, it picks one promotional card and shows it either
 * as a notification or as a card activity. tryShow first asks the assistant provider whether this
 * scene may show and checks the daily allowance in PopupPrefs, then calls showAppropriateCard.
 * That method reads the current card type from PopupPrefs. When the type's condition or interval
 * rule fails, it advances PopupPrefs to the next type and calls itself again. Once a type
 * qualifies it fills the title, message and button text and dispatches by PopupPrefs.getShowType.
 * Memory, junk and temperature figures come from other modules' providers looked up through
 * ARouter.
 */
package app.notifybar;

import android.content.Context;

import app.core.photo.recovery.PhotoRecoveryChecker;
import app.core.popup.PopupManager;
import app.core.popup.card.type.NotifyTypeMapper;
import app.scene.SceneShowTaskBase;
import app.core.stats.report.popup.StatsEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.special.connector.assistant.IAssistantProvider;
import com.special.connector.boost.IBoostProvider;
import com.special.connector.clean.ICleanProvider;
import com.special.popup.feature.FeaturesCardActivity;
import com.special.popup.feature.NotificationSetting;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

@Route(path = "/popup/INotifyShowTaskService")
public class NotifyShowTaskService extends SceneShowTaskBase{
    /**
     * The card type (1 to 7) fits in a byte, so the byte cast below keeps its value.
     */
    public final void postNotification(int cardClickType, String title, String desc, String buttonString, int cardType) {
        NotificationSetting setting = new NotificationSetting();
        // The notify id is the click type code chosen in showAppropriateCard, from 4100 to 4112.
        setting.notifyId = cardClickType;
        setting.style = 2;

        NotificationParams params = new NotificationParams();
        params.title = title;
        params.content = desc;
        params.buttonText = buttonString;
        params.displayType = 1;
        params.highlight = true;
        params.styleType = NotifyTypeMapper.getStyleType(cardType);

        boolean posted = NotificationPoster.post(setting, params);
        // The bookkeeping (pending flag cleared, show time saved, show recorded, stats reported)
        // happens only when the poster reports success.
        if (posted) {
            PopupManager.getInstance().setPending(false);
            PopupPrefs.saveShowTime();
            //记录器信息
            PopupManager.getInstance().recordShow();
            StatsEvent statsEvent = new StatsEvent();
            statsEvent.setAction((byte) 1);
            statsEvent.setCardType((byte) cardType);
            statsEvent.setSource((byte) 1);//类型 - 通知栏弹出
            statsEvent.report();
        }
    }

    @Override
    public void init(Context context) {
        /**
         * 初始化动作 ,
         */
    }

    /**
     * Takes a byte count and divides by 1024 per unit step, but steps up at 1000. For example, 1
     * 000 000 bytes gives 976.6, which stays in KB and prints "977KB", while 1 024 000 bytes gives
     * 1000 KB, then 0.98 and "0.98MB". Sizes under 1000 skip the step checks, so 512 prints
     * "0.50KB".
     */
    public static String formatSize(long size) {
        String strSize = "KB";
        float fSize = 0;
        // over 1000  convert unit to M
        if (size >= 1000L) {
            fSize = (float) ((double) size / 1024);
            if (fSize >= 1000) {
                fSize /= 1024.0f;
                strSize = "MB";
            }

            if (fSize >= 1000) {
                fSize /= 1024.0f;
                strSize = "GB";
            }
        } else {
            fSize = (float) ((double) size / 1024);
        }

        String formatStr = "#0";
        // The larger the number, the fewer the decimals: none above 100, one above 10, otherwise
        // two.
        if (fSize > 100) {
            formatStr = "#0";
        } else if (fSize > 10) {
            formatStr = "#0.0";
        } else {
            formatStr = "#0.00";
        }

        DecimalFormat df = new DecimalFormat(formatStr);
        DecimalFormatSymbols dfs = df.getDecimalFormatSymbols();
        // Forcing '.' as the separator keeps the output the same in locales that write decimals
        // with a comma.
        dfs.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(dfs);
        StringBuilder sb = new StringBuilder(df.format(fSize));
        sb.append(strSize);

        return sb.toString().replaceAll("-", ".");
    }

    /**
     * Passes this task's scene id 5 and the string "1,2" to the assistant provider; when that
     * provider cannot be found, the card may not show.
     */
    public final boolean canShowForType(int type) {
        IAssistantProvider provider = (IAssistantProvider) ARouter.getInstance().build("/assistant/service").navigation();

        if (provider == null) {
            return false;
        }

        return provider.canShow(getCardSceneId(), type, "1,2");
    }

    /**
     * Yields 0 when the clean module's provider is missing, which then fails the over-100 MB test
     * in cases 1 and 4.
     */
    public static long getJunkSize() {
        ICleanProvider provider = (ICleanProvider) ARouter.getInstance().build("/clean/service").navigation();

        if (provider == null) {
            return 0;
        }

        return provider.getJunkSize();
    }
    /**
     * Yields 0 when the provider is missing, which fails the above-40 check in case 2.
     */
    public static int getMemoryUsage() {
        IBoostProvider provider = (IBoostProvider) ARouter.getInstance().build("/boost/ProcessManagerActivity").navigation();
        if (provider != null) {
            return provider.getMemoryUsage();
        }
        return 0;
    }

    @Override
    public boolean tryShow(Context context, int scene) {
        if (!canShowForType(scene)) {
            PopupPrefs.log("通知栏不支持该弹出时机弹出："+scene);
            return false;
        }
        if(!PopupPrefs.isAllowedToday()) {
            //今天不允许继续弹出
            return false;
        }

        // tryShow still returns true when showAppropriateCard ends without showing anything, for
        // example at the max show count or inside the assistant's five-minute window.
        showAppropriateCard(context);

        // The inherited callback, when set, is told that this task handled the scene.
        if (callback != null){
            callback.setShowTask(this);
        }
        return true;
    }

    public final void showAppropriateCard(Context context) {
        int cardType = 0;
        String title = "";
        String message = "";
        String floatBtnStr = "";
        int cardClickType = 4100;
        long junkSize = 0;
        float junkSizeMb = 0f;
        int currentUsage = 0;
        boolean maxReached = PopupPrefs.isMaxShowCountReached();
        // Reaching the max count stops here without advancing the card type.
        if(maxReached) {
            PopupPrefs.log("------------到达最大展示次数的限制:"+maxReached);
            return;
        }

        cardType = PopupPrefs.getShowCardType();
        PopupPrefs.log("------------showCardType:"+cardType);

        //如果当日弹出照片恢复,需要继续走判断
        if(cardType == 6) {
            if(PhotoRecoveryChecker.isShownToday(PopupManager.getInstance().getPhotoProvider())) {
                PopupPrefs.nextCardType();
                cardType = PopupPrefs.getShowCardType();
                PopupPrefs.log("------------今天已经展示过照片恢复了");
            }
        }

        //检测cardType 是否满足展示最小间隔规则
        if(!PopupPrefs.isIntervalSatisfied(cardType)) {
            PopupPrefs.log("------------功能:"+cardType+" 使用不超过5分钟");
            PopupPrefs.nextCardType();
            //重新走一次逻辑
            showAppropriateCard(context);
            return;
        }

        // Cases 1 to 4 have a runtime condition and recurse to the next type when it fails; 5, 6
        // and 7 always show. A type outside these cases keeps empty texts and click type 4100.
        switch (cardType){
            case 2:
                currentUsage = getMemoryUsage();
                PopupPrefs.log("------------currentUsage:"+currentUsage);
                // Only usage above 40 percent qualifies; a missing provider gives 0 and so moves
                // on.
                if (currentUsage > 40){
                    cardType = 2;
                    title = "手机内存占用"+currentUsage+"%";
                    message = "手机跑不动了？一键解决卡慢";
                    floatBtnStr = "立即加速";
                    cardClickType = 4101;
                }else{
                    PopupPrefs.log("------------加速不满足,返回了");
                    PopupPrefs.nextCardType();
                    //重新走一次逻辑
                    showAppropriateCard(context);
                    return;
                }
                break;
            case 3:
                // Stays -1 unless the reading is a pair of positive values. Index 1 is the one
                // shown and tested: a reading of {55.0, 42.7} gives 42, which passes and appears
                // in the message as "42°".
                int temperatureValue = -1;
                IBoostProvider boostProvider = (IBoostProvider) ARouter.getInstance().build("/boost/ProcessManagerActivity").navigation();
                float[] cpuBatteryTemp  = null;
                if (boostProvider!=null && boostProvider.getTemperatureMonitor() != null){
                    cpuBatteryTemp = boostProvider.getTemperatureMonitor().readCpuBatteryTemp(true);
                }
                if (cpuBatteryTemp != null && cpuBatteryTemp.length == 2 && cpuBatteryTemp[0] > 0 &&cpuBatteryTemp[1] > 0){
                    temperatureValue = (int)(cpuBatteryTemp[1]);
                }

                PopupPrefs.log("------------mTemperatureValue:"+temperatureValue);
                if (temperatureValue > 40){
                    cardType = 3;
                    message = String.format("当前手机温度超过%1$s，建议立即处理", temperatureValue + "°");
                    title = "手机温度过高";
                    floatBtnStr = "立即降温";
                    cardClickType = 4102;
                }else{
                    PopupPrefs.log("------------降温不满足,返回了");
                    PopupPrefs.nextCardType();
                    //重新走一次逻辑
                    showAppropriateCard(context);
                    return;
                }
                break;
            case 1:
                junkSize = getJunkSize();//get junk total size
                PopupPrefs.log("------------junkSize:"+junkSize);
                // toMB divides by 1024 twice, so 209 715 200 gives 200, which passes the above-100
                // test.
                junkSizeMb = toMB(junkSize);//换算成MMM
                PopupPrefs.log("------------junkSizeMMM:"+junkSizeMb);
                if(junkSizeMb  > 100){
                    PopupPrefs.log("------------垃圾的");
                    cardType = 1;
                    message = "发现大量缓存垃圾，建议立即清理";
                    title = "垃圾过多";
                    floatBtnStr = "立即清理";
                    cardClickType = 4100;

                } else{
                    PopupPrefs.log("------------垃圾&缓存不满足,返回了");
                    PopupPrefs.nextCardType();
                    //重新走一次逻辑
                    showAppropriateCard(context);
                    return;
                }
                break;
            case 4:
                // Same junk size and threshold as case 1, but the title embeds the size through
                // formatSize.
                junkSize = getJunkSize();//get junk total size
                PopupPrefs.log("------------junkSize:"+junkSize);
                junkSizeMb = toMB(junkSize);//换算成MMM
                PopupPrefs.log("------------junkSizeMMM:"+junkSizeMb);
                if(junkSizeMb  > 100){
                    PopupPrefs.log("------------缓存的");
                    cardType = 4;
                    title = "发现"+formatSize(junkSize)+"垃圾待清理";
                    message = "图片视频勤清理，手机空间省更多";
                    floatBtnStr = "立即清理";
                    cardClickType = 4103;

                } else{
                    PopupPrefs.log("------------垃圾&缓存不满足,返回了");
                    PopupPrefs.nextCardType();
                    //重新走一次逻辑
                    showAppropriateCard(context);
                    return;
                }
                break;
            case 6:
                // The guide is shown as soon as this case is reached, before the show type is read
                // and before the card itself is posted or started.
                PopupManager.getInstance().showGuide();//展示引导页
                title = "发现大量可恢复照片";
                message = "扫描隐藏路径，恢复误删照片";
                floatBtnStr = "立即恢复";
                cardClickType = 4105;
                break;
            case 7:
                title = "当前手机存在隐私泄漏风险";
                message = "检测到隐私安全隐患，建议立即处理";
                floatBtnStr = "立即检测";
                cardClickType = 4112;
                break;
            case 5:
                title = "当前手机耗电过快";
                message = "检测到多个耗电应用悄悄运行…";
                floatBtnStr = "立即省电";
                cardClickType = 4104;
                break;
        }


        // Show type 1 posts a notification, 2 starts the feature card activity, and any other
        // value shows nothing.
        int showType = PopupPrefs.getShowType();
        PopupPrefs.log("------------showType:"+showType);

        if (showType ==1){
            postNotification(cardClickType, title, message, floatBtnStr, cardType);
        }else if (showType == 2){
            launchFeatureCard(context,cardClickType,title,message,floatBtnStr,cardType);
        }
    }

    /**
     * Divides in double, then again in float; 1 048 576 gives exactly 1.0.
     */
    public final float toMB(long kb) {
        float mb = (float) ((double) kb / 1024);
        mb /= 1024;
        return mb;
    }
    /**
     * The card is not started within 5 minutes (300 000 ms) of the assistant provider's last show.
     * No provider means no wait.
     */
    public final void launchFeatureCard(Context context, int cardClickType,
                                   String title, String desc, String buttonString, int cardType) {
        IAssistantProvider provider = (IAssistantProvider) ARouter.getInstance().build("/assistant/service").navigation();
        if(provider != null){
            long oldTime = provider.getLastShowTime();
            long limitTime = 5*60*1000;
            long elapsed = System.currentTimeMillis() - oldTime;
            if(elapsed < limitTime){
                PopupPrefs.log("-----------距离小豹助手间隔不足五分钟");
                return;
            }
        }

        FeaturesCardActivity.start(context, cardClickType, title, desc, buttonString, cardType);
    }

    /**
     * This id is what canShowForType passes to the assistant provider to ask whether the scene may
     * show.
     */
    public int getCardSceneId() {
        return 5;
    }
}
