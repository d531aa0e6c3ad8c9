/*
 * Adds a left navigation drawer to the web-service receiving activity. onCreate maps the
 * DrawerLayout and its list from the layout, fills the list with the drawer menu items, and wires
 * an ActionBarDrawerToggleCompat to the action bar home icon. Picking a section with selectItem
 * starts the matching activity and finishes the current one. initFragment instead swaps a fragment
 * into the content frame and marks its section in the adapter. On each resume the activity starts
 * PortfolioDataRequestService when no portfolio update is running and the update interval has
 * elapsed. onCreate adds that action to the receiver filter so those broadcasts pass it.
 */
package com.fentato.labolsadelaliga.ui.activities.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.fentato.labolsadelaliga.AppStatus;
import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.actionbarsherlock.ActionBarDrawerToggleCompat;
import com.fentato.labolsadelaliga.entities.user.UserEntity;
import com.fentato.labolsadelaliga.model.nav_drawer.DrawerMenuItemListBuilder;
import com.fentato.labolsadelaliga.ui.activities.AccountConfigurationActivity;
import com.fentato.labolsadelaliga.ui.activities.AlertsActivity;
import com.fentato.labolsadelaliga.ui.activities.ChallengeListActivity;
import com.fentato.labolsadelaliga.ui.activities.JourneyActivity;
import com.fentato.labolsadelaliga.ui.activities.LoginActivity;
import com.fentato.labolsadelaliga.ui.activities.MyTransactionsActivity;
import com.fentato.labolsadelaliga.ui.activities.RankingActivity;
import com.fentato.labolsadelaliga.ui.activities.SharesActivity;
import com.fentato.labolsadelaliga.ui.adapter.NavigationDrawerAdapter;
import com.fentato.labolsadelaliga.ws.service.portfolio.PortfolioDataRequestService;

public class NavDrawerABFragmentActivity extends WSReceiverABFragmentActivity {
	// Definicion de variables

	protected DrawerLayout drawerLayout;
	protected ListView drawerList;
	protected View drawerHeader;
	/**
	 * Created in populateTemplate; onPostCreate, onConfigurationChanged and onOptionsItemSelected
	 * use it without a null check, so populateTemplate must run during onCreate.
	 */
	protected ActionBarDrawerToggleCompat drawerToggle;
	protected NavigationDrawerAdapter navigationDrawerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come first because the parent onCreate sets the content view and creates the filter
		// that the next line adds to; the receiver is registered with this filter on each resume.
		super.onCreate(savedInstanceState);
		// Filtro para peticion de actualizacion de portfolio
		filter.addAction("PortfolioDataRequestService");
		mapTemplate();
		populateTemplate();
	}

	@Override
	protected void onResume() {

		// Rebuilds the drawer only if the views were never mapped; a normal onCreate has already
		// done this.
		if (null == drawerLayout) {
			mapTemplate();
			populateTemplate();
		}
		
		// Checked on every resume, before super.onResume registers the broadcast receiver.
		updatePortfolioIfNeeded();
		super.onResume();
	}

	@Override
	protected int getContentViewLayout() {
		return R.layout.activity_view_navigation_drawer;
	}

	/**
	 * Metodo encargado de evaluar si el portafolio necesita una actualizacion
	 * recuperando los datos mediante el service request service
	 */
	public void updatePortfolioIfNeeded() {
		// The in-progress flag stops a second service start while an update is running; this class
		// only sets it, in updatePortFolio.
		if (!AppStatus.isPortfolioUpdateInProgress()
				&& UserEntity.isPortfolioUpdateTimeElapsed(this)) {
			updatePortFolio();
		}
	}

	/**
	 * Metodo encargado de actualizar el portafolio mediante el service request
	 * service
	 */
	public void updatePortFolio() {
		// The flag is set before the service starts, so a resume in between already sees the
		// update as running.
		AppStatus.setPortfolioUpdateInProgress(true);
		Intent svc = new Intent(this, PortfolioDataRequestService.class);
		startService(svc);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle gets the wrapped item; if it handled the home icon tap, the drawer was
		// toggled and the event is consumed here.
		if (drawerToggle.onOptionsItemSelected(getMenuItem(item))) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void onSectionClick(View v) {
		// The view's tag must be an Integer section index; a missing tag fails when it is unboxed.
		int section = (Integer) v.getTag();
		selectItem(section);
	}

	/**
	 * Método encargado de hacer el switch a través de activities
	 * 
	 * @param position
	 */
	protected void selectItem(int position) {

		Intent intent;
		// Positions 0 to 6 map to the seven sections; any other value, for example -1, falls back
		// to LoginActivity.
		switch (position) {
		case 0:
			intent = new Intent(this, SharesActivity.class);
			break;
		case 1:
			intent = new Intent(this, MyTransactionsActivity.class);
			break;
		case 2:
			intent = new Intent(this, RankingActivity.class);
			break;
		case 3:
			intent = new Intent(this, ChallengeListActivity.class);
			break;
		case 4:
			intent = new Intent(this, JourneyActivity.class);
			break;
		case 5:
			intent = new Intent(this, AlertsActivity.class);
			break;
		case 6:
			intent = new Intent(this, AccountConfigurationActivity.class);
			break;
		default:
			intent = new Intent(this, LoginActivity.class);
			break;

		}
		// The highlight and title are updated before leaving; finish then removes this activity,
		// so switching sections does not pile activities on the back stack.
		navigationDrawerAdapter.setActualSection(position);
		navigationDrawerAdapter.notifyDataSetChanged();
		super.setTitle(navigationDrawerAdapter.getActualTitle(position));
		drawerLayout.closeDrawer(drawerList);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Brings the toggle indicator in line with the drawer's open state after the activity's
		// state has been restored.
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
	}

	public void mapTemplate() {
		// Map de layouts
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ListView) findViewById(R.id.left_drawer);
	}

	public void populateTemplate() {
		// Seteo de propiedades
		
		getSupportActionBar().setDisplayOptions(
				ActionBar.DISPLAY_SHOW_HOME, ActionBar.DISPLAY_SHOW_HOME);

		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		drawerLayout.setMinimumWidth(600);
		

		// Adding the header only while the list has no adapter keeps a repeated call from adding a
		// second header; on older platform versions, headers must also be added before setAdapter.
		if (null == drawerList.getAdapter()) {
			drawerHeader = createHeaderFooterView();
			drawerList.addHeaderView(drawerHeader, null, false);
		}
		drawerList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Set the adapter for the list view
		navigationDrawerAdapter = new NavigationDrawerAdapter(this,
				DrawerMenuItemListBuilder.get());
		drawerList.setAdapter(navigationDrawerAdapter);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// ActionBarDrawerToggle ties together the the proper interactions
		// between the sliding drawer and the action bar app icon
		drawerToggle = new ActionBarDrawerToggleCompat(this, /* host Activity */
		drawerLayout, /* DrawerLayout object */
		R.drawable.ic_drawer, /* nav drawer image to replace 'Up' caret */
		R.string.drawer_open, /* "open drawer" description for accessibility */
		R.string.drawer_close /* "close drawer" description for accessibility */
		) {
			@Override
			@SuppressLint("NewApi")
			public void onDrawerClosed(View view) {
				
				invalidateOptionsMenu(); // creates call to
													// onPrepareOptionsMenu()
				drawerLayout.closeDrawer(Gravity.LEFT);
			}

			@Override
			@SuppressLint("NewApi")
			public void onDrawerOpened(View drawerView) {
				drawerLayout.openDrawer(Gravity.LEFT);
				invalidateOptionsMenu(); // creates call to
													// onPrepareOptionsMenu()
			}
		};

		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		// Registering the toggle as the drawer listener is what makes its onDrawerOpened and
		// onDrawerClosed overrides run.
		drawerLayout.setDrawerListener(drawerToggle);
	}

	public View createHeaderFooterView() {
		return ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.view_nav_drawer_header, null, false);
	}

	/**
	 * Unlike selectItem, this stays in the current activity. It marks sectionId, sets the title,
	 * closes the drawer, stores sectionId under the section_number key in the fragment's
	 * arguments, and replaces the content frame through the parent. The arguments are set before
	 * the super call attaches the fragment, which is the only point at which setArguments is
	 * allowed.
	 */
	public void initFragment(Fragment fragment,
			int sectionId) {
		drawerList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		navigationDrawerAdapter.setActualSection(sectionId);
		navigationDrawerAdapter.notifyDataSetChanged();
		setTitle(navigationDrawerAdapter.getActualTitle(sectionId));
		drawerLayout.closeDrawer(drawerList);
		
		Bundle args = new Bundle();
		args.putInt("com.fentato.labolsadelaliga.section_number", sectionId);
		fragment.setArguments(args);
		super.initFragment(fragment);
	}
	@Override
	public void onlabolsadelaligaClick(View v){
		// Always goes to SharesActivity and finishes this one, like section 0 in selectItem but
		// without updating the drawer highlight or title.
		Intent intent = new Intent(this, SharesActivity.class);
		startActivity(intent);
		finish();
	}
}
