package core.module.detect.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.special.accountdetect.R;
import com.special.accountdetect.util.PwnModel;
import com.special.accountdetect.util.PwnParentModel;
import com.special.accountdetect.util.SearchModel;
import com.special.base.application.BaseApplication;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import core.module.detect.bean.DetectHistoryItem;
import core.module.detect.bean.NewsItem;
import lib.app.network.NetworkUtils;

/**
 * The detect page's saved state in SharedPreferences "detect_prefs": the input ("input"), the
 * history ("searches", newest first) and each account's kept answer ("pwn_" + account).
 */
public class DetectDataHelper {

    public static final long EXPIRE_MS = 6 * 60 * 60 * 1000L;

    // PwnModel.data is its fixed label table, not state, so it is not stored.
    public static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getDeclaringClass() == PwnModel.class && f.getName().equals("data");
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("detect_prefs", Context.MODE_PRIVATE);
    }

    public static SharedPreferences prefs() {
        return prefs(BaseApplication.getContext());
    }

    public static List<NewsItem> getFraudNews() {
        Context context = BaseApplication.getContext();
        try (Reader reader = new InputStreamReader(
                context.getResources().openRawResource(R.raw.detect_fraud_news), "UTF-8")) {
            return GSON.fromJson(reader, new TypeToken<List<NewsItem>>() { }.getType());
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    public static String getSavedInput() {
        return prefs().getString("input", "");
    }

    public static void saveInput(String input) {
        prefs().edit().putString("input", input).apply();
    }

    public static PwnParentModel getResult(Context context, String account) {
        String json = prefs(context).getString("pwn_" + account, null);
        return json == null ? null : GSON.fromJson(json, PwnParentModel.class);
    }

    /**
     * Asks the server for the account's breaches (404 = none) and keeps the answer for EXPIRE_MS.
     */
    public static PwnParentModel fetch(String account) throws IOException {
        String body = NetworkUtils.get("/api/breaches/" + URLEncoder.encode(account, "UTF-8"));
        PwnParentModel result = new PwnParentModel();
        result.search = account;
        result.expire = System.currentTimeMillis() + EXPIRE_MS;
        try {
            result.pwnModels = body == null ? null
                    : GSON.<List<PwnModel>>fromJson(body, new TypeToken<List<PwnModel>>() { }.getType());
        } catch (JsonParseException e) {
            throw new IOException(e);
        }
        if (result.pwnModels == null) {
            result.pwnModels = new ArrayList<>();
        }
        prefs().edit().putString("pwn_" + account, GSON.toJson(result)).apply();
        return result;
    }

    public static List<SearchModel> getSearches(Context context) {
        List<SearchModel> list = GSON.fromJson(prefs(context).getString("searches", "[]"),
                new TypeToken<List<SearchModel>>() { }.getType());
        return list == null ? new ArrayList<SearchModel>() : list;
    }

    public static void saveSearches(List<SearchModel> list) {
        prefs().edit().putString("searches", GSON.toJson(list)).apply();
    }

    /**
     * Moves the account to the top of the history, keeping its auto-detect mark.
     */
    public static synchronized void addSearch(String account) {
        List<SearchModel> list = getSearches(BaseApplication.getContext());
        int index = list.indexOf(new SearchModel(account));
        boolean onAutoDetect = index >= 0 && list.remove(index).isOnAutoDetect;
        list.add(0, new SearchModel(account, onAutoDetect));
        saveSearches(list);
    }

    public static synchronized void setOnAutoDetect(String account, boolean onAutoDetect) {
        List<SearchModel> list = getSearches(BaseApplication.getContext());
        for (SearchModel model : list) {
            if (TextUtils.equals(model.key, account)) {
                model.isOnAutoDetect = onAutoDetect;
            }
        }
        saveSearches(list);
    }

    public static synchronized void deleteHistory(String account) {
        List<SearchModel> list = getSearches(BaseApplication.getContext());
        list.remove(new SearchModel(account));
        saveSearches(list);
        prefs().edit().remove("pwn_" + account).apply();
    }

    public static List<DetectHistoryItem> getDetectHistory(Context context) {
        List<DetectHistoryItem> items = new ArrayList<>();
        for (SearchModel model : getSearches(context)) {
            PwnParentModel result = getResult(context, model.key);
            items.add(new DetectHistoryItem(model.key, result == null ? null : result.pwnModels,
                    model.isOnAutoDetect));
        }
        return items;
    }
}
