/*
 * Adds one invisible 15 dp spacer row after the last cursor row. Count, view creation and view
 * types shift together, so the spacer gets its own view type and is never bound from the cursor.
 */
package com.fentato.labolsadelaliga.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.ResourceCursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.fentato.labolsadelaliga.extra.ScreenUtils;

public abstract class BaseDDBBAdapter extends ResourceCursorAdapter {

	private Context	context;

	public BaseDDBBAdapter(Context context, int layout, Cursor c) {
		super(context, layout, c, 0);
		this.context = context;
	}

	@Override
	public int getCount() {
		return super.getCount() + 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if (getCount() == position + 1) {
			view = new View(parent.getContext());
			view.setMinimumHeight((int) ScreenUtils.dipToPixel(context, 15));
			// Invisible spacer row after the last item
			view.setVisibility(View.INVISIBLE);
		}
		else {
			view = super.getView(position, convertView, parent);
		}
		return view;
	}

	@Override
	public int getItemViewType(int position) {
		// Valid types run from 0 to the type count minus 1, so the parent's type count is an
		// unused index: with one layout, cursor rows get type 0 and the spacer gets type 1.
		return (getCount() == position + 1) ? super.getViewTypeCount() : super.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount() + 1;
	}

}
