/*
 * Maps Playoffs standings rows to and from the PLAYOFFS table, following the same BaseDao pattern
 * as the other DAOs. A row holds the team id, the seed position, wins, conference, points figures,
 * series wins and the owning game id. Reading goes by column position, so SELECT_TABLE and
 * putCursorValuesInObject must list the columns in the same order.
 */
package com.welrimex.basketbalo2014.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.welrimex.basketbalo2014.business.objects.Playoffs;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.persistence.base.BaseDao;

import java.util.List;

public class PlayoffsDao extends BaseDao {	
	
	/**
	 * The read order is fixed: ID at 0, TEAM at 1, POSITION at 2, and so on, with ID_GAME last at
	 * 8.
	 */
	public static final String SELECT_TABLE = "SELECT ID, TEAM, POSITION, GAMES_WON, CONFERENCE, POINTS_DIFF, POINTS_SCORED, SERIES_GAMES_WON, ID_GAME FROM PLAYOFFS";
	
	public static final String WHERE_ID_GAME = " WHERE ID_GAME = ?";
	
	public static final String TABLE_NAME = "PLAYOFFS";
	
	/* CONSTANTES PARA LA CREACION DE LA TABLA */
	public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "TEAM INTEGER, POSITION INTEGER, GAMES_WON INTEGER, CONFERENCE INTEGER, POINTS_DIFF INTEGER, POINTS_SCORED INTEGER, "
			+ "SERIES_GAMES_WON INTEGER, ID_GAME INTEGER )";
	
	public static final String DELETE_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
	
	/* COLUMNAS DE LA TABLA */
	public static final String COLUMN_TEAM = "TEAM";
	public static final String COLUMN_POSITION = "POSITION";
	public static final String COLUMN_GAMES_WON = "GAMES_WON";
	public static final String COLUMN_CONFERENCE = "CONFERENCE";
	public static final String COLUMN_POINTS_DIFF = "POINTS_DIFF";
	public static final String COLUMN_POINTS_SCORED = "POINTS_SCORED";
	public static final String COLUMN_SERIES_GAMES_WON = "SERIES_GAMES_WON";
	public static final String COLUMN_ID_GAME = "ID_GAME";

	public PlayoffsDao(Context context) {
		super(context, TABLE_NAME, SELECT_TABLE);
	}

	@Override
	protected void putCursorValuesInObject(Cursor cursor, BaseObject baseObject) {
		if (baseObject instanceof Playoffs) {
			Playoffs playoffs = (Playoffs) baseObject;			
			int index = 0;
			playoffs.setId(cursor.getInt(index++));
			
			if (cursor.isNull(index)){
				playoffs.getTeam().setId(null);
				index++;
			} else {
				playoffs.getTeam().setId(cursor.getInt(index++));
			}
			playoffs.setPosition(cursor.getInt(index++));
			playoffs.setGamesWon(cursor.getInt(index++));
			playoffs.setConference(cursor.getInt(index++));
			playoffs.setPointsDiff(cursor.getInt(index++));
			playoffs.setPointsScored(cursor.getInt(index++));
			playoffs.setSeriesGamesWon(cursor.getInt(index++));
			
			if (cursor.isNull(index)){
				playoffs.getGame().setId(null);
				index++;				
			} else {
				playoffs.getGame().setId(cursor.getInt(index++));
			}
		} else {
			// For an object that is not a Playoffs, no columns are read, and only its id and name
			// are cleared.
			baseObject.setId(null);
			baseObject.setName(null);
		}
	}

	@Override
	protected BaseObject createObject() {
		return new Playoffs();
	}

	@Override
	protected ContentValues getContentValues(BaseObject baseObject) {
		ContentValues values = null;
		if (baseObject instanceof Playoffs) {
			Playoffs playoffs = (Playoffs) baseObject;
			values = new ContentValues();
			values.put("ID", playoffs.getId());
			values.put(COLUMN_TEAM, playoffs.getTeam().getId());
			values.put(COLUMN_POSITION, playoffs.getPosition());
			values.put(COLUMN_GAMES_WON, playoffs.getGamesWon());
			values.put(COLUMN_CONFERENCE, playoffs.getConference());
			values.put(COLUMN_POINTS_DIFF, playoffs.getPointsDiff());
			values.put(COLUMN_POINTS_SCORED, playoffs.getPointsScored());
			values.put(COLUMN_SERIES_GAMES_WON, playoffs.getSeriesGamesWon());
			values.put(COLUMN_ID_GAME, playoffs.getGame().getId());
		}
		return values;
	}

	@Override
	public List<BaseObject> getDefaultList() {
		return null;
	}
	
}
