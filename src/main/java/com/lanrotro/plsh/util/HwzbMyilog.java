package com.lanrotro.plsh.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanrotro.plsh.R;

/**
 * 两个按钮的确认对话框. The Context that opens it must implement IDialogOnclickInterface: the left
 * button calls leftOnclick, the right one rightOnclick; the callbacks dismiss it themselves.
 */
public class HwzbMyilog extends Dialog implements View.OnClickListener {
    private String msg, leftText, rightText;
    private IDialogOnclickInterface dialogOnclickInterface;

    public interface IDialogOnclickInterface {
        void leftOnclick();

        void rightOnclick();
    }

    public HwzbMyilog(Context context, int themeResId, String msg, String leftText, String rightText) {
        super(context, themeResId);
        this.msg = msg;
        this.leftText = leftText;
        this.rightText = rightText;
        dialogOnclickInterface = (IDialogOnclickInterface) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.util_confirm_dialog);
        ((TextView) findViewById(R.id.util_confirm_msg)).setText(msg);
        TextView left = (TextView) findViewById(R.id.util_confirm_left);
        TextView right = (TextView) findViewById(R.id.util_confirm_right);
        left.setText(leftText);
        right.setText(rightText);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.util_confirm_left) {
            dialogOnclickInterface.leftOnclick();
        } else {
            dialogOnclickInterface.rightOnclick();
        }
    }
}
