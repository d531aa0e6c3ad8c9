/*
 * Ranking tab in general mode whose header is always the fixed tournament label, whether or not
 * ranking data is loaded.
 */
package com.fentato.labolsadelaliga.ui.fragments;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.ws.service.ranking.RankingRequestService;

public class RankingTorneoGeneralFragment extends BaseRankingFragment{

	public RankingTorneoGeneralFragment() {
		super(RankingRequestService.ParamMode.general);
	}

	@Override
	protected String getHeaderTitle() {
		return getActivity().getString(R.string.ranking_tab_label_tournament);
	}

}
