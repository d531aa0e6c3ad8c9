/*
 * Shows a two-button confirm/cancel dialog on a translucent, title-less window, dimmed more
 * heavily than the accept dialog. The short constructor takes both button labels from string
 * resources. The texts are stored until onCreate inflates the layout, fills the views and
 * registers this class as the click handler of both buttons. Clicks are turned into CONFIRM_BUTTON
 * or CANCEL_BUTTON and passed, with this dialog, to the optional listener, which decides what
 * happens next.
 */
package com.fentato.labolsadelaliga.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fentato.labolsadelaliga.R;

public class ConfirmCancelDialog extends Dialog implements View.OnClickListener
{
    /**
     * Codes passed as which to the listener: 0 for confirm, 1 for cancel.
     */
    public static final int CONFIRM_BUTTON = 0;
    public static final int CANCEL_BUTTON = 1;

    public interface DialogOnClickListener extends DialogInterface.OnClickListener {}

    private TextView messageTextView, titleTextView;
    private Button confirmButton, cancelButton;

    private String title;
    private String message;
    private String confirmText;
    private String cancelText;

    private DialogInterface.OnClickListener onClickListener;

    public ConfirmCancelDialog(Context context, String title, String message, String confirmText, String cancelText, DialogInterface.OnClickListener onClickListener)
    {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.onClickListener = onClickListener;
    }

    public ConfirmCancelDialog(Context context, String title, String message, DialogInterface.OnClickListener onClickListener)
    {
        this(context, title, message, context.getResources().getString(R.string.alert_confirm_confirm_text), context.getResources().getString(R.string.alert_confirm_cancel_text), onClickListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_cancel);
        getWindow().getAttributes().dimAmount = 0.6f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Never cancelable, so the back key and taps outside the window do not close it.
        setCancelable(false);

        titleTextView = (TextView) findViewById(R.id.dialog_confirm_title);
        messageTextView = (TextView) findViewById(R.id.dialog_confirm_text);
        confirmButton = (Button) findViewById(R.id.dialog_confirm_button);
        cancelButton = (Button) findViewById(R.id.dialog_cancel_button);

        titleTextView.setText(title);
        messageTextView.setText(message);
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        if (onClickListener != null) onClickListener.onClick(this, getClickedButtonReference(v));
    }

    /**
     * Compares the clicked view's id with the confirm button's id. A match gives CONFIRM_BUTTON
     * (0) and every other view gives CANCEL_BUTTON (1), so a click on the cancel button yields 1.
     */
    private int getClickedButtonReference(View v)
    {
        return (v.getId() == confirmButton.getId()) ? CONFIRM_BUTTON : CANCEL_BUTTON;
    }

}
