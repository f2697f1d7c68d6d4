// Stand-in for the Umeng share SDK: its debug switch.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
