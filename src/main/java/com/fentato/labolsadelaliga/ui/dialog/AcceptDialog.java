/*
 * Shows a single-button modal dialog over a translucent, title-less window with a dimmed
 * background. The shorter constructors fill in defaults and hand everything to the full
 * constructor: the dialog_accept layout, a button label from the string resources, no listener and
 * not cancelable. The full constructor only stores values. The views are looked up and filled in
 * onCreate, and a tap on the button is forwarded to the optional listener as CONFIRM_BUTTON.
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

public class AcceptDialog extends Dialog implements View.OnClickListener
{
    /**
     * Button code passed as the which argument to the listener; with only one button it is always
     * 0.
     */
    public static final int CONFIRM_BUTTON = 0;

    public interface DialogOnClickListener extends DialogInterface.OnClickListener {}

    /**
     * Layout resource inflated in onCreate; it is set through setLayout from the constructor, so
     * it is known before the dialog is created.
     */
    private int layout;

    private TextView messageTextView, titleTextView;
    private Button confirmButton;

    private String title;
    private String message;
    private String buttonText;

    private DialogInterface.OnClickListener onClickListener;
    
    boolean isCancelable;

    public AcceptDialog(Context context, int layout, String title, String message, String buttonText, DialogInterface.OnClickListener onClickListener, boolean isCancelable)
    {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.onClickListener = onClickListener;
        this.isCancelable = isCancelable;
        setLayout(layout);
    }

    public AcceptDialog(Context context, String title, String message, String buttonText, DialogInterface.OnClickListener onClickListener)
    {
        this(context, R.layout.dialog_accept, title, message, buttonText, onClickListener, false); 
    }

    public AcceptDialog(Context context, String title, String message, DialogInterface.OnClickListener onClickListener)
    {
        this(context, R.layout.dialog_accept, title, message, context.getResources().getString(R.string.accept), onClickListener,false);
    }
    
    public AcceptDialog(Context context, String title, String message, String buttonText)
    {
        // No listener is stored here, so tapping the button has no effect.
        this(context, R.layout.dialog_accept, title, message, buttonText, null, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        getWindow().getAttributes().dimAmount = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Applied together with the other window setup; when false, neither the back key nor a tap
        // outside closes the dialog.
        setCancelable(isCancelable);

        titleTextView = (TextView) findViewById(R.id.dialog_confirm_title);
        messageTextView = (TextView) findViewById(R.id.dialog_confirm_text);
        confirmButton = (Button) findViewById(R.id.dialog_confirm_button);

        titleTextView.setText(title);
        messageTextView.setText(message);
        confirmButton.setText(buttonText);

        confirmButton.setOnClickListener(this);
    }
    
    protected void setLayout(int layout){
    	this.layout = layout;
    }

    @Override
    public void onClick(View v)
    {
        // The dialog does not dismiss itself; closing it after a confirm is left to the listener.
        if (onClickListener != null) onClickListener.onClick(this, CONFIRM_BUTTON);
    }
}
