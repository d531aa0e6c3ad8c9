/*
 * Fragment base holding a Form that callers set and read through plain accessors.
 */
package com.fentato.labolsadelaliga.ui.fragments.base;

import com.actionbarsherlock.app.SherlockFragment;
import com.ixsalin.formframework.forms.Form;

public abstract class FormFragment extends SherlockFragment {
	protected Form form;
	
	public void setForm(Form form) {
		this.form = form;
	}
	
	public Form getForm(){
		return form;
	}
}
