/*
 * Lists the current game's news from recent match days, ordered by NewsOrderByMatchDayDesc and
 * shown through AdapterNewsList.
 */
package com.welrimex.basketbalo2014.activities;

import android.os.Bundle;
import android.widget.ListView;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.activities.adapters.AdapterNewsList;
import com.welrimex.basketbalo2014.activities.base.BaseActivity;
import com.welrimex.basketbalo2014.business.comparators.NewsOrderByMatchDayDesc;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.persistence.NewsDao;

import java.util.Collections;
import java.util.List;

public class NewsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The query and the adapter are rebuilt on every resume, so the list reflects the stored
		// data at that moment.
		createPage();
	}

	private void createPage() {
		NewsDao newsDao = new NewsDao(this);
		// The window holds match days strictly after current minus 10 and up to current minus 1.
		// Current day 15 gives days 6 to 14; the current day itself is never included.
		List<BaseObject> newsList = newsDao.getSome(" WHERE ID_GAME = ? AND MATCH_DAY > ? AND MATCH_DAY <= ?", 
				Obj.toString(getGame().getId()), Obj.toString(getGame().getCurrentMatchDay() - 10), Obj.toString(getGame().getCurrentMatchDay() - 1));
		
		Collections.sort(newsList, new NewsOrderByMatchDayDesc());
        ListView listView = (ListView) findViewById(R.id.newsListView);
        listView.setAdapter(new AdapterNewsList(this, R.layout.spinner_news, newsList));
	}
}
