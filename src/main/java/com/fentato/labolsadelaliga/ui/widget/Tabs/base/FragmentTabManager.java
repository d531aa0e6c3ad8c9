/*
 * Switches fragments in a container as the TabHost's selection changes: addTab records each tab's
 * fragment class and arguments by tag, and onTabChanged, set as the host's listener in the
 * constructor, detaches the shown fragment and attaches or creates the selected one. Each tab's
 * fragment is built on first selection and kept afterwards.
 */
package com.fentato.labolsadelaliga.ui.widget.Tabs.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.TabHost;

import java.util.HashMap;

/**
 * Shows the fragment of the selected tab in the container, detaching the one shown before.
 */
public class FragmentTabManager implements TabHost.OnTabChangeListener {

	private final FragmentActivity activity;
	private final TabHost tabHost;
	private final int containerId;
	private final HashMap<String, TabInfo> tabs = new HashMap<String, TabInfo>();
	private TabInfo currentTab;

	private static final class TabInfo {
		private final String tag;
		private final Class<?> clss;
		private final Bundle args;
		private Fragment fragment;

		TabInfo(String tag, Class<?> clss, Bundle args) {
			this.tag = tag;
			this.clss = clss;
			this.args = args;
		}
	}

	public FragmentTabManager(FragmentActivity activity, TabHost tabHost, int containerId) {
		this.activity = activity;
		this.tabHost = tabHost;
		this.containerId = containerId;
		tabHost.setOnTabChangedListener(this);
	}

	public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
		tabSpec.setContent(new BaseTabFactory(activity));
		String tag = tabSpec.getTag();
		TabInfo info = new TabInfo(tag, clss, args);

		// A fragment restored from a saved state starts detached; onTabChanged attaches it.
		info.fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
		if (info.fragment != null && !info.fragment.isDetached()) {
			activity.getSupportFragmentManager().beginTransaction().detach(info.fragment).commit();
		}

		// The tab is recorded before the host learns of it, so any selection change raised while
		// adding already finds its TabInfo.
		tabs.put(tag, info);
		tabHost.addTab(tabSpec);
	}

	public Fragment getCurrentFragment() {
		return currentTab == null ? null : currentTab.fragment;
	}

	@Override
	public void onTabChanged(String tabId) {
		TabInfo newTab = tabs.get(tabId);
		if (currentTab == newTab) {
			return;
		}
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		if (currentTab != null && currentTab.fragment != null) {
			ft.detach(currentTab.fragment);
		}
		// The fragment is added under the tab's tag, which is how addTab finds it again after a
		// restore; later selections reattach the same instance instead of building a new one.
		if (newTab.fragment == null) {
			newTab.fragment = Fragment.instantiate(activity, newTab.clss.getName(), newTab.args);
			ft.add(containerId, newTab.fragment, newTab.tag);
		} else {
			ft.attach(newTab.fragment);
		}
		currentTab = newTab;
		ft.commit();
		// Runs the commit now, so the new fragment is attached before onTabChanged returns rather
		// than on a later looper pass.
		activity.getSupportFragmentManager().executePendingTransactions();
	}
}
