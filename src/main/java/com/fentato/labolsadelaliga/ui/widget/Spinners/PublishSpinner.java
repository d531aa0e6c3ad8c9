/*
 * Subclasses set suffix and call init with a count. init installs an adapter of number strings,
 * registers the spinner as its own selection listener and preselects the last entry. On each
 * selection the item is parsed into value, which getValue returns, and the first child view shows
 * the number followed by the suffix.
 */
package com.fentato.labolsadelaliga.ui.widget.Spinners;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.fentato.labolsadelaliga.extra.NumberUtils;

/**
 * Spinner of number strings that keeps the selected number and appends suffix to the shown text.
 */
public class PublishSpinner extends Spinner implements AdapterView.OnItemSelectedListener{

	int value;
	String suffix = "";
	Context context;
	
	public PublishSpinner (Context context) {
		super(context);
		// The context is kept because init builds its adapter from it.
		this.context = context;
		
	}
	
	public PublishSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
	}
	
    public PublishSpinner(Context context, AttributeSet ats, int defaultStyle) {
        super(context, ats, defaultStyle);
        this.context = context;
    	
	}
    
    /**
     * Subclasses call this after setting suffix; a numberOfValues below 1 makes the selection index
     * invalid.
     */
    protected void init(int numberOfValues){
    	ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, NumberUtils.integerArrayCreator(numberOfValues));
    	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    	this.setAdapter(adapter);
    	this.setOnItemSelectedListener(this);
    	// Example: init(24) selects index 23, the last of the 24 entries.
    	this.setSelection(numberOfValues-1);
	}

	@Override
	public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
		String stringValue = (String)parentView.getItemAtPosition(position);
		// parseInt throws NumberFormatException if an item is not a plain integer string, so the
		// adapter must hold only such strings.
		value = Integer.parseInt((String)parentView.getItemAtPosition(position));
		((TextView) parentView.getChildAt(0)).setText(stringValue+suffix);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parentView) {
	}

	public int getValue() {
		return value;
	}
}
