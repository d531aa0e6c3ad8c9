/*
 * Challenge list screen. After the inherited setup it turns off window animations and hosts a new
 * ChallengeListFragment through initFragment, passing 3, the same value the challenge join screen
 * passes.
 */
package com.fentato.labolsadelaliga.ui.activities;

import android.os.Bundle;

import com.fentato.labolsadelaliga.ui.activities.base.PortFolioFooterNavDrawerABFragmentActivity;
import com.fentato.labolsadelaliga.ui.fragments.ChallengeListFragment;

public class ChallengeListActivity extends PortFolioFooterNavDrawerABFragmentActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(0);
        ChallengeListFragment fragmentChallengesHome = new ChallengeListFragment();
        initFragment(fragmentChallengesHome, 3);
    }

}
