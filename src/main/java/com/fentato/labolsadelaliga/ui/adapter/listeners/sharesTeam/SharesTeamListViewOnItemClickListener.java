/*
 * Toggles the action-button panel of a clicked shares-team row and collapses every other open row
 * first, so at most the clicked row can end up open. Open state lives in static flags on
 * SharesTeamsAdapter, and each toggle runs an ExpandAnimation on a row's buttons container. The
 * last row also gets a listener that scrolls the list to it after the animation.
 */
package com.fentato.labolsadelaliga.ui.adapter.listeners.sharesTeam;

import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.ui.adapter.sharesTeam.SharesTeamsAdapter;
import com.fentato.labolsadelaliga.ui.animation.ExpandAnimation;

public class SharesTeamListViewOnItemClickListener implements AdapterView.OnItemClickListener {

	private SharesTeamsAdapter sharesTeamAdapter;
	private ListView sharesTeamListView;
	
	public SharesTeamListViewOnItemClickListener(
			SharesTeamsAdapter sharesTeamAdapter, ListView sharesTeamListView) {
		super();
		this.sharesTeamAdapter = sharesTeamAdapter;
		this.sharesTeamListView = sharesTeamListView;
	}



	@Override
	public void onItemClick(AdapterView<?> arg0, View view, final int position,
			long id) {
		//collapse all rows except the clicked row
		final int count = arg0.getCount();
		for (int i = 0; i < count; i++) {
			if(position != i){
				if (SharesTeamsAdapter.getRowOpenedStatus(i)) {
					if (sharesTeamAdapter.getItem(i) != null) {
						if (sharesTeamListView.getFirstVisiblePosition() <= i
								&& sharesTeamListView.getLastVisiblePosition() >= i) {
							View buttons = ((SharesTeamsAdapter.ViewHolder) sharesTeamAdapter.getItem(i)).buttonsContainer;
							ExpandAnimation expandAni = new ExpandAnimation(
									buttons, 300);
							buttons.startAnimation(expandAni);
						}
						SharesTeamsAdapter.setRowOpenedStatus(i, false);
					}
				}
			}
		}
		final View buttons = view.findViewById(R.id.shares_team_list_item_buttons_container);
		ExpandAnimation expandAnimation = new ExpandAnimation(
				buttons, 300);
		// Only for the last position: once the animation ends, the list smooth-scrolls to it and
		// the adapter redraws, bringing the animated row into view.
		if(position == count - 1){
			expandAnimation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
		
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
		
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					sharesTeamListView.smoothScrollToPosition(position);
					((SharesTeamsAdapter) sharesTeamListView.getAdapter()).notifyDataSetChanged();
				}
			});
		}
		buttons.startAnimation(expandAnimation);
		// The flag is flipped after the animation starts. A second click on the same row therefore
		// runs the animation again and marks the row closed.
		SharesTeamsAdapter.setRowOpenedStatus(position,
				!SharesTeamsAdapter.getRowOpenedStatus(position));
	}

}
