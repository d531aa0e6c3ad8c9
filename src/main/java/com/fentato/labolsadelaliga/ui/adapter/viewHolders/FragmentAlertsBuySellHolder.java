/*
 * Finds a header image, a sell-alert and a buy-alert check box and a save button in a given view
 * once, and returns them through getters. The fields are private and only the constructor assigns
 * them, so each getter returns the same widget reference every time it is called.
 */
package com.fentato.labolsadelaliga.ui.adapter.viewHolders;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.fentato.labolsadelaliga.R;

public class FragmentAlertsBuySellHolder {

    private ImageView headerImage;
    private CheckBox checkSellAlert, checkBuyAlert;
    private Button saveAlertButton;

    /**
     * Each lookup searches only the hierarchy of the passed view. An id that is absent leaves its
     * field null, and a widget of another type makes its cast throw.
     */
    public FragmentAlertsBuySellHolder(View view) {
        this.headerImage = (ImageView) view.findViewById(R.id.textView1);
        this.checkSellAlert = (CheckBox) view.findViewById(R.id.check_sell_alert);
        this.checkBuyAlert = (CheckBox) view.findViewById(R.id.check_buy_alert);
        this.saveAlertButton = (Button) view.findViewById(R.id.save_alert_button);
    }

    public ImageView getHeaderImage() {
        return headerImage;
    }

    public CheckBox getCheckSellAlert() {
        return checkSellAlert;
    }

    public CheckBox getCheckBuyAlert() {
        return checkBuyAlert;
    }

    public Button getSaveAlertButton() {
        return saveAlertButton;
    }
}
