/*
 * Base for transaction fragments; every subclass must supply populateListView.
 */
package com.fentato.labolsadelaliga.ui.fragments;

import com.fentato.labolsadelaliga.ui.fragments.base.BaseGAFragment;

public abstract class BaseMyTransactionsFragment extends BaseGAFragment {

	public abstract void populateListView();
}
