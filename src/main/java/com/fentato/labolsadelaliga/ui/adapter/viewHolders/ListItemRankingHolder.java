/*
 * Holds the position, name and rent labels of one ranking row, found once in that row's view.
 */
package com.fentato.labolsadelaliga.ui.adapter.viewHolders;

import android.view.View;
import android.widget.TextView;

import com.fentato.labolsadelaliga.R;

public class ListItemRankingHolder {

    private TextView userPos, userName, userRent;

    /**
     * Rent is looked up before name, but the lookups are independent. A missing id gives a null
     * field.
     */
    public ListItemRankingHolder(View view) {
        this.userPos  = (TextView) view.findViewById(R.id.user_pos);
        this.userRent = (TextView) view.findViewById(R.id.user_rent);
        this.userName = (TextView) view.findViewById(R.id.user_name);
    }

    public TextView getUserPos() {
        return userPos;
    }

    public TextView getUserRent() {
        return userRent;
    }

    public TextView getUserName() {
        return userName;
    }
}
