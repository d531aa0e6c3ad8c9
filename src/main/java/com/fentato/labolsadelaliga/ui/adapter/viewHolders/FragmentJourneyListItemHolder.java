/*
 * Holds the widgets of one match row: a name, a logo and a score for each of the home and away
 * sides, plus a middle label placed between the scores.
 */
package com.fentato.labolsadelaliga.ui.adapter.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentato.labolsadelaliga.R;

public class FragmentJourneyListItemHolder {


    /**
     * The five labels are declared together and the two logos apart, but the constructor assigns
     * them in layout order from home to away.
     */
    private TextView homeName, middleMark, homeScore, awayScore, awayName;
    private ImageView homeLogo, awayLogo;

    /**
     * All seven widgets come from the one row view. A missing id leaves its field null, and a
     * wrong widget type makes its cast throw.
     */
    public FragmentJourneyListItemHolder(View view) {

        this.homeName = (TextView) view.findViewById(R.id.home_name);
        this.homeLogo = (ImageView) view.findViewById(R.id.home_logo);
        this.homeScore = (TextView) view.findViewById(R.id.home_score);
        this.middleMark = (TextView) view.findViewById(R.id.middle_mark);
        this.awayScore = (TextView) view.findViewById(R.id.away_score);
        this.awayLogo = (ImageView) view.findViewById(R.id.away_logo);
        this.awayName = (TextView) view.findViewById(R.id.away_name);
    }

    public TextView getHomeName() {
        return homeName;
    }

    public ImageView getHomeLogo() {
        return homeLogo;
    }

    public TextView getHomeScore() {
        return homeScore;
    }

    public TextView getMiddleMark() {
        return middleMark;
    }

    public TextView getAwayScore() {
        return awayScore;
    }

    public ImageView getAwayLogo() {
        return awayLogo;
    }

    public TextView getAwayName() {
        return awayName;
    }
}
