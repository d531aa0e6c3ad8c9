/*
 * Caches the widgets of one alert row: a text label, two pairs each made of an image and a value
 * label (Mayor and Menor), and a check box. Callers fill these in without searching the row view
 * again.
 */
package com.fentato.labolsadelaliga.ui.adapter.viewHolders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentato.labolsadelaliga.R;

public class FragmentAlertsValueOfSharesListItemHolder {

    /**
     * The Mayor pair is arrowMayor with shareValueMayor, and the Menor pair is arrowMenor with
     * shareValueMenor. Each pair is looked up by its own ids.
     */
    private TextView text1;
    private ImageView arrowMayor;
    private TextView shareValueMayor;
    private ImageView arrowMenor;
    private TextView shareValueMenor;
    private CheckBox check;

    /**
     * All six lookups run on the same row view, so the holder is tied to that one row. An absent
     * id gives a null field.
     */
    public FragmentAlertsValueOfSharesListItemHolder(View view) {
        this.text1 = (TextView) view.findViewById(R.id.text1);
        this.arrowMayor = (ImageView) view.findViewById(R.id.arrow_mayor);
        this.shareValueMayor = (TextView) view.findViewById(R.id.shareValue_mayor);
        this.arrowMenor = (ImageView) view.findViewById(R.id.arrow_menor);
        this.shareValueMenor = (TextView) view.findViewById(R.id.shareValue_menor);
        this.check = (CheckBox) view.findViewById(R.id.check);
    }

    public TextView getText1() {
        return text1;
    }

    public ImageView getArrowMayor() {
        return arrowMayor;
    }

    public TextView getShareValueMayor() {
        return shareValueMayor;
    }

    public ImageView getArrowMenor() {
        return arrowMenor;
    }

    public TextView getShareValueMenor() {
        return shareValueMenor;
    }

    public CheckBox getCheck() {
        return check;
    }
}
