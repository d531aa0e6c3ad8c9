/*
 * Collects the widgets of a ranking screen once from a given view: a header layout with a title
 * and the images flechaDcha and flechaIzda, the ranking list, and three labels for the current
 * user's position, name and rent. Only the constructor assigns the private fields, so each getter
 * always returns the widget found at construction.
 */
package com.fentato.labolsadelaliga.ui.adapter.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentato.labolsadelaliga.R;

public class FragmentRankingHolder {

    /**
     * The header is looked up under the id historic_transaction_fragment_header, so the ranking
     * layout has to define a RelativeLayout with that id or the field stays null.
     */
    private RelativeLayout historicTransactionFragmentHeader;
    private ImageView flechaDcha,flechaIzda;
    /**
     * These three current-user labels are separate from the rows of rankingList, so they must be
     * filled in on their own.
     */
    private TextView titulo, currentUserPos, currentUserName, currentUserRent;
    private ListView rankingList;

    /**
     * Each lookup is independent, so reordering them changes nothing. Any id absent from the view
     * leaves its field null.
     */
    public FragmentRankingHolder(View view) {
        this.historicTransactionFragmentHeader = (RelativeLayout) view.findViewById(R.id.historic_transaction_fragment_header);
        this.flechaDcha                 = (ImageView)   view.findViewById(R.id.flecha_dcha);
        this.titulo                     = (TextView)    view.findViewById(R.id.titulo);
        this.flechaIzda                 = (ImageView)   view.findViewById(R.id.flecha_izda);
        this.rankingList                = (ListView)    view.findViewById(R.id.ranking_list);
        this.currentUserRent            = (TextView)    view.findViewById(R.id.current_user_rent);
        this.currentUserName            = (TextView)    view.findViewById(R.id.current_user_name);
        this.currentUserPos             = (TextView)    view.findViewById(R.id.current_user_pos);
    }

    public RelativeLayout getHistoricTransactionFragmentHeader() {
        return historicTransactionFragmentHeader;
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

    public ListView getRankingList() {
        return rankingList;
    }

    public TextView getCurrentUserRent() {
        return currentUserRent;
    }

    public TextView getCurrentUserName() {
        return currentUserName;
    }

    public TextView getCurrentUserPos() {
        return currentUserPos;
    }
}
