/*
 * Finds a header image, a buy-alert and a sell-alert check box and a save button in a given view
 * once, and returns them through getters. Only the constructor assigns the private fields, so
 * every call hands back the same widgets.
 */
package com.fentato.labolsadelaliga.ui.adapter.viewHolders;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.fentato.labolsadelaliga.R;

public class FragmentAlertsExpirationHolder {

    private ImageView headerImage;
    private CheckBox checkBuyAlert, checkSellAlert;
    private Button saveAlertButton;


    /**
     * The header is the view with id textView1, cast to ImageView, so that view must be an
     * ImageView or the constructor throws. An absent id leaves its field null.
     */
    public FragmentAlertsExpirationHolder(View view) {
        this.headerImage = (ImageView) view.findViewById(R.id.textView1);
        this.checkBuyAlert = (CheckBox) view.findViewById(R.id.check_buy_alert);
        this.checkSellAlert = (CheckBox) view.findViewById(R.id.check_sell_alert);
        this.saveAlertButton = (Button) view.findViewById(R.id.save_alert_button);
    }

    public ImageView getHeaderImage() {
        return headerImage;
    }

    public CheckBox getCheckBuyAlert() {
        return checkBuyAlert;
    }

    public CheckBox getCheckSellAlert() {
        return checkSellAlert;
    }

    public Button getSaveAlertButton() {
        return saveAlertButton;
    }
}
