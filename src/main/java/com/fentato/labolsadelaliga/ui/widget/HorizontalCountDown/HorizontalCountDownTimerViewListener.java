/*
 * Callback run when the countdown bar's timer finishes.
 */
package com.fentato.labolsadelaliga.ui.widget.HorizontalCountDown;

public interface HorizontalCountDownTimerViewListener {

	public void onFinish();
}
