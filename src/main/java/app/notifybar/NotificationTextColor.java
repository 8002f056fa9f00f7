/*
 * Works out the colour the system uses for notification title text, so callers can tell whether
 * notifications show light or dark text. It builds a throwaway notification with placeholder title
 * and text and inflates the layout of its content view. It then reads the colour from the title
 * view or, if that is white, from the largest text in the layout. The result sits in a static weak
 * reference for one minute: resolveTextColor checks it first through getCachedColor, and
 * isLightTextColor judges the colour with a weighted luminance test.
 */
package app.notifybar;

import android.app.Notification;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Queue;

public class NotificationTextColor {
    public static String dummyTitle = "DUMMY_TITLE";
    public static String dummyText = "TEXT_TEXT";

    /**
     * Static, so every instance shares it; being weak, the entry can also vanish at any garbage
     * collection, so readers must handle a null get().
     */
    public static WeakReference<CachedColor> cache;

    public int resolveTextColor(Context context) {
        CachedColor cachedColor = getCachedColor();
        if(cachedColor != null) {
            return cachedColor.color;
        }

        NotificationContext ctx = NotificationContext.from(context);
        // pre-setup a NotificationContext to get the styles for a real notification
        ApplicationInfo info = ctx.getApplicationInfo();
        // The real target SDK is saved here so the finally block can put it back even when
        // building or inflating throws.
        int targetSdkVersion = info.targetSdkVersion;
        try {
            // Capping the target at Lollipop is meant to make build() fill contentView, which is
            // the only source of a layout id; a lower target is left as it is.
            info.targetSdkVersion  = Math.min(Build.VERSION_CODES.LOLLIPOP, info.targetSdkVersion);
            // mimic creating a notification with a title and some text
            NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx,"common").setContentTitle(dummyTitle).setContentText(dummyText);
            Notification notif =  builder.build();
            // With no content view, no colour is cached and the method falls through to return 0.
            if (notif.contentView != null) {
                int layoutId = notif.contentView.getLayoutId();
                LayoutInflater inflater = LayoutInflater.from(context);
                ViewGroup template = (ViewGroup) inflater.inflate(layoutId, null, false);
                TextView title = template.findViewById(android.R.id.title);
                int textColor ;
                // A white title is treated as unusable and triggers the scan of every text view in
                // the template.
                if(title != null && title.getCurrentTextColor() != Color.WHITE) {
                    textColor = title.getCurrentTextColor();
                }else {
                    textColor = findLargestTextColor(template);
                }
                cachedColor = new CachedColor();
                cachedColor.color = textColor;
                cachedColor.timestamp = System.currentTimeMillis();
                if(cache != null) {
                    cache.clear();
                }
                cache = new WeakReference<>(cachedColor);
                return textColor;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // restore SDK of application
            info.targetSdkVersion = targetSdkVersion;
        }
        // something not right!
        return 0;
    }

    public boolean isLightTextColor(Context context) {
        // A failed resolve yields 0, which isDarkColor makes opaque black, so the answer is then
        // false.
        return !isDarkColor(resolveTextColor(context));
    }

    /**
     * Walks the view tree breadth first with a queue, keeping the two TextViews with the largest
     * text size; nested groups are queued rather than recursed into.
     */
    public final int findLargestTextColor(ViewGroup template) {
        TextView[] views = new TextView[2];
        Queue<ViewGroup> queue = new ArrayDeque<>();
        queue.add(template);
        float biggestTextSize = 0;
        float secondBiggestTextSize = 0;
        while (!queue.isEmpty()) {
            ViewGroup poll = queue.poll();
            if(poll == null) {
                continue;
            }
            int childCount = poll.getChildCount();

            for(int i = 0; i < childCount ; i ++) {
                View view = poll.getChildAt(i);
                if(view instanceof ViewGroup) {
                    queue.add((ViewGroup) view);
                }else if(view instanceof TextView) {
                    TextView textView = (TextView) view;
                    float textSize = textView.getTextSize();
                    if(textSize > biggestTextSize) {
                        // A new largest view pushes the previous largest into second place, so
                        // both slots stay ordered by size.
                        views[1] = views[0];
                        secondBiggestTextSize = biggestTextSize;
                        views[0] = textView;
                        biggestTextSize = textSize;
                    }else if(textSize > secondBiggestTextSize) {
                        views[1] = textView;
                        secondBiggestTextSize = textSize;
                    }
                }
            }
        }
        // The largest view's colour wins unless it is white; then the second largest is used even
        // if it is white too, and white is returned when no TextView was found.
        if(views[0]!= null && views[0].getCurrentTextColor() != Color.WHITE) {
            return views[0].getCurrentTextColor();
        }else if(views[1] != null) {
            return views[1].getCurrentTextColor();
        }
        return Color.WHITE;//默认返回白色
    }

    public final boolean isDarkColor(int color) {
        // Forcing full alpha leaves only the RGB channels in play. For example, mid grey
        // 0xFF808080 scores 0.299·128 + 0.587·128 + 0.114·128 = 128, below 192, so it counts as
        // dark; white scores 255.
        color |= 0xFF000000;
        double luminance = 0.299*Color.red(color) + 0.587*Color.green(color) + 0.114*Color.blue(color);
        return luminance < 192.0;
    }

    public CachedColor getCachedColor() {
        if(cache == null) {
            return null;
        }
        CachedColor cachedColor = cache.get();
        if(cachedColor == null) {
            return null;
        }else if(System.currentTimeMillis() - cachedColor.timestamp > 1000 * 60){
            cache.clear();
            return null;
        }
        return cachedColor;
    }

    class CachedColor {
        public int color;
        public long timestamp;
    }
}
