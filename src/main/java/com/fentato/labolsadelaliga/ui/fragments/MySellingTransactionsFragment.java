/*
 * A historic-transactions fragment whose constructor sets the type code "v".
 */
package com.fentato.labolsadelaliga.ui.fragments;

public class MySellingTransactionsFragment extends
		BaseMyHistoricTransactionsFragment {

	public MySellingTransactionsFragment() {
		super();
		this.type = "v";
	}

}
