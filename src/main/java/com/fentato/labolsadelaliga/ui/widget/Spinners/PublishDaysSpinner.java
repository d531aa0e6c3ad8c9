/*
 * Spinner for a number of days. Each constructor sets the day abbreviation as suffix and then
 * calls init with DAYS. The spinner therefore offers DAYS entries and starts on the last one,
 * index 6 for the default of 7. DAYS is public and not final, so changing it affects spinners
 * built afterwards.
 */
package com.fentato.labolsadelaliga.ui.widget.Spinners;

import android.content.Context;
import android.util.AttributeSet;

import com.fentato.labolsadelaliga.R;

public class PublishDaysSpinner extends PublishSpinner {

	public static int DAYS = 7;

	public PublishDaysSpinner (Context context) {
		super(context);
		
		// suffix must be set before init so the first selected item is shown with it.
		this.suffix = getResources().getString(R.string.trade_dayAbrvStr);
		this.init(DAYS);
		
	}
	
    public PublishDaysSpinner(Context context, AttributeSet ats, int defaultStyle) {
        super(context, ats, defaultStyle);
        
        this.suffix = getResources().getString(R.string.trade_dayAbrvStr);
		this.init(DAYS);
		
	}
    
    public PublishDaysSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.suffix = getResources().getString(R.string.trade_dayAbrvStr);
		this.init(DAYS);
		
	}
	
}
