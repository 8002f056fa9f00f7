/*
 * Stores account-leak lookups. fetch asks the server and saves each answer as JSON under a
 * per-account key with an expiry time. getSearches and addSearch keep the ordered history list,
 * and getDetectHistory joins the two into rows for the history adapter. The methods that change
 * the history are synchronized on the class because each one reads the whole JSON list, edits it
 * and writes it back. deleteHistory removes both the history entry and the stored answer.
 */
package core.module.detect.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.special.accountdetect.R;
import com.special.accountdetect.util.PwnModel;
import com.special.accountdetect.util.PwnParentModel;
import com.special.accountdetect.util.SearchModel;
import com.special.base.application.BaseApplication;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import core.module.detect.bean.DetectHistoryItem;
import core.module.detect.bean.NewsItem;
import lib.app.network.NetworkUtils;

/**
 * SharedPreferences "detect_prefs": the input ("input"), the history ("searches", newest first)
 * and each account's kept answer ("pwn_" + account).
 */
public class DetectDataHelper {

    /**
     * Six hours: 6 × 60 × 60 × 1000 = 21,600,000 ms.
     */
    public static final long EXPIRE_MS = 6 * 60 * 60 * 1000L;

    public static final Gson GSON = new Gson();

    /**
     * Fetched on every call. Android hands back the same instance for the same name within one
     * process.
     */
    public static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences("detect_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Parsed again from the UTF-8 JSON raw resource on every call.
     */
    public static List<NewsItem> getFraudNews() {
        return GSON.fromJson(new InputStreamReader(BaseApplication.getContext().getResources()
                .openRawResource(R.raw.detect_fraud_news), StandardCharsets.UTF_8),
                new TypeToken<List<NewsItem>>() { }.getType());
    }

    public static String getSavedInput() {
        return prefs().getString("input", "");
    }

    public static void saveInput(String input) {
        prefs().edit().putString("input", input).apply();
    }

    public static PwnParentModel getResult(String account) {
        // Returns the stored answer whatever its expire time. Gives null when the account was
        // never fetched or has been deleted.
        String json = prefs().getString("pwn_" + account, null);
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
        // A null body becomes an empty list rather than null, so callers such as the auto-detect
        // loop can call isEmpty on it.
        result.pwnModels = body == null ? new ArrayList<PwnModel>()
                : GSON.<List<PwnModel>>fromJson(body, new TypeToken<List<PwnModel>>() { }.getType());
        // apply updates the in-memory preferences at once, so getResult sees the new answer
        // immediately while the disk write happens later.
        prefs().edit().putString("pwn_" + account, GSON.toJson(result)).apply();
        return result;
    }

    public static List<SearchModel> getSearches() {
        // When nothing is stored, "[]" parses to an empty ArrayList that callers can add to and
        // remove from.
        return GSON.fromJson(prefs().getString("searches", "[]"), new TypeToken<List<SearchModel>>() { }.getType());
    }

    public static void saveSearches(List<SearchModel> list) {
        prefs().edit().putString("searches", GSON.toJson(list)).apply();
    }

    /**
     * Moves the account to the top of the history, keeping its auto-detect mark.
     */
    public static synchronized void addSearch(String account) {
        List<SearchModel> list = getSearches();
        // The lookup builds a SearchModel from the account alone, so it finds the stored entry
        // only if SearchModel's equals compares the account.
        int index = list.indexOf(new SearchModel(account));
        // remove runs only when the account is already listed, and its old mark carries over. A
        // new account starts unmarked.
        boolean onAutoDetect = index >= 0 && list.remove(index).isOnAutoDetect;
        // Inserting at index 0 puts the newest search first. Removing before adding keeps an
        // account from being listed twice.
        list.add(0, new SearchModel(account, onAutoDetect));
        saveSearches(list);
    }

    public static synchronized void setOnAutoDetect(String account) {
        List<SearchModel> list = getSearches();
        int index = list.indexOf(new SearchModel(account));
        // An account not in the history is ignored, so it must have been added with addSearch
        // first.
        if (index >= 0) {
            list.get(index).isOnAutoDetect = true;
            saveSearches(list);
        }
    }

    public static synchronized void deleteHistory(String account) {
        List<SearchModel> list = getSearches();
        list.remove(new SearchModel(account));
        saveSearches(list);
        // The stored answer goes too, so a later getResult for this account returns null.
        prefs().edit().remove("pwn_" + account).apply();
    }

    public static List<DetectHistoryItem> getDetectHistory(Context context) {
        List<DetectHistoryItem> items = new ArrayList<>();
        for (SearchModel model : getSearches()) {
            // model.key is the account string the answer was stored under.
            PwnParentModel result = getResult(model.key);
            // A missing answer passes null, which gives a row with count 0 and no data.
            items.add(new DetectHistoryItem(model.key, result == null ? null : result.pwnModels,
                    model.isOnAutoDetect));
        }
        return items;
    }
}
