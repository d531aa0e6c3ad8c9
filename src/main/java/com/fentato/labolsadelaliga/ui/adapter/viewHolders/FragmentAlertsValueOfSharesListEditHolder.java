/*
 * Collects the widgets of a screen with a save button, two number-entry fields and a linear layout
 * holding team selectors. Only the constructor assigns them, and they are handed out unchanged
 * through getters.
 */
package com.fentato.labolsadelaliga.ui.adapter.viewHolders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fentato.labolsadelaliga.R;

public class FragmentAlertsValueOfSharesListEditHolder {

    private LinearLayout teamSelectorLinearLayout;
    private Button saveButton;
    private EditText valueGreater, valueLess;

    /**
     * The lookups do not depend on each other, so their order does not matter. Each field is null
     * if its id is absent from this view, and a cast throws if the found widget has another type.
     */
    public FragmentAlertsValueOfSharesListEditHolder(View view) {
        this.saveButton = (Button) view.findViewById(R.id.save_button);
        this.valueGreater = (EditText) view.findViewById(R.id.value_greater);
        this.valueLess = (EditText) view.findViewById(R.id.value_less);
        this.teamSelectorLinearLayout = (LinearLayout) view.findViewById(R.id.team_selector_linear_layout);
    }

    public Button getSaveButton() {
        return saveButton;
    }

    public EditText getValueGreater() {
        return valueGreater;
    }

    public EditText getValueLess() {
        return valueLess;
    }

    public LinearLayout getTeamSelectorLinearLayout() {
        return teamSelectorLinearLayout;
    }
}
