/*
 * Routes a lift on a link to the RegisterFragment: it maps the touch point to a text offset, finds
 * the URLSpan there and calls onTOSClick or onPrivacyClick. Other actions, and lifts that land on
 * no link, go to LinkMovementMethod unchanged.
 */
package com.fentato.labolsadelaliga.ui.extra;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.fentato.labolsadelaliga.ui.fragments.RegisterFragment;

/**
 * Sends a tap on a link of the conditions text to the register screen's terms ("tos") or privacy
 * panel instead of a browser.
 */
public class RegisterMovementMethod extends LinkMovementMethod {

	private RegisterFragment fragment;

	private RegisterMovementMethod(RegisterFragment fragment) {
		this.fragment = fragment;
	}

	public static MovementMethod getInstance(RegisterFragment fragment) {
		return new RegisterMovementMethod(fragment);
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_UP) {
			return super.onTouchEvent(widget, buffer, event);
		}
		Layout layout = widget.getLayout();
		// Turns view coordinates into layout ones, e.g. a lift at x 50 with 10 px of left padding
		// and a scroll of 0 gives layout x 40.
		int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
		int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
		int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
		URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
		if (links.length == 0) {
			return super.onTouchEvent(widget, buffer, event);
		}
		// Only the first span at the offset counts, and any URL other than exactly "tos" opens the
		// privacy panel.
		if ("tos".equals(links[0].getURL())) {
			fragment.onTOSClick();
		} else {
			fragment.onPrivacyClick();
		}
		// Consuming the lift keeps LinkMovementMethod from opening the span's URL.
		return true;
	}
}
