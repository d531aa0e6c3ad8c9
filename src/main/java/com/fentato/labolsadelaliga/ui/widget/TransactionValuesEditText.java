/*
 * Text field for transaction amounts that keeps the cursor at the end of the text right after it
 * gains focus.
 */
package com.fentato.labolsadelaliga.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

public class TransactionValuesEditText extends EditText{

	boolean firstSelection = true;
	
	public TransactionValuesEditText (Context context) {
		super(context);
		
	}
	
	public TransactionValuesEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TransactionValuesEditText(Context context, AttributeSet ats, int defaultStyle) {
        super(context, ats, defaultStyle);
	}
    
	@Override
	protected void onFocusChanged(boolean focused, int direction,Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);

		if (focused){
			// This moves the cursor to the end and sets firstSelection again, so the next
			// selection change is also pulled to the end.
			setSelection(getText().length());
			firstSelection = true;
		}
	}
	
	
	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		// While the flag is set, any selection is forced back to the end. The flag clears once a
		// change ends at the text length, and after that, taps place the cursor freely.
		if(firstSelection){
			setSelection(getText().length());
			
			if(selEnd == getText().length()){
				firstSelection = false;
			}
		}
	}
}
