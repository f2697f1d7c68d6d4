// Stand-in for the Umeng share SDK: sign-in settings (the stand-in sign-in always hands over the user info).
package com.umeng.socialize;

public class UMShareConfig {

    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
