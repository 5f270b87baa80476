package com.welrimex.basketbalo2014.activities.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.business.objects.News;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Obj;

import java.util.List;

/**
 * Lists news: the icon whose drawable id the news holds as its type, the title (its name), the
 * body and the match day. The context must be an Activity, because it is cast for inflation.
 */
public class AdapterNewsList extends ArrayAdapter<BaseObject> {

	private Context context;

	private int layoutId;

	private List<BaseObject> newsList = null;

	public AdapterNewsList(final Context context, final int layoutId, final List<BaseObject> newsList) {

		super(context, layoutId, newsList);

		this.context = context;
		this.layoutId = layoutId;
		this.newsList = newsList;
	}

	@Override
	public BaseObject getItem(final int position) {

		return newsList.get(position);
	}

	@Override
	public View getView(final int position, View row, final ViewGroup parent) {
		final NewsHolder holder;

		// A recycled row keeps its NewsHolder in the tag, so the view lookups run only when a row
		// is first inflated.
		if (row == null) {

			final LayoutInflater inflater = ((Activity) context).getLayoutInflater();

			row = inflater.inflate(layoutId, parent, false);

			holder = new NewsHolder();

			holder.imageViewType = (ImageView) row.findViewById(R.id.spinnerNewsImageViewType);
			holder.textViewTitle = (TextView) row.findViewById(R.id.spinnerNewsTextViewTitle);
			holder.textViewBody = (TextView) row.findViewById(R.id.spinnerNewsTextViewBody);
			holder.textViewMatchDay = (TextView) row.findViewById(R.id.spinnerNewsTextViewMatchDay);

			row.setTag(holder);
		}
		else {
			holder = (NewsHolder) row.getTag();
		}

		final News news = (News) newsList.get(position);

		holder.imageViewType.setImageResource(news.getType());
		holder.textViewTitle.setText(news.getName());
		holder.textViewBody.setText(news.getBody());
		holder.textViewMatchDay.setText(context.getResources().getString(R.string.match_match_day) + " "
				+ Obj.toString(news.getMatchDay()));

		// The background is reset on every bind because a recycled row still carries the colour of
		// its old position.
		changeBackgroundColor(row, position);

		return row;
	}

	/**
	 * Stripes alternate by position: even positions use white_even and odd positions use
	 * white_odd.
	 */
	private void changeBackgroundColor(final View row, final int position) {

		if ((position % 2) == 0) {
			row.setBackgroundResource(R.color.white_even);
		}
		else {
			row.setBackgroundResource(R.color.white_odd);
		}
	}

	static class NewsHolder {
		public ImageView imageViewType;
		public TextView textViewTitle;
		public TextView textViewBody;
		public TextView textViewMatchDay;
	}
}
