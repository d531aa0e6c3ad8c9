/*
 * Caches a date label, a title label, two image views (flechaDcha and flechaIzda) and a list, all
 * found once in a given view. The getters return them unchanged.
 */
package com.fentato.labolsadelaliga.ui.adapter.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentato.labolsadelaliga.R;

public class FragmentJourneyListHolder {

    private TextView journeyDate, titulo;
    private ImageView flechaDcha, flechaIzda;
    private ListView list;

    /**
     * The aligned assignments run in layout order, but the lookups do not depend on one another.
     * An id that is absent from the view gives a null field.
     */
    public FragmentJourneyListHolder(View view) {

        this.journeyDate    = (TextView)  view.findViewById(R.id.journey_date);
        this.flechaDcha     = (ImageView) view.findViewById(R.id.flecha_dcha);
        this.titulo         = (TextView)  view.findViewById(R.id.titulo);
        this.flechaIzda     = (ImageView) view.findViewById(R.id.flecha_izda);
        this.list           = (ListView)  view.findViewById(R.id.list);
    }

    public TextView getJourneyDate() {
        return journeyDate;
    }

    public ImageView getFlechaDcha() {
        return flechaDcha;
    }

    public TextView getTitulo() {
        return titulo;
    }

    public ImageView getFlechaIzda() {
        return flechaIzda;
    }

    public ListView getList() {
        return list;
    }
}
