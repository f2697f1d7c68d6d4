/*
 * Puts an AddressSelector inside a Dialog anchored to the bottom of the screen. The constructor
 * creates the selector, uses its view as the content, and sizes the window to full width with its
 * height set by the content. The setters only forward to the selector, so dismissing the dialog
 * after a pick or on the close button is up to the listeners the caller sets.
 */
package com.lanrotro.plsh.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lanrotro.plsh.R;

/**
 * 底部弹出的省市区选择框: a Dialog at the bottom of the screen holding an AddressSelector that
 * starts from the given ids (-1 = none).
 */
public class BottomDialog extends Dialog {
    private AddressSelector selector;

    public BottomDialog(Context context, int provinceId, int cityId, int districtId) {
        super(context, R.style.UtilDialogStyle);
        // The selector starts its province request here, so loading begins before show() is
        // called.
        selector = new AddressSelector(context, provinceId, cityId, districtId);
        setContentView(selector.getView());
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // MATCH_PARENT width with WRAP_CONTENT height lets the sheet's height follow the
        // selector's layout.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }

    public void setDialogDismisListener(AddressSelector.OnDialogCloseListener listener) {
        selector.setOnDialogCloseListener(listener);
    }

    public void setTextSize(float sp) {
        selector.setTextSize(sp);
    }

    public void setIndicatorBackgroundColor(int colorRes) {
        selector.setIndicatorBackgroundColor(colorRes);
    }

    public void setTextSelectedColor(int colorRes) {
        selector.setTextSelectedColor(colorRes);
    }

    public void setTextUnSelectedColor(int colorRes) {
        selector.setTextUnSelectedColor(colorRes);
    }
}
