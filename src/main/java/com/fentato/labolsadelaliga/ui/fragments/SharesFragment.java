/*
 * Lists the team share rows from the local content provider with a horizontally scrollable header,
 * and handles pull-to-refresh. Rows are only loaded if a portfolio is stored locally; otherwise a
 * no-connection dialog appears. A refresh stops the pull indicator, shows a loading dialog and
 * asks the hosting activity to update the portfolio. Pausing removes the adapter and the
 * listeners.
 */
package com.fentato.labolsadelaliga.ui.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.entities.portfolio.PortFolioEntity;
import com.fentato.labolsadelaliga.entities.teams.SharesTeamEntity;
import com.fentato.labolsadelaliga.provider.DataContract;
import com.fentato.labolsadelaliga.ui.activities.base.BaseABFragmentActivity;
import com.fentato.labolsadelaliga.ui.activities.base.NavDrawerABFragmentActivity;
import com.fentato.labolsadelaliga.ui.activities.base.WSReceiverABFragmentActivity;
import com.fentato.labolsadelaliga.ui.adapter.listeners.sharesTeam.SharesTeamListViewHorizontalScrollListener;
import com.fentato.labolsadelaliga.ui.adapter.listeners.sharesTeam.SharesTeamListViewOnItemClickListener;
import com.fentato.labolsadelaliga.ui.adapter.sharesTeam.SharesTeamsAdapter;
import com.fentato.labolsadelaliga.ui.fragments.base.BaseFragment;
import com.fentato.labolsadelaliga.ui.widget.ScrollViews.LockableHorizontalScrollView;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class SharesFragment extends BaseFragment implements OnRefreshListener{

	//ui
	private ListView sharesTeamListView;
	private LockableHorizontalScrollView sharesTeamHeader;
	private PullToRefreshLayout pullToRefreshLayout;
	
	//adapter
	private SharesTeamsAdapter adapter;
	
	public SharesFragment(){}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_shares, container, false);
		
		// Sets the activity title to the shares section name whenever this view is created.
		String section = getResources().getString(R.string.section_shares);
		getActivity().setTitle(section);
		
		return view;
	}
	
	@Override
	public void mapFields(View view) {
		sharesTeamListView=(ListView) view.findViewById(R.id.shares_team_listview);
		sharesTeamHeader=(LockableHorizontalScrollView) view.findViewById(R.id.shares_team_header_horizontal_scroll);
		pullToRefreshLayout=(PullToRefreshLayout) view.findViewById(R.id.shares_team_pulltorefreshlayout);
		// Makes every child of the layout start a pull, with this fragment receiving
		// onRefreshStarted.
		ActionBarPullToRefresh.from(getActivity())
	    .allChildrenArePullable()
	    .listener(this)
	    .setup(pullToRefreshLayout);
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	/**
	 * Builds one entity per cursor row by loading it from the content resolver by its "_id",
	 * keeping the cursor order. The cursor is closed before returning, and a null cursor gives
	 * null.
	 */
	public ArrayList<SharesTeamEntity> createSharesTeamArrayList(Cursor cursor){
		
		if(cursor!=null){
			
			// Sizes the list from the row count, since every row adds exactly one entity.
			ArrayList<SharesTeamEntity> sharesTeamArrayList=new ArrayList<SharesTeamEntity>(cursor.getCount());
			cursor.moveToFirst();
			
			while(cursor.isAfterLast()==false){
				
				int localID = cursor.getInt(cursor.getColumnIndex("_id"));
				
				SharesTeamEntity team = new SharesTeamEntity();
				team.fromDatabase(getActivity().getContentResolver(), localID);
				
				sharesTeamArrayList.add(team);
				
				cursor.moveToNext();
		    }
			
			cursor.close();
			return sharesTeamArrayList;
		}
		else return null;
	}
	
	/**
	 * Este metodo se encarga de poblar el listview de accionsaTeam en esta vista
	 */
	public void populateSharesListView(){
		PortFolioEntity portfolio = new PortFolioEntity();
		
		// Fills the list only when a portfolio can be loaded locally, because the adapter needs to
		// know whether the season is open.
		if(portfolio.fromDatabase(getActivity().getContentResolver())){
			// Rows are sorted by position ascending, and the adapter keeps that order.
			Cursor cursor= getActivity().getContentResolver().query(DataContract.SharesTeam.getSharesTeamUri(), null, null, null, "position ASC");
			adapter =new SharesTeamsAdapter(getActivity(),createSharesTeamArrayList(cursor), portfolio.isSeasonOpen());
			sharesTeamListView.setAdapter(adapter);
			// Resets the header to the left edge so it matches the rows of the new adapter.
			sharesTeamHeader.scrollTo(0, 0);
		    // Links the rows' horizontal scrolling to the header through the adapter.
		    adapter.setHorizontalScrollViewListener(new SharesTeamListViewHorizontalScrollListener(adapter, sharesTeamListView, sharesTeamHeader));
		    sharesTeamListView.setOnItemClickListener(new SharesTeamListViewOnItemClickListener(adapter, sharesTeamListView));
		    cursor.close();
		}else{
			((WSReceiverABFragmentActivity)getActivity()).getDialogManager().showDialog(R.id.dialog_general_error_no_connection);
		}
		
		
	}
	
	/**
	 * Clears the click listener, the adapter and the adapter's scroll listener; the adapter check
	 * covers a pause that happens before any population.
	 */
	public void removeListViewListeners(){
		sharesTeamListView.setOnItemClickListener(null);
		sharesTeamListView.setAdapter(null);
		if(adapter!= null){
		adapter.removeHorizontalScrollViewListener();
		}
	}
	
	/**
	 * Left empty; this screen fills its list through populateSharesListView instead.
	 */
	@Override
	public void populateFields(){
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Stops any running pull indicator before the listeners are removed.
		pullToRefreshLayout.setRefreshing(false);
		removeListViewListeners();
	}
	
	/**
	 * @return the pullToRefreshLayout
	 */
	public PullToRefreshLayout getPullToRefreshLayout() {
		return pullToRefreshLayout;
	}

	@Override
	public void onRefreshStarted(View view) {
		// Hides the pull indicator at once, because the cancelable loading dialog shows progress
		// instead. The host must be a NavDrawerABFragmentActivity, which performs the portfolio
		// update.
		pullToRefreshLayout.setRefreshing(false);	
		//mostrar mensaje de portfolio updateando
		((BaseABFragmentActivity)getActivity()).getDialogManager().showLoadingDialog(R.string.alert_loading_default_message,true);
		
		//llamada manual a updateportfolio
		((NavDrawerABFragmentActivity)getActivity()).updatePortFolio();
	}
}
