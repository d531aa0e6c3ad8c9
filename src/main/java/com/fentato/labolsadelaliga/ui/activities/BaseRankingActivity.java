/*
 * Shared ranking screen with three tabs, in order journey, closing and tournament. Each tab is a
 * fragment managed by a MyTransactionsFragmentTabManager. onCreate calls the subclass hooks for
 * the action bar and the navigation drawer, then builds the tabs. After recreation it reselects
 * the tab whose tag was saved. Tab tags are the localized label strings, so the saved value is the
 * visible label of the selected tab.
 */
package com.fentato.labolsadelaliga.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.ui.activities.base.PortFolioFooterNavDrawerABFragmentActivity;
import com.fentato.labolsadelaliga.ui.fragments.RankingCloseFragment;
import com.fentato.labolsadelaliga.ui.fragments.RankingJourneyFragment;
import com.fentato.labolsadelaliga.ui.fragments.RankingTorneoGeneralFragment;
import com.fentato.labolsadelaliga.ui.widget.Tabs.MyTransactions.MyTransactionsFragmentTabManager;

public abstract class BaseRankingActivity extends PortFolioFooterNavDrawerABFragmentActivity {
    TabHost tabHost;
    MyTransactionsFragmentTabManager tabManager;


    protected BaseRankingActivity(){
        // Set in the constructor, before any lifecycle callback runs, so every subclass starts
        // with it turned off.
        trackGoogleAnalytics = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(0);
        initAB();
        initNAVDrawer();

        //IMPLEMENTACION DE FRAGMENT CON TABS
        initTabs(savedInstanceState);
    }

    @Override
    protected int getContentViewLayout(){
        // Subclasses may return another layout, but it must still contain R.id.tabhost and
        // R.id.realtabcontent. Otherwise initTabs fails on a null view.
        return R.layout.tab_activity_my_transactions;
    }

    //Pasos que cada subclase define
    protected abstract void initAB();
    protected abstract void initNAVDrawer();


    private void initTabs(Bundle savedInstanceState) {

        tabHost = (TabHost)findViewById(R.id.tabhost);
        // setup() is required before adding tabs to a TabHost that is not hosted by a TabActivity.
        tabHost.setup();

        tabHost.getTabWidget().setDividerDrawable(R.drawable.tab_divider);

        tabManager = new MyTransactionsFragmentTabManager(this, tabHost, R.id.realtabcontent);


        // The order of these calls sets the order of the tabs.
        addTab(tabHost,R.string.ranking_tab_label_journey, RankingJourneyFragment.class);
        addTab(tabHost,R.string.ranking_tab_label_closing, RankingCloseFragment.class);
        addTab(tabHost, R.string.ranking_tab_label_tournament, RankingTorneoGeneralFragment.class);

        if (savedInstanceState != null) {
            // Example: a user on the closing tab rotates the device. onSaveInstanceState stored
            // that tab's label, and here the tab with that tag is selected again.
            tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
        }
    }

    private void addTab(TabHost tabHost, int textResource, Class<? extends Fragment> fragmentClass) {
        // A fresh indicator view is inflated for each tab, with no parent.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_ranking, null);
        TextView tv = (TextView) view.findViewById(R.id.tabsText);
        String label = getString(textResource);
        tv.setText(label);

        // The label doubles as the tab tag, so two tabs with the same text would share a tag.
        TabHost.TabSpec tabSpec = tabHost.newTabSpec(label);
        tabSpec.setIndicator(view);
        tabManager.addTab(tabSpec, fragmentClass, null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tab", tabHost.getCurrentTabTag());
    }
}
