package com.fentato.labolsadelaliga;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAbsSpinner;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * As on a device, a spinner tells its listener of a new selection on its next layout, once it
 * shows the selected view; Robolectric's own shadow tells it at once, inside setSelection.
 */
@Implements(AbsSpinner.class)
public class SpinnerOnLayoutShadow extends ShadowAbsSpinner {

	@RealObject
	private AbsSpinner spinner;

	@Implementation
	@Override
	protected void setSelection(int position) {
		// The call goes to AbsSpinner's own code; calling spinner.setSelection here would come
		// back into this shadow and never end.
		reflector(AbsSpinnerReflector.class, spinner).setSelection(position);
	}

	@ForType(AbsSpinner.class)
	interface AbsSpinnerReflector {
		@Direct
		void setSelection(int position);
	}
}
