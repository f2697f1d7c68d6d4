/*
 * Callback passing an int position; shares its simple name with android.widget.PopupWindow.
 */
package com.lanrotro.plsh.interf;

/**
 * Description：回调pop 点击监听事件
 */

public interface PopupWindow {
    void listenerPop(int position);

}
