package com.special.connector.assistant;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IAssistantProvider extends IProvider {
    /** True when type is one of the comma separated types. */
    boolean canShow(int sceneId, int type, String types);

    /** When the assistant last showed its window (ms), 0 if never. */
    long getLastShowTime();
}
