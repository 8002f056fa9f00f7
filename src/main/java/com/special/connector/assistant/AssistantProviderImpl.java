package com.special.connector.assistant;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

import core.app.assistant.manager.AssistantManager;

@Route(path = "/assistant/service")
public class AssistantProviderImpl implements IAssistantProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean canShow(int sceneId, int type, String types) {
        if (types == null) {
            return false;
        }
        for (String t : types.split(",")) {
            if (t.trim().equals(String.valueOf(type))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public long getLastShowTime() {
        return AssistantManager.getInstance().getLastShowTime();
    }
}
