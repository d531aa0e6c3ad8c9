/*
 * Shows a non-cancelable dialog holding only a message text on a dimmed, translucent window.
 * setMessage changes the text while the dialog is shown.
 */
package com.fentato.labolsadelaliga.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.fentato.labolsadelaliga.R;

public class LoadingDialog extends Dialog
{
    private TextView messageTextView;
    private String message;

    public LoadingDialog(Context context, String message)
    {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.message = message;
    }
    
    /**
     * Call only after onCreate has run, because the text view is looked up there; before that
     * messageTextView is null.
     */
    public void setMessage(String message){
    	this.message = message;
    	messageTextView.setText(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        getWindow().getAttributes().dimAmount = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        messageTextView = (TextView) findViewById(R.id.dialog_loading_text_loading);
        messageTextView.setText(message);
        setCancelable(false);
    }
}
