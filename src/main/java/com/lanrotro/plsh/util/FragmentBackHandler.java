package com.lanrotro.plsh.util;

/**
 * A fragment that wants the Back key implements this; true means it used the key.
 */
public interface FragmentBackHandler {
    boolean onBackPressed();
}
