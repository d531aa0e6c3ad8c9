/*
 * Binds one ranking row per cursor row, showing the user's name, position and rent; the base
 * adapter adds the trailing spacer.
 */
package com.fentato.labolsadelaliga.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.entities.ranking.RankingEntity;
import com.fentato.labolsadelaliga.extra.NumberUtils;
import com.fentato.labolsadelaliga.ui.adapter.viewHolders.ListItemRankingHolder;

public class RankingAdapter extends BaseDDBBAdapter {

	public RankingAdapter(Context context, Cursor c) {
		super(context, R.layout.list_item_ranking, c);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {

		ListItemRankingHolder holder = new ListItemRankingHolder(view);
		RankingEntity ranking = new RankingEntity();
		ranking.fromDatabase(cursor);

		holder.getUserName().setText(ranking.name);
		holder.getUserPos().setText(Integer.toString(ranking.pos));
		// Rent is formatted by NumberUtils.getDecimalNumber and gets a percent sign appended; the
		// value itself is not scaled here.
		holder.getUserRent().setText(NumberUtils.getDecimalNumber(ranking.rent) + "%");
	}

}
