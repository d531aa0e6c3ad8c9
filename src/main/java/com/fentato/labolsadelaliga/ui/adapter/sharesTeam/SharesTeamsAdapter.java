/*
 * Backs a list of teams whose shares can be traded, binding each entity to a recycled row with its
 * position, prize, points, current price, variation and share count, plus buy and sell buttons in
 * both a plain and a horizontally scrolling set. getView inflates or reuses a row, stores its
 * holder in the shared holder field, then applies the season status, the alternating background,
 * the buttons container for the row's opened flag and the data, each step reading that field.
 * Opened flags are kept in a static array indexed by position and read through static accessors,
 * so a row's state outlives view recycling. Each button is tagged with its team's id.
 */
package com.fentato.labolsadelaliga.ui.adapter.sharesTeam;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.entities.teams.SharesTeamEntity;
import com.fentato.labolsadelaliga.extra.NumberUtils;
import com.fentato.labolsadelaliga.ui.extra.TeamsHelper;
import com.fentato.labolsadelaliga.ui.widget.ScrollViews.HorizontalScrollViewListener;
import com.fentato.labolsadelaliga.ui.widget.ScrollViews.ObservableHorizontalScrollView;

import java.util.ArrayList;

public class SharesTeamsAdapter extends BaseAdapter{

	/**
	 * Both arrays are sized from this list once, in the constructor, and nothing here resizes
	 * them, so the list's size must not change while the adapter is in use.
	 */
	private ArrayList<SharesTeamEntity> teams;
	private HorizontalScrollViewListener scrollViewListener;
	private Context context;
	/**
	 * Holder of the row most recently bound by getView; the private draw steps and scrollView act
	 * on whichever row this is when they run.
	 */
	public ViewHolder holder;
	/**
	 * The open-row state is static, so it is shared by every instance and replaced whenever an
	 * instance is created; the holders, which hold views, are this instance's own.
	 */
	private ViewHolder[] views;
	private static boolean[] rowsOpenedStatus;
	/**
	 * Fixed at construction; handleSeasonStatus applies it to the row on every bind.
	 */
	private boolean isSeasonOpen;

	public SharesTeamsAdapter(Context context, ArrayList<SharesTeamEntity> teams,final boolean isSeasonOpen) {
		
		this.teams = teams;
		this.isSeasonOpen = isSeasonOpen;
		this.context = context;
		
		rowsOpenedStatus = new boolean[teams.size()];
		// New boolean and reference arrays already hold false and null, so every row, index 0
		// included, starts closed with no holder.
		for (int i = 1; i < teams.size();i++) {
			rowsOpenedStatus[i] = false;
		}
		
		views = new ViewHolder[teams.size()];
		for (int i = 1; i < teams.size();i++) {
			views[i] = null;
		}
	}
	
	/**
	 * Reaches only rows inflated after this call, since bindRow hands the listener over only when
	 * it creates a holder.
	 */
	public void setHorizontalScrollViewListener(HorizontalScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}
	
	public void removeHorizontalScrollViewListener() {
		// Rows already inflated keep the listener they were given; only rows created from now on
		// get null.
		this.scrollViewListener = null;
	}
	
	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public View getView(int position, View view, ViewGroup parent) {
		
		//Arranging elements in row order such as member variable
		View v = bindRow(view, position);
		// Runs on every bind because a recycled row keeps the visibility set for whichever row it
		// showed before.
		handleSeasonStatus();
		drawAlternatedRowBackground(position);
		drawRowButtonsOnOpenedStatus(position);
		populateRowData(position);
	
		return v;
	}
	
	private View bindRow(View view, int position) {
		
		View v = view;
		
		if (v == null) {
			    
			//Always generates row if view is null    
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.list_item_shares_team, null);
			
			holder = new ViewHolder();
			
			holder.headerContainer = (RelativeLayout)v.findViewById(R.id.shares_team_list_item_header_info_container);
			
			holder.teamSharesHorizontalButtonBuyTextView = (TextView)v.findViewById(R.id.shares_team_list_item_horizontal_button_buy);
			holder.teamSharesHorizontalButtonSellTextView = (TextView)v.findViewById(R.id.shares_team_list_item_horizontal_button_sell);
			holder.teamSharesButtonBuyTextView = (TextView)v.findViewById(R.id.shares_team_list_item_button_buy);
			holder.teamSharesButtonSellTextView = (TextView)v.findViewById(R.id.shares_team_list_item_button_sell);
			holder.teamPositionTextView = (TextView)v.findViewById(R.id.shares_team_list_item_position_textView);
			holder.teamPrizeTextView = (TextView)v.findViewById(R.id.shares_team_list_item_prize_textView);
			holder.teamNameTextView = (TextView)v.findViewById(R.id.shares_team_list_item_name_textView);
			holder.teamPointsTextView = (TextView)v.findViewById(R.id.shares_team_list_item_points_textView);
			
			holder.teamActualValueTextView = (TextView)v.findViewById(R.id.shares_team_list_item_header_actual_value);
			holder.teamVariationTextView = (TextView)v.findViewById(R.id.shares_team_list_item_header_variation);
			holder.teamSharesNumberTextView = (TextView)v.findViewById(R.id.shares_team_list_item_header_shares_number);
			
			//Viewholder container design
			//Container
			holder.buttonsContainer =(RelativeLayout)v.findViewById(R.id.shares_team_list_item_buttons_container);
			
			//Buttons
			holder.seasonEnd = (RelativeLayout)v.findViewById(R.id.shares_team_list_item_seasonClosed);
			holder.buttons = (LinearLayout)v.findViewById(R.id.shares_team_list_item_buttons);
			
			//Horizontal buttons
			holder.horizontalSeasonEnd = (RelativeLayout)v.findViewById(R.id.shares_team_list_item_horizontal_seasonClosed);
			holder.horizontalButtons = (LinearLayout)v.findViewById(R.id.shares_team_list_item_horizontal_buttons);
			
			holder.scrollView = (ObservableHorizontalScrollView)v.findViewById(R.id.shares_team_list_item_horizontal_scroll);
			//Setting scrollview listener if exists
			holder.scrollView.setScrollViewListener(scrollViewListener);
			
			holder.scrollContainer = (LinearLayout)v.findViewById(R.id.shares_team_list_item_horizontal_scroll_container);
			
			v.setTag(holder);
			views[position] = holder;
		} else {
			// The recycled holder is filed under the new position, while the slot for the row it
			// showed before still points to it as well.
			holder = (ViewHolder)v.getTag();
			views[position] = holder;
		}
		
		return v;
	}
	
	private void handleSeasonStatus() {
		
		// An open season shows both button sets and hides both closed panels; a closed season does
		// the reverse, keeping the plain and horizontal sets alike.
		if(isSeasonOpen){
			holder.seasonEnd.setVisibility(View.GONE);
			holder.buttons.setVisibility(View.VISIBLE);
			
			holder.horizontalSeasonEnd.setVisibility(View.GONE);
			holder.horizontalButtons.setVisibility(View.VISIBLE);
		}else{
			holder.seasonEnd.setVisibility(View.VISIBLE);
			holder.buttons.setVisibility(View.GONE);
			
			holder.horizontalSeasonEnd.setVisibility(View.VISIBLE);
			holder.horizontalButtons.setVisibility(View.GONE);
		}
	}

	@SuppressWarnings("deprecation")
	private void drawAlternatedRowBackground(int position) {
		// Draw alternative background
		if(position%2==1){
			// Only the scroll container changes: row 1 gets columna_resto and row 2 gets
			// columna_resto_seleccionada.
			holder.scrollContainer.setBackgroundResource(R.drawable.columna_resto);
		}else if(position%2==0){
			holder.scrollContainer.setBackgroundResource(R.drawable.columna_resto_seleccionada);
		}
	}

	private void drawRowButtonsOnOpenedStatus(int position) {
		// Show or hide the row buttons
		if(rowsOpenedStatus[position]){
			//Changing visibility after state change
			holder.buttonsContainer.setVisibility(View.VISIBLE);
			((LinearLayout.LayoutParams)holder.buttonsContainer.getLayoutParams()).bottomMargin=0;
		}else {

			// getDimension already returns pixels for the screen's density.
			int height = (int)context.getResources().getDimension(R.dimen.team_item_buttons_marginBottom);
			((LinearLayout.LayoutParams)holder.buttonsContainer.getLayoutParams()).bottomMargin=height;
			// The cast truncates the float, so a dimension of 10.5 pixels gives a 10 pixel margin
			// while the container is gone.
			holder.buttonsContainer.setVisibility(View.GONE);
		}
	}

	private void populateRowData(int position) {
		if (teams.get(position) != null) {

			// name must have at least three characters or substring throws
			// StringIndexOutOfBoundsException; Sevilla shows as Sev.
			holder.teamNameTextView.setText(teams.get(position).name.substring(0, 3));
			// The º sign follows the number, so position 3 shows as 3º.
			holder.teamPositionTextView.setText(String.valueOf(teams.get(position).position) + "º");
			holder.teamPrizeTextView.setText(context.getString(R.string.currency_symbol)+NumberUtils.getDecimalNumber(teams.get(position).prize));
			holder.teamPointsTextView.setText(String.valueOf(teams.get(position).points) + " " + context.getString(R.string.portfolio_label_points));
			
			// The header background comes from TeamsHelper given both the team's idTeam and the
			// row position, and is reset on every bind.
			holder.headerContainer.setBackgroundResource(TeamsHelper.populateShieldsWithRibbonResource(teams.get(position).idTeam, position));
			
			holder.teamActualValueTextView.setText(context.getString(R.string.currency_symbol)+NumberUtils.getDecimalNumber(teams.get(position).currentPrice));
			
			// Zero counts as a rise and gets the plus sign and positive color; a negative value
			// gets no sign added here.
			if (teams.get(position).variation>=0.0) {
				holder.teamVariationTextView.setTextColor(context.getResources().getColor(R.color.shares_list_item_variation_positive_color));
				holder.teamVariationTextView.setText("+"+NumberUtils.getDecimalNumber(teams.get(position).variation)+"%");
			} else {
				holder.teamVariationTextView.setTextColor(context.getResources().getColor(R.color.shares_list_item_variation_negative_color));
				holder.teamVariationTextView.setText(NumberUtils.getDecimalNumber(teams.get(position).variation) + "%");
			}
					
			holder.teamSharesNumberTextView.setText(String.valueOf(teams.get(position).shares));
			
			//Write the team id in the tag field of each button
			holder.teamSharesHorizontalButtonBuyTextView.setTag(teams.get(position).id);
			holder.teamSharesHorizontalButtonSellTextView.setTag(teams.get(position).id);
			holder.teamSharesButtonBuyTextView.setTag(teams.get(position).id);
			holder.teamSharesButtonSellTextView.setTag(teams.get(position).id);
		}	
	}
	
	@Override
	public int getCount() {
		return teams.size();
	}

	@Override
	public Object getItem(int index) {
		// Returns the holder last bound at that index, not the team entity, and null for a
		// position not yet shown.
		return views[index];
	}

	@Override
	public long getItemId(int position) {
		// Returns the entity's own id, so ids follow the data rather than positions; -1 is
		// returned only for an empty list.
		return teams.size()!=0?teams.get(position).getId() : -1;
	}
	
	public void scrollView(int x,int y) {
		// Scrolls only the scroll view of the most recently bound row, not every row.
		holder.scrollView.scrollTo(x, y);
	}
	
	/**
	 * Static, so callers need no adapter reference and it acts on the array of the most recently
	 * created instance; position must be below that array's length.
	 */
	public static void setRowOpenedStatus(int position, boolean openedStatus) {
		rowsOpenedStatus[position] = openedStatus;
	}
	
	public static boolean getRowOpenedStatus(int position){
		return rowsOpenedStatus[position];
	}
	
    /**
     * Caches a row's views so a recycled row skips the findViewById lookups; bindRow fills the
     * fields it uses and stores the holder in the row's tag.
     */
    public static class ViewHolder{
    	
        public RelativeLayout item;
        public TextView teamPrizeTextView;
        public TextView teamNameTextView;
        public TextView teamPointsTextView;
        public TextView teamPositionTextView;
        
        public TextView teamActualValueTextView;
        public TextView teamVariationTextView;
        public TextView teamSharesNumberTextView;
        public RelativeLayout headerContainer;
        
        public RelativeLayout buttonsContainer;
        public RelativeLayout seasonEnd;
        public RelativeLayout horizontalSeasonEnd;
        
        public LinearLayout buttons;
        public LinearLayout horizontalButtons;
        
        public TextView teamSharesHorizontalButtonBuyTextView;
        public TextView teamSharesHorizontalButtonSellTextView;
        public TextView teamSharesButtonBuyTextView;
        public TextView teamSharesButtonSellTextView;

        public ObservableHorizontalScrollView scrollView;
        public LinearLayout scrollContainer;
        int position;
    }
	
}
