/*
 * Callback that receives a chosen year, month, day, hour and minute as ints.
 */
package com.lanrotro.plsh.activity.choosedate;

/**
 * function:确定按钮监听接口
 */

public interface OnSureListener {
    void onSureClick(int year,int month,int day,int hour,int minum);
}
