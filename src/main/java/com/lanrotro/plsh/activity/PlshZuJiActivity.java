/*
 * Passes two fixed strings to PlshWebPageActivity's constructor and adds nothing else.
 */
package com.lanrotro.plsh.activity;

/**
 * 我的足迹页面（网页）
 */
public class PlshZuJiActivity extends PlshWebPageActivity {
    public PlshZuJiActivity() {
        super("我的足迹", "footprint");
    }
}
