/*
 * Finds the challenge name field, the challenge password field and the join button in a given view
 * once, and returns them through getters.
 */
package com.fentato.labolsadelaliga.ui.adapter.viewHolders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fentato.labolsadelaliga.R;

public class FragmentChallengeJoinHolder {


    private EditText challengeName,
                    challengePwd;
    private Button challengeJoinButton;

    /**
     * Both text fields are cast to EditText, so the layout must supply editable fields under these
     * ids or the cast throws.
     */
    public FragmentChallengeJoinHolder(View view) {

        this.challengeName = (EditText) view.findViewById(R.id.challenge_name);
        this.challengePwd = (EditText) view.findViewById(R.id.challenge_pwd);
        this.challengeJoinButton = (Button) view.findViewById(R.id.challenge_join_button);
    }

    public EditText getChallengeName() {
        return challengeName;
    }

    public EditText getChallengePwd() {
        return challengePwd;
    }

    public Button getChallengeJoinButton() {
        return challengeJoinButton;
    }
}
