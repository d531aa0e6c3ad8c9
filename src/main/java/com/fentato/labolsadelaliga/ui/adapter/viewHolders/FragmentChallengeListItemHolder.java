/*
 * Holds the single challenge-name label of one list row, found once so that each later use skips
 * the lookup.
 */
package com.fentato.labolsadelaliga.ui.adapter.viewHolders;

import android.view.View;
import android.widget.TextView;

import com.fentato.labolsadelaliga.R;

public class FragmentChallengeListItemHolder {


    private TextView challengeName;

    public FragmentChallengeListItemHolder(View view) {

        this.challengeName = (TextView) view.findViewById(R.id.challenge_name);
    }

    public TextView getChallengeName() {
        return challengeName;
    }
}
