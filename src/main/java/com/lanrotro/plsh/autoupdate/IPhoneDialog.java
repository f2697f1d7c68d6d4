/*
 * Provides an AlertDialog subclass that replaces the platform layout with its own inflated layout
 * and sends title, message, custom view and button calls into views of that layout. The layout is
 * inflated in the constructor, so setters called before show() write straight into it, and
 * onCreate then installs it as the content. The nested Builder creates one dialog up front, passes
 * each setter to it at once and returns that same instance from create().
 */
package com.lanrotro.plsh.autoupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrotro.plsh.R;

/**
 * iPhone风格对话框
 */
public class IPhoneDialog extends AlertDialog {
    /** 对话框界面 */
    private View contentView;

    protected IPhoneDialog(Context context) {
        this(context, R.style.iPhoneDialogStyle);
    }

    protected IPhoneDialog(Context context, int theme) {
        super(context, theme);
        // Inflated in the constructor rather than in onCreate because the Builder calls the
        // setters before the dialog is shown, and each setter looks up its child view in this
        // tree.
        contentView = View.inflate(context, R.layout.dialog_iphone, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called after super.onCreate so this layout replaces whatever content the base class
        // installed; the title, message and buttons already written into contentView appear as
        // they are.
        setContentView(contentView);
    }

    @Override
    public void setMessage(CharSequence message) {
        ((TextView)contentView.findViewById(R.id.tv_dialog_message)).setText(message);
    }

    @Override
    public void setView(View view) {
        // Passes zero padding, so a plain setView also clears any padding left by an earlier call.
        setView(view, 0, 0, 0, 0);
    }

    @Override
    public void setView(View view, int viewSpacingLeft, int viewSpacingTop, int viewSpacingRight, int viewSpacingBottom) {
        LinearLayout dlgMessagePanel = (LinearLayout) contentView.findViewById(R.id.dialog_message_panel);
        // Clearing first makes each call replace the panel's children instead of adding to them.
        dlgMessagePanel.removeAllViews();
        dlgMessagePanel.addView(view);
        dlgMessagePanel.setPadding(viewSpacingLeft, viewSpacingTop, viewSpacingRight, viewSpacingBottom);
        dlgMessagePanel.invalidate();
    }

    @Override
    public void setTitle(CharSequence title) {
        ((TextView)contentView.findViewById(R.id.tv_dialog_title)).setText(title);
    }

    @Override
    public void setButton(int whichButton, CharSequence text,
            final DialogInterface.OnClickListener listener) {
        int btnId = 0;
        // Maps each standard button constant to its view in the custom layout: positive to the yes
        // view, negative to the cancel view, neutral to the no view.
        switch(whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                btnId = R.id.dialog_yes;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                btnId = R.id.dialog_cancel;
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                btnId = R.id.dialog_no;
                break;
            default:
                super.setButton(whichButton, text, listener);
                break;
        }
        Button button = (Button)contentView.findViewById(btnId);
        button.setText(text);
        // A button is made visible only once it is configured, so buttons that are never set keep
        // the visibility the layout gives them.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    // The listener receives 0 as its button argument, not whichButton, so a
                    // listener shared by several buttons can't tell them apart by that value.
                    listener.onClick(IPhoneDialog.this, 0);
                }
                // Dismisses after every click, even when the listener is null, so listeners don't
                // need to dismiss the dialog themselves.
                dismiss();
            }
        });
        // 调用父类的setButton
        super.setButton(whichButton, text, listener);
    }

    /**
     * 向对话框中添加各种风格的控件
     */
    public static class Builder extends AlertDialog.Builder {
        private Context mContext;
        /**
         * The single dialog this builder configures; it is created in the constructor so that
         * every setter applies to it immediately.
         */
        private IPhoneDialog mIPhoneDialog;

        public Builder(Context context, int theme) {
            super(context);
            this.mContext = context;
            mIPhoneDialog = new IPhoneDialog(mContext);
            // Touching outside the dialog doesn't close it; the back key still follows
            // setCancelable.
            mIPhoneDialog.setCanceledOnTouchOutside(false);
        }

        public Builder(Context context) {
            super(context);

            this.mContext = context;
            mIPhoneDialog = new IPhoneDialog(mContext);
            mIPhoneDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        public AlertDialog create() {
            // Returns the same instance on every call, so one builder yields one dialog, and
            // settings made after create() still change it.
            return mIPhoneDialog;
        }

        @Override
        public Builder setMessage(int message) {
            // The resource is resolved here because the dialog's setMessage override accepts only
            // text.
            mIPhoneDialog.setMessage(mContext.getText(message));
            return this;
        }

        @Override
        public Builder setMessage(CharSequence message) {
            mIPhoneDialog.setMessage(message);
            return this;
        }

        @Override
        public Builder setPositiveButton(int textId,
                OnClickListener listener) {
            mIPhoneDialog.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    mContext.getText(textId),
                    listener);
            return this;
        }

        @Override
        public Builder setPositiveButton(CharSequence text,
                OnClickListener listener) {
            mIPhoneDialog.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    text,
                    listener);
            return this;
        }

        @Override
        public Builder setNegativeButton(int textId,
                OnClickListener listener) {
            mIPhoneDialog.setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    mContext.getText(textId),
                    listener);
            return this;
        }

        @Override
        public Builder setNegativeButton(CharSequence text,
                OnClickListener listener) {
            mIPhoneDialog.setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    text,
                    listener);
            return this;
        }

        @Override
        public Builder setNeutralButton(int textId,
                OnClickListener listener) {
            mIPhoneDialog.setButton(
                    DialogInterface.BUTTON_NEUTRAL,
                    mContext.getText(textId),
                    listener);
            return this;
        }

        @Override
        public Builder setNeutralButton(CharSequence text,
                OnClickListener listener) {
            mIPhoneDialog.setButton(
                    DialogInterface.BUTTON_NEUTRAL,
                    text,
                    listener);
            return this;
        }

        @Override
        public Builder setTitle(int titleId) {
            mIPhoneDialog.setTitle(titleId);
            return this;
        }

        @Override
        public Builder setTitle(CharSequence title) {
            mIPhoneDialog.setTitle(title);
            return this;
        }

        @Override
        public Builder setCancelable(boolean cancelable) {
            mIPhoneDialog.setCancelable(cancelable);
            return this;
        }

        @Override
        public Builder setOnCancelListener(OnCancelListener onCancelListener) {
            mIPhoneDialog.setOnCancelListener(onCancelListener);
            return this;
        }

        @Override
        public Builder setOnKeyListener(OnKeyListener onKeyListener) {
            mIPhoneDialog.setOnKeyListener(onKeyListener);
            return this;
        }
    }
}
