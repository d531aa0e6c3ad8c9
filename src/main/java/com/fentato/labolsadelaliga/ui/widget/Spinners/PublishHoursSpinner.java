/*
 * Spinner for a number of hours. Each constructor sets the hour abbreviation as suffix and then
 * calls init with HOURS. The spinner therefore offers HOURS entries and starts on the last one,
 * index 23 for the default of 24. HOURS is public and not final, so changing it affects spinners
 * built afterwards.
 */
package com.fentato.labolsadelaliga.ui.widget.Spinners;

import android.content.Context;
import android.util.AttributeSet;

import com.fentato.labolsadelaliga.R;

public class PublishHoursSpinner extends PublishSpinner {

	public static int HOURS = 24;

	public PublishHoursSpinner (Context context) {
		super(context);
		
		// suffix must be set before init so the first selected item is shown with it.
		this.suffix = getResources().getString(R.string.trade_hourAbrvStr);
		this.init(HOURS);
		
	}
	
    public PublishHoursSpinner(Context context, AttributeSet ats, int defaultStyle) {
        super(context, ats, defaultStyle);
        
        this.suffix = getResources().getString(R.string.trade_hourAbrvStr);
		this.init(HOURS);
		
	}
    
    public PublishHoursSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.suffix = getResources().getString(R.string.trade_hourAbrvStr);
		this.init(HOURS);
		
	}
	
	
}
