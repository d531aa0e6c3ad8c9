/*
 * Extends the accept dialog with a third text view for an error string. That view is filled after
 * the parent's onCreate has inflated the layout and set the title, message and button.
 */
package com.fentato.labolsadelaliga.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.fentato.labolsadelaliga.R;

public class AcceptErrorDialog extends AcceptDialog 
{
	private TextView errorTextView;
	private String error;
	
	public AcceptErrorDialog(Context context, String title, String message, String error, DialogInterface.OnClickListener onClickListener) 
	{
		super(context, R.layout.dialog_accept_error, title, message, 
				context.getResources().getString(R.string.accept), onClickListener,false);
		
		this.error = error;
	}
	
	public AcceptErrorDialog(Context context, String title, String message, String error) 
	{
		super(context, title, message, context.getResources().getString(R.string.accept));
		this.error = error;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run first: the parent sets the content view, and the error view can only be found
		// after that.
		super.onCreate(savedInstanceState);
		errorTextView = (TextView) findViewById(R.id.dialog_error_text);
		errorTextView.setText(error);
	}
}
