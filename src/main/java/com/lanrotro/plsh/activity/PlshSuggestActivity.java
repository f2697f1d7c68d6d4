/*
 * Loads the suggest web page with only the token in its query string.
 */
package com.lanrotro.plsh.activity;

/**
 * 意见建议页面（网页）
 */
public class PlshSuggestActivity extends PlshWebPageActivity {
    public PlshSuggestActivity() {
        super("意见建议", "suggest");
    }
}
