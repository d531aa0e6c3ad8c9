/*
 * Journey screen. After the inherited setup it turns off window animations and hosts a new
 * JourneyFragment through initFragment, passing 4.
 */
package com.fentato.labolsadelaliga.ui.activities;

import android.os.Bundle;

import com.fentato.labolsadelaliga.ui.activities.base.PortFolioFooterNavDrawerABFragmentActivity;
import com.fentato.labolsadelaliga.ui.fragments.JourneyFragment;

public class JourneyActivity extends PortFolioFooterNavDrawerABFragmentActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(0);
        JourneyFragment journeyFragment = new JourneyFragment();
        initFragment(journeyFragment, 4);
    }
}
