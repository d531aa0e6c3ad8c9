/*
 * Tab manager that tells which transactions fragment is showing by comparing the current
 * fragment's simple class name with fixed strings.
 */
package com.fentato.labolsadelaliga.ui.widget.Tabs.MyTransactions;

import android.support.v4.app.FragmentActivity;
import android.widget.TabHost;

import com.fentato.labolsadelaliga.ui.widget.Tabs.base.FragmentTabManager;

public class MyTransactionsFragmentTabManager extends FragmentTabManager {

    public MyTransactionsFragmentTabManager(FragmentActivity activity, TabHost tabHost, int containerId) {
        super(activity, tabHost, containerId);
    }

    /**
     * Only the simple class name is compared, so renaming either fragment class makes these checks
     * return false. A null current fragment throws NullPointerException at getClass().
     */
    public boolean isPendingTransactionsFragment(){
        return this.getCurrentFragment().getClass().getSimpleName().equals("MyPendingTransactionsFragment");
    }

    public boolean isBuyingTransactionsFragment(){
        return this.getCurrentFragment().getClass().getSimpleName().equals("MyBuyingTransactionsFragment");
    }
}
