/*
 * Holds the image, name label and selection image of one team entry, found once in that entry's
 * view, together with a team id that callers set.
 */
package com.fentato.labolsadelaliga.ui.adapter.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentato.labolsadelaliga.R;

public class FragmentAlertsValueOfSharesListEditTeamHolder {

    private ImageView image;
    private TextView name;
    private ImageView teamSelected;

    /**
     * Public and never assigned here, so it keeps Java's default of 0 until a caller sets it.
     */
    public int team_id;

    public FragmentAlertsValueOfSharesListEditTeamHolder(View view) {
        this.image = (ImageView) view.findViewById(R.id.image);
        this.name = (TextView) view.findViewById(R.id.name);
        this.teamSelected = (ImageView) view.findViewById(R.id.team_selected);
    }

    public ImageView getImage() {
        return image;
    }

    public TextView getName() {
        return name;
    }

    public ImageView getTeamSelected() {
        return teamSelected;
    }
}
