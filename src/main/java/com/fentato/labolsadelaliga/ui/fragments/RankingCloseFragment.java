/*
 * Ranking tab in cierre mode whose header is the current title of the loaded ranking head, or
 * empty text while no head is loaded.
 */
package com.fentato.labolsadelaliga.ui.fragments;

import com.fentato.labolsadelaliga.ws.service.ranking.RankingRequestService;

public class RankingCloseFragment extends BaseRankingFragment{

	public RankingCloseFragment() {
		super(RankingRequestService.ParamMode.cierre);
	}

	@Override
	protected String getHeaderTitle() {
		return rankingHeadEntity!=null?rankingHeadEntity.currentTitleString:"";
	}

}
