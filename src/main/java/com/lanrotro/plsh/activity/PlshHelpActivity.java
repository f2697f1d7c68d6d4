/*
 * Loads the help web page with only the token in its query string.
 */
package com.lanrotro.plsh.activity;

/**
 * 乐豆帮助页面（网页）
 */
public class PlshHelpActivity extends PlshWebPageActivity {
    public PlshHelpActivity() {
        super("乐豆帮助", "help");
    }
}
