/*
 * Menu that opens the three kinds of alert screens. mapFields wraps the inflated view in a holder,
 * and populateFields gives its buy-sell, expiration and share-value views click listeners. Each
 * listener asks the hosting AlertsActivity to show the matching fragment, so this menu only works
 * inside that activity, where the cast succeeds.
 */
package com.fentato.labolsadelaliga.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.ui.activities.AlertsActivity;
import com.fentato.labolsadelaliga.ui.adapter.viewHolders.FragmentAlertsMenuHolder;
import com.fentato.labolsadelaliga.ui.fragments.base.BaseGAFragment;

public class AlertsMenuFragment extends BaseGAFragment {

    private FragmentAlertsMenuHolder holder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_alerts_menu, container, false);
        return rootView;
    }

    @Override
    public void mapFields(View rootView) {
        this.holder = new FragmentAlertsMenuHolder(rootView);
    }

    @Override
    public void populateFields() {
        // holder is only assigned in mapFields, so that must have run before this method.
        this.holder.getBuySell().setOnClickListener(buySellOnClick);
        this.holder.getExpiration().setOnClickListener(expirationOnClick);
        this.holder.getValueOfShares().setOnClickListener(valueOfSharesOnClick);
    }

    /**
     * Each click builds a fresh fragment instance, so the target screen starts from its own empty
     * state every time.
     */
    private View.OnClickListener buySellOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((AlertsActivity) getActivity()).goToFragment(new AlertsBuySellFragment());
        }
    };
    private View.OnClickListener expirationOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((AlertsActivity) getActivity()).goToFragment(new AlertsExpirationFragment());
        }
    };
    private View.OnClickListener valueOfSharesOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((AlertsActivity) getActivity()).goToFragment(new AlertsValueOfShareFragment());
        }
    };
}
