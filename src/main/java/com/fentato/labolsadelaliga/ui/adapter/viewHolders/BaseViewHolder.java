/*
 * Base type for row holders that puts one horizontal scroll view field on each subclass.
 */
package com.fentato.labolsadelaliga.ui.adapter.viewHolders;

import com.fentato.labolsadelaliga.ui.widget.ScrollViews.ObservableHorizontalScrollView;

public class BaseViewHolder {

    public ObservableHorizontalScrollView scrollView;
}
