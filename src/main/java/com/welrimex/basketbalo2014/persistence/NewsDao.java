/*
 * Stores news items in the NEWS table and maps them to and from News objects through the BaseDao
 * hooks. getContentValues flattens the linked teams, players and game to their ids.
 * putCursorValuesInObject rebuilds a News by reading SELECT_TABLE columns by position, so the two
 * must keep the same column order.
 */
package com.welrimex.basketbalo2014.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.welrimex.basketbalo2014.business.objects.News;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.persistence.base.BaseDao;

import java.util.List;

public class NewsDao extends BaseDao 
{
	public static final String TABLE_NAME = "NEWS";
	
	public static final String COLUMN_TEAM1 = "TEAM1";
	public static final String COLUMN_TEAM2 = "TEAM2";
	public static final String COLUMN_PLAYER1 = "PLAYER1";
	public static final String COLUMN_PLAYER2 = "PLAYER2";
	public static final String COLUMN_PLAYER3 = "PLAYER3";
	public static final String COLUMN_PLAYER4 = "PLAYER4";
	public static final String COLUMN_BODY = "BODY";
	public static final String COLUMN_TYPE = "TYPE";
	public static final String COLUMN_MATCH_DAY = "MATCH_DAY";
	public static final String COLUMN_ID_GAME = "ID_GAME";
	
	/**
	 * Positions read back: ID 0, NAME 1, TEAM1 2, TEAM2 3, PLAYER1 to PLAYER4 4 to 7, BODY 8, TYPE
	 * 9, MATCH_DAY 10, ID_GAME 11.
	 */
	public static final String SELECT_TABLE = "SELECT " +
											   "ID, " +
											   "NAME, " + 
											   "TEAM1, " + 
											   "TEAM2, " + 
											   "PLAYER1, " + 
											   "PLAYER2, " +
											   "PLAYER3, " +
											   "PLAYER4, " +
											   "BODY, " + 
											   "TYPE, " +		
											   "MATCH_DAY, " +
											   "ID_GAME " + 
											   "FROM " + TABLE_NAME;
	
	public static final String WHERE_ID_GAME = " WHERE ID_GAME = ?";
	/**
	 * Arguments bind in order: game id, then match day.
	 */
	public static final String WHERE_DAY = " WHERE ID_GAME = ? AND MATCH_DAY = ?";
	/**
	 * Selects match days after the first bound day, up to and including the second. With game 1, 3
	 * and 5 it selects days 4 and 5.
	 */
	public static final String WHERE_NEWS = " WHERE ID_GAME = ? AND MATCH_DAY > ? AND MATCH_DAY <= ?";
	
	public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
			  							 	  "ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
			  							 	  "NAME TEXT, " +
			  							 	  "TEAM1 INTEGER, " + 
			  							 	  "TEAM2 INTEGER, " +
			  							 	  "PLAYER1 INTEGER, " + 
			  							 	  "PLAYER2 INTEGER, " + 
			  							 	  "PLAYER3 INTEGER, " + 
			  							 	  "PLAYER4 INTEGER, " + 
			  							 	  "BODY TEXT, " + 
			  							 	  "TYPE INTEGER, " + 
			  							 	  "MATCH_DAY INTEGER, " + 
			  							 	  "ID_GAME INTEGER " +
			  							 	  ")";
	
	public static final String DELETE_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
	
	public NewsDao(Context context)
	{
		super(context, TABLE_NAME, SELECT_TABLE);
	}

	@Override
	protected BaseObject createObject() 
	{
		return new News();
	}

	@Override
	protected ContentValues getContentValues(BaseObject object) 
	{
		// Stays null when the object is not a News.
		ContentValues values = null;
		
		if (object instanceof News)
		{
			News news = (News)object;
			
			values = new ContentValues();
			values.put("ID", news.getId());
			values.put("NAME", news.getName());
			// Requires every linked team, player and game object to exist; only their ids are
			// stored.
			values.put(COLUMN_TEAM1, news.getTeam1().getId());
			values.put(COLUMN_TEAM2, news.getTeam2().getId());
			values.put(COLUMN_PLAYER1, news.getPlayer1().getId());
			values.put(COLUMN_PLAYER2, news.getPlayer2().getId());
			values.put(COLUMN_PLAYER3, news.getPlayer3().getId());
			values.put(COLUMN_PLAYER4, news.getPlayer4().getId());
			values.put(COLUMN_BODY, news.getBody());
			values.put(COLUMN_TYPE, news.getType());
			values.put(COLUMN_MATCH_DAY, news.getMatchDay());
			values.put(COLUMN_ID_GAME, news.getGame().getId());
		}
		
		return values;
	}

	@Override
	protected void putCursorValuesInObject(Cursor cursor, BaseObject object)
	{
		if (object instanceof News)
		{
			News news = (News)object;
			
			int index = 0;
			
			news.setId(cursor.getInt(index++));
			news.setName(cursor.getString(index++));
			// Team and player ids are read without a null check, unlike ID_GAME below, so a NULL
			// column is not kept as a null id.
			news.getTeam1().setId(cursor.getInt(index++));
			news.getTeam2().setId(cursor.getInt(index++));
			news.getPlayer1().setId(cursor.getInt(index++));
			news.getPlayer2().setId(cursor.getInt(index++));
			news.getPlayer3().setId(cursor.getInt(index++));
			news.getPlayer4().setId(cursor.getInt(index++));
			news.setBody(cursor.getString(index++));
			news.setType(cursor.getInt(index++));
			news.setMatchDay(cursor.getInt(index++));
			// ID_GAME, column 11, is null-checked so a missing game keeps a null id.
			if (cursor.isNull(index))
			{
				news.getGame().setId(null);
				index++;
			}
			else
			{
				news.getGame().setId(cursor.getInt(index++));
			}			
		}
		else
		{
			// Other object types only have their id and name cleared.
			object.setId(null);
			object.setName(null);
		}
		
	}

	@Override
	public List<BaseObject> getDefaultList() 
	{
		// Returns null rather than an empty list.
		return null;
	}

}
