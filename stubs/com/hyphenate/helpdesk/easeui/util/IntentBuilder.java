// Stand-in for the Easemob helpdesk UI kit: builds the Intent that opens the chat screen, its settings as extras.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Each setter writes into one shared Intent and returns the builder for chaining; build hands back
 * that same Intent, so later setter calls still change it.
 */
public class IntentBuilder {

    public static final String EXTRA_IM_NUMBER = "im_number";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SHOW_NICK = "show_nick";
    public static final String EXTRA_BUNDLE = "bundle";

    private final Context context;
    private final Intent intent = new Intent();

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setTargetClass(Class<?> target) {
        intent.setClass(context, target);
        return this;
    }

    public IntentBuilder setServiceIMNumber(String imNumber) {
        intent.putExtra(EXTRA_IM_NUMBER, imNumber);
        return this;
    }

    public IntentBuilder setTitleName(String title) {
        intent.putExtra(EXTRA_TITLE, title);
        return this;
    }

    public IntentBuilder setShowUserNick(boolean show) {
        intent.putExtra(EXTRA_SHOW_NICK, show);
        return this;
    }

    public IntentBuilder setBundle(Bundle bundle) {
        intent.putExtra(EXTRA_BUNDLE, bundle);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
