/*
 * Converts a length in density-independent pixels to pixels for the current display.
 */
package com.fentato.labolsadelaliga.extra;

import android.content.Context;
import android.util.TypedValue;

public class ScreenUtils {
	/**
	 * The result scales by display density: 16 dip at density 2.0 gives 32.0 px.
	 */
	public static float dipToPixel(Context context, float dipValue){

		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());

	}
}
