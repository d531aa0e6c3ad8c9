/*
 * Lists the navigation drawer's menu items and marks at most one as the current section.
 * selectedState holds one flag per item and is sized when built; setActualSection rebuilds it all
 * false and raises one flag, and getView then picks the selected or normal icon for each row from
 * those flags. The adapter must be given an Activity, because rows are inflated through its layout
 * inflater.
 */
package com.fentato.labolsadelaliga.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.model.nav_drawer.DrawerMenuItem;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerAdapter extends BaseAdapter {

	private Context	context;

	private List<DrawerMenuItem>	items;

	public boolean[]				selectedState;

	public NavigationDrawerAdapter(Context context, List<DrawerMenuItem> items) {
		this.context = context;

		// A null list is replaced with an empty one, so the count is 0 and selectedState gets
		// length 0.
		if (items != null) {
			this.items = items;
		}
		else {
			this.items = new ArrayList<DrawerMenuItem>();
		}

		initSelectedState();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public DrawerMenuItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		DrawerMenuItem currentItem = getItem(position);

		// A fresh row is inflated on every call and the recycled view is not reused; the cast
		// throws if context is not an Activity.
		view = ((Activity) context).getLayoutInflater().inflate(R.layout.list_item_nav_drawer_section, parent, false);
		ImageView imageViewTemp = (ImageView) view.findViewById(R.id.section_background);
		TextView textViewTemp = (TextView) view.findViewById(R.id.section_name);
		RelativeLayout rlContainer = (RelativeLayout) view.findViewById(R.id.section_container);

		imageViewTemp.setTag(position);
		textViewTemp.setText(currentItem.getDescriptionResourceId());


		// The selected icon is used only where the flag is set; setActualSection clears the others.
		if (selectedState[position]) {
			imageViewTemp.setBackgroundResource(currentItem.getIconSelectedResourceId());
		}
		else {
			imageViewTemp.setBackgroundResource(currentItem.getIconResourceId());
		}

		return view;
	}

	private void initSelectedState() {

		// A new boolean array starts all false, which is what clears a previous selection.
		selectedState = new boolean[items.size()];

		for (int i = 1; i < selectedState.length; i++) {
			selectedState[i] = false;
		}

	}

	public int getActualTitle(int actualSection) {
		return items.get(actualSection).getDescriptionResourceId();
	}

	public void setActualSection(int actualSection) {
		initSelectedState();
		// An index outside 0 to item count minus 1 throws, after the old flags have already been
		// cleared.
		this.selectedState[actualSection] = true;
	}

	public class DrawerCellHolder {

		private ImageView	container;
		private TextView	textView;

		public int			section;

		public DrawerCellHolder(ImageView container, TextView textView) {
			this.container = container;
			this.textView = textView;
		}

		public ImageView getBackground() {
			return container;
		}

		public TextView getTextView() {
			return textView;
		}

		public void setSection(int position) {
			this.section = position;
		}

	}
}
