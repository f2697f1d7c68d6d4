/*
 * Loads the alliance web page with only the token in its query string.
 */
package com.lanrotro.plsh.activity;

/**
 * 联盟页面（网页）
 */
public class PlshLianMengActivity extends PlshWebPageActivity {
    public PlshLianMengActivity() {
        super("联盟", "alliance");
    }
}
