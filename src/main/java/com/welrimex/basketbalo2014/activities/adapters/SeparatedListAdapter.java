package com.welrimex.basketbalo2014.activities.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists titled sections one after another. Each section is a header row, built from an
 * ArrayAdapter of titles on headerLayoutId, followed by the rows of the section's own adapter.
 * Sections must all be added before the adapter is set on a list, because the list reads the view
 * type count only once.
 */
public class SeparatedListAdapter extends BaseAdapter {

	private static final int TYPE_SECTION_HEADER = 0;

	private ArrayAdapter<String> headers;

	private List<Adapter> sections = new ArrayList<Adapter>();

	public SeparatedListAdapter(final Context context, final int headerLayoutId) {

		this.headers = new ArrayAdapter<String>(context, headerLayoutId);
	}

	/**
	 * Sections show in the order they are added.
	 */
	public void addSection(final String title, final Adapter adapter) {

		this.headers.add(title);
		this.sections.add(adapter);
	}

	/**
	 * A header row gives its title. Any other row gives the item of its section's adapter.
	 */
	@Override
	public Object getItem(int position) {

		for (int i = 0; i < sections.size(); i++) {
			final Adapter adapter = sections.get(i);
			final int size = adapter.getCount() + 1;

			if (position == 0) {
				return headers.getItem(i);
			}
			if (position < size) {
				return adapter.getItem(position - 1);
			}

			position -= size;
		}
		return null;
	}

	@Override
	public int getCount() {

		int total = 0;
		for (Adapter adapter : sections) {
			total += adapter.getCount() + 1;
		}
		return total;
	}

	/**
	 * One type for the headers, plus the types of every section.
	 */
	@Override
	public int getViewTypeCount() {

		int total = 1;
		for (Adapter adapter : sections) {
			total += adapter.getViewTypeCount();
		}
		return total;
	}

	/**
	 * Each section's types follow those of the sections before it, so a recycled row only goes back
	 * to a section of the same kind.
	 */
	@Override
	public int getItemViewType(int position) {

		int type = 1;
		for (Adapter adapter : sections) {
			final int size = adapter.getCount() + 1;

			if (position == 0) {
				return TYPE_SECTION_HEADER;
			}
			if (position < size) {
				return type + adapter.getItemViewType(position - 1);
			}

			position -= size;
			type += adapter.getViewTypeCount();
		}
		return -1;
	}

	@Override
	public boolean areAllItemsEnabled() {

		return false;
	}

	/**
	 * Header rows are not enabled, so a tap on one reaches no click listener.
	 */
	@Override
	public boolean isEnabled(final int position) {

		return getItemViewType(position) != TYPE_SECTION_HEADER;
	}

	@Override
	public View getView(int position, final View convertView, final ViewGroup parent) {

		for (int i = 0; i < sections.size(); i++) {
			final Adapter adapter = sections.get(i);
			final int size = adapter.getCount() + 1;

			if (position == 0) {
				return headers.getView(i, convertView, parent);
			}
			if (position < size) {
				return adapter.getView(position - 1, convertView, parent);
			}

			position -= size;
		}
		return null;
	}

	@Override
	public long getItemId(final int position) {

		return position;
	}
}
