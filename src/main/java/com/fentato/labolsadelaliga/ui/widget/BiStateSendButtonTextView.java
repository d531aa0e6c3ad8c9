/*
 * Trade button that shows a buy or sell label in send mode and a retry label after setRetry. Its
 * background is specific to buy or sell while enabled and shared while disabled. setBuy picks the
 * enabled background again and resets the label to send mode, so a retry state set earlier is
 * replaced.
 */
package com.fentato.labolsadelaliga.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fentato.labolsadelaliga.R;

public class BiStateSendButtonTextView extends TextView{

	boolean buy;
	boolean send;
	
	
	String text;
	
	Context context;
	
	int backgroundEnabledDrawableResource;
	int backgroundDisabledDrawableResource = R.drawable.selector_button_rojo;
	
	
	public BiStateSendButtonTextView (Context context) {
		super(context);
		init();
	}
	
	public BiStateSendButtonTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BiStateSendButtonTextView(Context context, AttributeSet ats, int defaultStyle) {
        super(context, ats, defaultStyle);
        init();
	}
    
	/**
	 * Constructors run this while buy is still false, so a new view starts with the sell
	 * background and label until setBuy(true) is called.
	 */
	private void init(){
		
		
		if (buy){
			backgroundEnabledDrawableResource = R.drawable.selector_button_verde;
		}else{
			backgroundEnabledDrawableResource = R.drawable.selector_button_azul;
		}
		setBackgroundResource(backgroundEnabledDrawableResource);
		setSend();
	}
	
	public void setBuy(boolean buy) {
		this.buy = buy;
		init();
	}
	
	public void setSend(){
		if(buy){
			text = getContext().getResources().getString(R.string.trade_button_buy);
		}else{
			text = getContext().getResources().getString(R.string.trade_button_sell);
		}
		setText(text);
		// isSend reads this flag to tell whether the button currently stands for sending or for
		// retrying.
		send = true;
	}
	
	public void setRetry(){
		text = getContext().getResources().getString(R.string.trade_button_retry);
		setText(text);
		send = false;
	}
	
	public boolean isBuy() {
		return buy;
	}
	
	public boolean isSend(){
		return send;
	}
	
	
	/**
	 * Only the background changes; the text and the send flag stay as they are, and the enabled
	 * background is the one the last init chose.
	 */
	public void setEnabledBackground(boolean enabled){
		if(enabled){
			setBackgroundResource(backgroundEnabledDrawableResource);
		}else{
			setBackgroundResource(backgroundDisabledDrawableResource);
		}
	}
	

}
