/*
 * Ranking screen built on BaseRankingActivity. It overrides the hooks for the drawer, the layout
 * and the title, and leaves the app when Back is pressed.
 */
package com.fentato.labolsadelaliga.ui.activities;

import android.widget.AbsListView;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.ui.extra.ActivityLaunchHelper;

public class RankingActivity extends BaseRankingActivity {
	
	// Inicializamos el navigationDrawer
	@Override
	public void initNAVDrawer(){
		drawerList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		// Section 2 is the entry highlighted in the drawer list, which is in single-choice mode.
		navigationDrawerAdapter.setActualSection(2);
		navigationDrawerAdapter.notifyDataSetChanged();
		
	}
	
	// Creamos el layout
	@Override
	protected int getContentViewLayout() {
		return R.layout.tab_activity_my_transactions;
	}

	// Inicializamos la actionBar
	@Override
	public void initAB(){
		String section= getResources().getString(R.string.section_ranking);
		setTitle(section);
	}
	
	@Override
	public void onBackPressed()
	{
		ActivityLaunchHelper.exitFromApp(this);
	}
	
}
