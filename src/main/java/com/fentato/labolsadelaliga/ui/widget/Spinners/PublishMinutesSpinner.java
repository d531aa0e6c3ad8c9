/*
 * Spinner for a number of minutes. Each constructor sets the minute abbreviation as suffix and
 * then calls init with MINUTES. The spinner therefore offers MINUTES entries and starts on the
 * last one, index 59 for the default of 60. MINUTES is public and not final, so changing it
 * affects spinners built afterwards.
 */
package com.fentato.labolsadelaliga.ui.widget.Spinners;

import android.content.Context;
import android.util.AttributeSet;

import com.fentato.labolsadelaliga.R;

public class PublishMinutesSpinner extends PublishSpinner {

	public static int MINUTES = 60;

	public PublishMinutesSpinner (Context context) {
		super(context);
		
		// suffix must be set before init so the first selected item is shown with it.
		this.suffix = getResources().getString(R.string.trade_minuteAbrvStr);
		this.init(MINUTES);
		
	}
 
    public PublishMinutesSpinner(Context context, AttributeSet ats, int defaultStyle) {
        super(context, ats, defaultStyle);
        
        this.suffix = getResources().getString(R.string.trade_minuteAbrvStr);
    	this.init(MINUTES);
    	
	}
    
    public PublishMinutesSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.suffix = getResources().getString(R.string.trade_minuteAbrvStr);
		this.init(MINUTES);
		
	}
	
	
}
