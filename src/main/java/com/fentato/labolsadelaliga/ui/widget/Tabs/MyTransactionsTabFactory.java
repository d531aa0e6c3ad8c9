/*
 * Builds the custom view for a transactions tab. It inflates one shared layout, puts the label
 * into its text view and colours that text by one of three tab-type constants.
 */
package com.fentato.labolsadelaliga.ui.widget.Tabs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.ui.widget.Tabs.base.BaseTabFactory;

@SuppressLint("InflateParams")
public class MyTransactionsTabFactory extends BaseTabFactory {
    public MyTransactionsTabFactory(Context context) {
		super(context);
	}

	/**
	 * Tab-type codes passed to createTabView. Each one selects its own text colour resource in the
	 * switch below.
	 */
	public static final int TRANSACTION_TAB_TYPE_PENDING  = 0 ;
	public static final int TRANSACTION_TAB_TYPE_BUYING   = 1 ;
	public static final int TRANSACTION_TAB_TYPE_SELLING  = 2 ;

	public static View createTabView(Context context, int tabType, String tabText) {
        // The layout is inflated with no parent, so layout parameters on its root are not applied
        // here. This call is why the InflateParams lint warning is suppressed on the class.
        View tabView = LayoutInflater.from(context).inflate(R.layout.tab_my_transactions, null);
        TextView textView = (TextView) tabView.findViewById(R.id.tabsText);
        textView.setText(tabText);
        
        // A tabType other than the three constants matches no case and keeps the layout's default
        // text colour.
        switch(tabType) {
        	case(TRANSACTION_TAB_TYPE_PENDING) :
        		textView.setTextColor(context.getResources().getColor(R.color.my_transactions_tab_pending_textColor));
        		break;
        	case(TRANSACTION_TAB_TYPE_BUYING) :
        		textView.setTextColor(context.getResources().getColor(R.color.my_transactions_tab_buying_textColor));
        		break;
        	case(TRANSACTION_TAB_TYPE_SELLING) :
        		textView.setTextColor(context.getResources().getColor(R.color.my_transactions_tab_selling_textColor));
        		break;
        }

		return tabView ;
	}
}
