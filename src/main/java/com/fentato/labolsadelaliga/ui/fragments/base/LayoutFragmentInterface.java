/*
 * Hooks that bind views from a root view and then fill them.
 */
package com.fentato.labolsadelaliga.ui.fragments.base;

import android.view.View;

public interface LayoutFragmentInterface {
	public void mapFields(View rootView);
	public void populateFields();
}
