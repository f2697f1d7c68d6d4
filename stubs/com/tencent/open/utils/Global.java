// Stand-in for the QQ open SDK's Global: SharedPreferences of the running application.
package com.tencent.open.utils;

import android.app.ActivityThread;
import android.app.Application;
import android.content.SharedPreferences;

public class Global {

    public static SharedPreferences getSharedPreferences(String name, int mode) {
        Application app = ActivityThread.currentApplication();
        return app == null ? null : app.getSharedPreferences(name, mode);
    }
}
