/*
 * Builds one history row from an account, its stored breach list and its auto-detect mark. count
 * is the number of breaches. data merges every breach's comma-separated labels, drops repeats and
 * keeps first-seen order, so breaches with "a,b" and "b,c" give "a,b,c". A null list leaves count
 * at 0 and data empty.
 */
package core.module.detect.bean;

import android.text.TextUtils;

import com.special.accountdetect.util.PwnModel;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class DetectHistoryItem {

    public String account;
    public int count;
    /** The breaches' PwnModel.getData() labels, each once, e.g. "邮箱,密码". */
    public String data;
    public boolean isOnAutoDetect;

    public DetectHistoryItem(String account, List<PwnModel> breaches, boolean isOnAutoDetect) {
        this.account = account;
        this.isOnAutoDetect = isOnAutoDetect;
        Set<String> labels = new LinkedHashSet<>();
        if (breaches != null) {
            count = breaches.size();
            for (PwnModel breach : breaches) {
                labels.addAll(Arrays.asList(TextUtils.split(breach.getData(), ",")));
            }
        }
        data = TextUtils.join(",", labels);
    }
}
