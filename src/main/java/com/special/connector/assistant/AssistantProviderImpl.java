/*
 * ARouter service for the assistant: checks a type against a comma list and reports the last show
 * time from AssistantManager.
 */
package com.special.connector.assistant;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.Arrays;

import core.app.assistant.manager.AssistantManager;

@Route(path = "/assistant/service")
public class AssistantProviderImpl implements IAssistantProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean canShow(int sceneId, int type, String types) {
        // Matches whole entries only: with "1,2,5", type 2 is true and type 12 is false. Spaces
        // are not trimmed, so " 2" would not match 2.
        return Arrays.asList(types.split(",")).contains(String.valueOf(type));
    }

    @Override
    public long getLastShowTime() {
        return AssistantManager.getInstance().getLastShowTime();
    }
}
