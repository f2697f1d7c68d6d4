// Stand-in for the Easemob helpdesk UI kit: keeps the activities in the foreground (pushed on resume, popped on
// pause).
package com.hyphenate.helpdesk.easeui;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class UIProvider {

    private static final UIProvider INSTANCE = new UIProvider();
    private final List<Activity> activities = new ArrayList<>();

    public static UIProvider getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void pushActivity(Activity activity) {
        if (!activities.contains(activity)) activities.add(activity);
    }

    public void popActivity(Activity activity) {
        activities.remove(activity);
    }
}
