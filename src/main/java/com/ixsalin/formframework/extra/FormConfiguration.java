/*
 * Holds two flags, both false until set, that say whether fields are validated when editing
 * finishes and whether a field's stored error is shown when editing starts.
 */
package com.ixsalin.formframework.extra;

/**
 * Defines the configuration used by the form
 *
 */

public class FormConfiguration {

	private boolean onEditFinishValidation;
	private boolean onEditStartErrorShower;

	public boolean isOnEditFinishValidationActive() {
		return onEditFinishValidation;
	}

	public void setOnEditFinishValidation(boolean onEditFinishValidation) {
		this.onEditFinishValidation = onEditFinishValidation;
	}

	public boolean isOnEditStartErrorShowerActive() {
		return onEditStartErrorShower;
	}

	public void setOnEditStartErrorShower(boolean onEditStartErrorShower) {
		this.onEditStartErrorShower = onEditStartErrorShower;
	}
}
