/*
 * Row holder with public fields that callers assign directly: a scrolling container with six value
 * labels, and a fixed left container with an operation label.
 */
package com.fentato.labolsadelaliga.ui.adapter.viewHolders;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HistoricTransactionViewHolder extends BaseViewHolder {
    /**
     * Holds the scrollable labels listed below, while leftContainer keeps the operation label out
     * of the scrolling part.
     */
    public LinearLayout scrollContainer;
    // Scrollable fields
    public TextView historicTransactionImportTextView;
    public TextView historicTransactionExpirationTextView;
    public TextView historicTransactionNameTextView;
    public TextView historicTransactionPriceTextView;
    public TextView historicTransactionValueTextView;
    public TextView historicTransactionSharesTextView;
    // Fixed left fields
    public RelativeLayout leftContainer;
    public TextView historicTransactionOperationTextView;

    /**
     * Package-private and never assigned here, so it starts at 0 and only classes in this package
     * can change it.
     */
    int position;

}
