/*
 * Wraps a themed Dialog built from util_alert_dialog so that callers set the title, message and
 * buttons in one chain. builder() must run before any setter or show(). It inflates the view and
 * fills the four widget fields that the setters use, so calling a setter first throws
 * NullPointerException. Each configured button gets a wrapper that runs the caller's listener,
 * which is skipped when null, and then dismisses the same dialog.
 */
package com.lanrotro.plsh.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrotro.plsh.R;

/**
 * 确认对话框: new AlertDialog(context).builder().setTitle(..).setMsg(..).setPositiveButton(..)
 * .setNegativeButton(..).show(). A button click runs its listener, then dismisses the dialog.
 */
public class AlertDialog {
    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        // The parent is null because the view goes to the Dialog afterwards. As a result, the
        // layout root's own layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.util_alert_dialog, null);
        txt_title = (TextView) view.findViewById(R.id.util_alert_title);
        txt_msg = (TextView) view.findViewById(R.id.util_alert_msg);
        btn_neg = (Button) view.findViewById(R.id.util_alert_neg);
        btn_pos = (Button) view.findViewById(R.id.util_alert_pos);
        dialog = new Dialog(context, R.style.UtilDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public AlertDialog setTitle(String title) {
        txt_title.setText(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txt_msg.setText(msg);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        setButton(btn_pos, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        setButton(btn_neg, text, listener);
        return this;
    }

    /**
     * Replaces any wrapper set earlier on that button, so calling a setter twice keeps only the
     * last listener.
     */
    private void setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // Runs after the listener returns, so the listener still sees the dialog open.
                dialog.dismiss();
            }
        });
    }

    /**
     * A button never passed to a setter keeps the layout's text and has no click handler, so
     * tapping it does not dismiss.
     */
    public void show() {
        dialog.show();
    }
}
