/*
 * Ties a visibility flag to a layout of buttons for a list item at a fixed position. setVisible
 * and toggleVisibility change the flag and then the layout, using GONE so hidden buttons take no
 * space.
 */
package com.fentato.labolsadelaliga.entities.view;

import android.view.View;
import android.widget.RelativeLayout;

public class StockMarketView {

    private int position;
    private boolean isVisible = false;

    RelativeLayout buttons;

    /**
     * The constructor does not touch the layout's visibility, so the flag, initially false, only
     * matches the view after setVisible or toggleVisibility runs.
     */
    public StockMarketView(RelativeLayout buttons, int position) {
        this.buttons = buttons;
        this.position = position;

    }

    public void setVisible(boolean isVisible) {
        this.isVisible = isVisible;

        if (this.isVisible)
            buttons.setVisibility(View.VISIBLE);
        else
            buttons.setVisibility(View.GONE);

    }

    public boolean isVisible() {
        return isVisible;
    }

    public void toggleVisibility() {
        this.isVisible = !this.isVisible;

        if (this.isVisible)
            buttons.setVisibility(View.VISIBLE);
        else
            buttons.setVisibility(View.GONE);

    }

    public int getPosition() {
        return position;
    }

}
