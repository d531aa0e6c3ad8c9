/*
 * Horizontal bar that shrinks from full width toward empty while a countdown runs. startCounter
 * creates a CountDownTimer that ticks every 50 ms. Each tick stores the remaining fraction in
 * value and invalidates the view. onDraw then paints a red rectangle from the left edge to value
 * times the width. When the timer finishes, a registered listener is told.
 */
package com.fentato.labolsadelaliga.ui.widget.HorizontalCountDown;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class HorizontalCountDownTimerView extends View {

	private HorizontalCountDownTimer countDownTimer;
	private boolean finished;
	public double value = 1;
	public double maxTime = 1;
	public double maxValue;
	public Rect rect;
	private Paint forePaint;
	private HorizontalCountDownTimerViewListener countDownTimerListener;

	public HorizontalCountDownTimerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public HorizontalCountDownTimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HorizontalCountDownTimerView(Context context) {
		super(context);
		init();
	}

	private void init() {

		forePaint = new Paint();
		forePaint.setStrokeWidth(1);
		forePaint.setAntiAlias(true);
		forePaint.setColor(Color.rgb(255, 0, 0));
	}

	public void setHorizontalCountDownTimerViewListener(HorizontalCountDownTimerViewListener countDownTimerListener) {
		this.countDownTimerListener = countDownTimerListener;
	}

	public void removeHorizontalCountDownTimerViewListener() {
		countDownTimerListener = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (rect == null) {
			rect = new Rect();
		}

		// Example: startCounter(10000) and a tick with 2500 ms left give value 0.25, so on a 400
		// px wide view the bar ends at x = 100.
		int right = (int) Math.abs(value * getWidth());

		rect.set(0, 0, right, getHeight());

		canvas.drawRect(rect, forePaint);

	}

	public void startCounter(long countDownTimeInMilliSeconds) {
		maxTime = countDownTimeInMilliSeconds;
		countDownTimer = new HorizontalCountDownTimer(countDownTimeInMilliSeconds, 50);
		countDownTimer.start();
		finished = false;
	}

	public void resetCounter() {
		// This cancels the timer and redraws the bar at full width; before any startCounter call
		// nothing changes.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			value = 1;
			invalidate();
		}
	}

	public boolean isCounterCounting() {
		return !finished;
	}

	private void updateValue(long millisUntilFinished) {

		// Remaining time divided by the total from startCounter gives a fraction that falls from 1
		// toward 0.
		value = ((1 / maxTime) * millisUntilFinished);

		invalidate();
	}

	public class HorizontalCountDownTimer extends CountDownTimer {

		public HorizontalCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// finished is set, and onFinish delivered, only when a listener is registered at that
			// moment.
			if (countDownTimerListener != null) {
				finished = true;
				countDownTimerListener.onFinish();
				Log.d("HorizontalCounterFinish", "Finished");
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			updateValue(millisUntilFinished);
		}
	}

}
