/*
 * Buy-and-sell alerts screen. It passes the compraventa type to BaseAlertsFragment, which loads,
 * shows and saves alerts of that type, and it supplies the layout that the base class's holder
 * reads its views from.
 */
package com.fentato.labolsadelaliga.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.ws.service.alert.Alert;

public class AlertsBuySellFragment  extends BaseAlertsFragment {

    public AlertsBuySellFragment(){
        super(Alert.TipoAlerta.compraventa);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_alerts_buy_sell, container, false);
        return rootView;
    }
}
