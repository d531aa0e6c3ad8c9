/*
 * A historic-transactions fragment whose constructor sets the type code "c".
 */
package com.fentato.labolsadelaliga.ui.fragments;

public class MyBuyingTransactionsFragment extends
		BaseMyHistoricTransactionsFragment {

	public MyBuyingTransactionsFragment() {
		super();
		this.type = "c";
	}

}
