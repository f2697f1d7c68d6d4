package com.lanrotro.plsh.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Offers the Back key to the visible fragments (their children first) that implement
 * FragmentBackHandler.
 */
public class BackHandlerHelper {

    /**
     * @return true when a fragment used the key
     */
    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isVisible()) {
                if (handleBackPress(fragment.getChildFragmentManager())) {
                    return true;
                }
                if (fragment instanceof FragmentBackHandler && ((FragmentBackHandler) fragment).onBackPressed()) {
                    return true;
                }
            }
        }
        return false;
    }
}
