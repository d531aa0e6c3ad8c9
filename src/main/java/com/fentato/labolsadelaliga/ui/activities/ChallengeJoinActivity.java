/*
 * Challenge-join screen. After the inherited setup it turns off window animations and hosts a new
 * ChallengeJoinFragment through initFragment, passing 3, the same value the challenge list screen
 * passes.
 */
package com.fentato.labolsadelaliga.ui.activities;

import android.os.Bundle;

import com.fentato.labolsadelaliga.ui.activities.base.PortFolioFooterNavDrawerABFragmentActivity;
import com.fentato.labolsadelaliga.ui.fragments.ChallengeJoinFragment;

public class ChallengeJoinActivity extends PortFolioFooterNavDrawerABFragmentActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(0);

        ChallengeJoinFragment fragmentChallengesJoin = new ChallengeJoinFragment();
        initFragment(fragmentChallengesJoin, 3);
    }
}
