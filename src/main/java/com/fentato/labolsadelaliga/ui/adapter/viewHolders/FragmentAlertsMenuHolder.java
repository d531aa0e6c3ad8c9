/*
 * Keeps references to three buttons found once in a given view, so callers can attach handlers to
 * them without searching the view again.
 */
package com.fentato.labolsadelaliga.ui.adapter.viewHolders;

import android.view.View;
import android.widget.Button;

import com.fentato.labolsadelaliga.R;

public class FragmentAlertsMenuHolder {

    private Button buySell, expiration, valueOfShares;


    /**
     * Only the passed view's subtree is searched, so an id that is missing there leaves its field
     * null.
     */
    public FragmentAlertsMenuHolder(View view) {
        this.buySell = (Button) view.findViewById(R.id.buy_sell);
        this.expiration = (Button) view.findViewById(R.id.expiration);
        this.valueOfShares = (Button) view.findViewById(R.id.value_of_shares);
    }

    public Button getBuySell() {
        return buySell;
    }

    public Button getExpiration() {
        return expiration;
    }

    public Button getValueOfShares() {
        return valueOfShares;
    }
}
