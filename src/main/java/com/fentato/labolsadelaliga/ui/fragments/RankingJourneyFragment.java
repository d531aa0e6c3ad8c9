/*
 * Ranking tab in jornada mode whose header is the journey label followed by the ranking head's
 * journey, or just the label while no head is loaded.
 */
package com.fentato.labolsadelaliga.ui.fragments;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.ws.service.ranking.RankingRequestService;

public class RankingJourneyFragment extends BaseRankingFragment{

	public RankingJourneyFragment() {
		super(RankingRequestService.ParamMode.jornada);
	}

	@Override
	protected String getHeaderTitle() {
		return rankingHeadEntity!=null?getActivity().getString(R.string.ranking_tab_label_journey)+" "+rankingHeadEntity.journey:getActivity().getString(R.string.ranking_tab_label_journey);
	}

}
