/*
 * Keeps the join button and the challenge list found once in a given view. The getters return
 * these same references.
 */
package com.fentato.labolsadelaliga.ui.adapter.viewHolders;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.fentato.labolsadelaliga.R;

public class FragmentChallengeListHolder {


    private Button joinToChallengeButton;
    private ListView list;

    /**
     * An id missing from the passed view leaves its field null.
     */
    public FragmentChallengeListHolder(View view) {

        this.joinToChallengeButton = (Button) view.findViewById(R.id.join_to_challenge_button);
        this.list = (ListView) view.findViewById(R.id.list);
    }

    public Button getJoinToChallengeButton() {
        return joinToChallengeButton;
    }

    public ListView getList() {
        return list;
    }
}
