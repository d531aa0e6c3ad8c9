/*
 * Row holder with public fields set by callers: a scrolling container with six value labels, a
 * fixed left container with an operation label, and a check box for the item.
 */
package com.fentato.labolsadelaliga.ui.adapter.viewHolders;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PendingTransactionViewHolder extends BaseViewHolder {
    public LinearLayout scrollContainer;
    // Scrollable fields
    public TextView pendingTransactionImportTextView;
    public TextView pendingTransactionExpirationTextView;
    public TextView pendingTransactionNameTextView;
    public TextView pendingTransactionPriceTextView;
    public TextView pendingTransactionValueTextView;
    public TextView pendingTransactionSharesTextView;
    // Fixed left fields
    public RelativeLayout leftContainer;
    public TextView pendingTransactionOperationTextView;
    /**
     * A check box for this row only, which makes the pending row differ from the historic row.
     */
    public CheckBox itemCheckbox;

    /**
     * Package-private and never set here, so it stays 0 unless a class in this package assigns it.
     */
    int position;

}
