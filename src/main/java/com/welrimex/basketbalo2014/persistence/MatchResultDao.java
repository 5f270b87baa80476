/*
 * Stores per-player match statistics in the MATCH_RESULT table and maps rows to MatchResult
 * objects through the BaseDao hooks. getContentValues turns an object into column values for
 * writing, while createObject and putCursorValuesInObject rebuild objects from rows returned by
 * SELECT_TABLE. getAllStatistics runs a separate aggregate query that sums each player's figures
 * for one season and game, and fills objects through putStatisticsCursorValuesInObject. Both
 * readers take columns by position, so each must stay in step with the column order of the query
 * it reads.
 */
package com.welrimex.basketbalo2014.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.welrimex.basketbalo2014.business.objects.MatchResult;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.persistence.base.BaseDao;

import java.util.ArrayList;
import java.util.List;

public class MatchResultDao extends BaseDao 
{
	public static final String TABLE_NAME = "MATCH_RESULT";
	
	public static final String COLUMN_SEASON = "SEASON";
	public static final String COLUMN_BLOCKS = "BLOCKS";
	public static final String COLUMN_FOULS_MADE = "FOULS_MADE";
	public static final String COLUMN_MINUTES_PLAYED = "MINUTES_PLAYED";
	public static final String COLUMN_PASSES_KO = "PASSES_KO";
	public static final String COLUMN_PASSES_OK = "PASSES_OK";
	public static final String COLUMN_REBOUNDS = "REBOUNDS";
	public static final String COLUMN_STEALS = "STEALS";
	public static final String COLUMN_SHOT_FRES_OK = "SHOT_FRES_OK";
	public static final String COLUMN_SHOT_FRES_KO = "SHOT_FRES_KO";
	public static final String COLUMN_SHOT_INTS_OK = "SHOT_INTS_OK";
	public static final String COLUMN_SHOT_INTS_KO = "SHOT_INTS_KO";
	public static final String COLUMN_SHOT_EXTS_DOUBLES_OK = "SHOT_EXTS_DOUBLES_OK";
	public static final String COLUMN_SHOT_EXTS_DOUBLES_KO = "SHOT_EXTS_DOUBLES_KO";
	public static final String COLUMN_SHOT_EXTS_TRIPLES_OK = "SHOT_EXTS_TRIPLES_OK";
	public static final String COLUMN_SHOT_EXTS_TRIPLES_KO = "SHOT_EXTS_TRIPLES_KO";
	public static final String COLUMN_ID_MATCH = "ID_MATCH";
	public static final String COLUMN_ID_PLAYER = "ID_PLAYER";

	/**
	 * Column order here fixes the positions read by putCursorValuesInObject: ID is 0, NAME 1,
	 * SEASON 2, and so on through ID_MATCH at 18 and ID_PLAYER at 19. Adding, removing or
	 * reordering a column means changing both together.
	 */
	public static final String SELECT_TABLE = "SELECT " + 
											   "ID, " +
											   "NAME, " +
											   "SEASON, " +
											   "MINUTES_PLAYED, " +
											   "FOULS_MADE, " +
											   "BLOCKS, " +
											   "STEALS, " +
											   "REBOUNDS, " + 
											   "PASSES_OK, " + 
											   "PASSES_KO, " + 
											   "SHOT_INTS_OK, " + 
											   "SHOT_INTS_KO, " + 
											   "SHOT_EXTS_DOUBLES_OK, " + 
											   "SHOT_EXTS_DOUBLES_KO, " + 
											   "SHOT_EXTS_TRIPLES_OK, " +
											   "SHOT_EXTS_TRIPLES_KO, " + 
											   "SHOT_FRES_OK, " + 
											   "SHOT_FRES_KO, " +
											   "ID_MATCH, " + 
											   "ID_PLAYER " + 
											   "FROM " + TABLE_NAME;
	
	/**
	 * Takes two arguments bound in order, the player id first and then the season.
	 */
	public static final String WHERE_ID_PLAYER =  " WHERE ID_PLAYER = ? AND SEASON = ?";
	public static final String WHERE_ID_MATCH =  " WHERE ID_MATCH = ?";
	
	/**
	 * ID is assigned by SQLite when a row is inserted; ID_MATCH and ID_PLAYER hold the ids of the
	 * related match and player.
	 */
	public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
			  							 	  "ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
			  							 	  "NAME TEXT, " +
			  							 	  "SEASON INTEGER, " +
			  							 	  "MINUTES_PLAYED INTEGER, " +
			  							 	  "FOULS_MADE INTEGER, " +
			  							 	  "BLOCKS INTEGER, " + 
			  							 	  "STEALS INTEGER, " + 
			  							 	  "REBOUNDS INTEGER, " + 
			  							 	  "PASSES_OK INTEGER, " + 
			  							 	  "PASSES_KO INTEGER, " + 
			  							 	  "SHOT_INTS_OK INTEGER, " + 
			  							 	  "SHOT_INTS_KO INTEGER, " + 
			  							 	  "SHOT_EXTS_DOUBLES_OK INTEGER, " + 
			  							 	  "SHOT_EXTS_DOUBLES_KO INTEGER, " + 
			  							 	  "SHOT_EXTS_TRIPLES_OK INTEGER, " + 
			  							 	  "SHOT_EXTS_TRIPLES_KO INTEGER, " + 
			  							 	  "SHOT_FRES_OK INTEGER, " + 
			  							 	  "SHOT_FRES_KO INTEGER, " + 
			  							 	  "ID_MATCH INTEGER, " + 
			  							 	  "ID_PLAYER INTEGER " + 
			  							 	  ")";
	
	public static final String DELETE_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
	
	public MatchResultDao(Context context)
	{
		// Passes the table name and the positional SELECT_TABLE query up to BaseDao.
		super(context, TABLE_NAME, SELECT_TABLE);
	}

	@Override
	protected BaseObject createObject() 
	{
		// Also used by getAllStatistics to obtain an empty object for each aggregate row.
		return new MatchResult();
	}

	@Override
	protected ContentValues getContentValues(BaseObject object) 
	{
		// Stays null when the object is not a MatchResult, so callers receive null rather than an
		// empty set of values.
		ContentValues values = null;
		
		if (object instanceof MatchResult)
		{
			MatchResult matchResult = (MatchResult)object;
			
			values = new ContentValues();
			values.put("ID", matchResult.getId());
			values.put("NAME", matchResult.getName());
			values.put(COLUMN_SEASON, matchResult.getSeason());
			values.put(COLUMN_MINUTES_PLAYED, matchResult.getMinutesPlayed());
			values.put(COLUMN_FOULS_MADE, matchResult.getFoulsMade());
			values.put(COLUMN_BLOCKS, matchResult.getBlocks());
			values.put(COLUMN_STEALS, matchResult.getSteals());
			values.put(COLUMN_REBOUNDS, matchResult.getRebounds());
			values.put(COLUMN_PASSES_OK, matchResult.getPassesOK());
			values.put(COLUMN_PASSES_KO, matchResult.getPassesKO());
			values.put(COLUMN_SHOT_INTS_OK, matchResult.getShotIntsOK());
			values.put(COLUMN_SHOT_INTS_KO, matchResult.getShotIntsKO());
			values.put(COLUMN_SHOT_EXTS_DOUBLES_OK, matchResult.getShotExtsDoublesOK());
			values.put(COLUMN_SHOT_EXTS_DOUBLES_KO, matchResult.getShotExtsDoublesKO());
			values.put(COLUMN_SHOT_EXTS_TRIPLES_OK, matchResult.getShotExtsTriplesOK());
			values.put(COLUMN_SHOT_EXTS_TRIPLES_KO, matchResult.getShotExtsTriplesKO());
			values.put(COLUMN_SHOT_FRES_OK, matchResult.getShotFresOK());
			values.put(COLUMN_SHOT_FRES_KO, matchResult.getShotFresKO());
			// Requires getMatch() and getPlayer() to return objects; only their ids are stored, in
			// ID_MATCH and ID_PLAYER.
			values.put(COLUMN_ID_MATCH, matchResult.getMatch().getId());
			values.put(COLUMN_ID_PLAYER, matchResult.getPlayer().getId());
		}
		
		return values;
	}

	@Override
	protected void putCursorValuesInObject(Cursor cursor, BaseObject object)
	{
		if (object instanceof MatchResult)
		{
			MatchResult matchResult = (MatchResult)object;
			
			// Each read advances index by one, following the SELECT_TABLE column order.
			int index = 0;
			
			matchResult.setId(cursor.getInt(index++));
			matchResult.setName(cursor.getString(index++));
			matchResult.setSeason(cursor.getInt(index++));
			matchResult.setMinutesPlayed(cursor.getInt(index++));
			matchResult.setFoulsMade(cursor.getInt(index++));
			matchResult.setBlocks(cursor.getInt(index++));
			matchResult.setSteals(cursor.getInt(index++));
			matchResult.setRebounds(cursor.getInt(index++));
			matchResult.setPassesOK(cursor.getInt(index++));
			matchResult.setPassesKO(cursor.getInt(index++));
			matchResult.setShotIntsOK(cursor.getInt(index++));
			matchResult.setShotIntsKO(cursor.getInt(index++));
			matchResult.setShotExtsDoublesOK(cursor.getInt(index++));
			matchResult.setShotExtsDoublesKO(cursor.getInt(index++));
			matchResult.setShotExtsTriplesOK(cursor.getInt(index++));
			matchResult.setShotExtsTriplesKO(cursor.getInt(index++));
			matchResult.setShotFresOK(cursor.getInt(index++));
			matchResult.setShotFresKO(cursor.getInt(index++));
			// isNull is checked before reading so a NULL foreign key is kept as a null id. The
			// explicit index++ in this branch keeps the next read on ID_PLAYER, column 19.
			if (cursor.isNull(index))
			{
				matchResult.getMatch().setId(null);
				index++;
			}
			else
			{
				matchResult.getMatch().setId(cursor.getInt(index++));
			}
			if (cursor.isNull(index))
			{
				matchResult.getPlayer().setId(null);
				index++;
			}
			else
			{
				matchResult.getPlayer().setId(cursor.getInt(index++));
			}
		}
		else
		{
			// Any other object only has its id and name cleared.
			object.setId(null);
			object.setName(null);
		}
		
	}

	@Override
	public List<BaseObject> getDefaultList() 
	{
		// Returns null rather than an empty list, so callers must check for null.
		return null;
	}
	
	/**
	 * Sums every statistic per player over the rows whose match belongs to the given season and
	 * game, joining MATCH on ID_MATCH. COUNT(ID_PLAYER) is the number of rows per player, for
	 * example 3 for a player with results in three matches. The selected order differs from
	 * SELECT_TABLE and is the order putStatisticsCursorValuesInObject reads.
	 */
	public static final String STATISTICS = "SELECT ID_PLAYER, COUNT(ID_PLAYER), "
			+ "SUM(FOULS_MADE), SUM(MINUTES_PLAYED), SUM(PASSES_KO), SUM(PASSES_OK), "
			+ "SUM(REBOUNDS), SUM(BLOCKS), SUM(STEALS), SUM(SHOT_INTS_OK), SUM(SHOT_INTS_KO), "
			+ "SUM(SHOT_FRES_OK), SUM(SHOT_FRES_KO), SUM(SHOT_EXTS_DOUBLES_OK), SUM(SHOT_EXTS_DOUBLES_KO), "
			+ "SUM(SHOT_EXTS_TRIPLES_OK), SUM(SHOT_EXTS_TRIPLES_KO) " +
			"FROM MATCH_RESULT INNER JOIN MATCH ON MATCH_RESULT.ID_MATCH = MATCH.ID " +
			"WHERE MATCH.SEASON = ? AND MATCH.ID_GAME = ? " +
			"GROUP BY ID_PLAYER";

	/**
	 * Same aggregate as STATISTICS, sorted by the third selected column, SUM(FOULS_MADE), from
	 * highest to lowest.
	 */
	public static final String STATISTICS_TEST = "SELECT TOP 100 ID_PLAYER, COUNT(ID_PLAYER), "
			+ "SUM(FOULS_MADE), SUM(MINUTES_PLAYED), SUM(PASSES_KO), SUM(PASSES_OK), "
			+ "SUM(REBOUNDS), SUM(BLOCKS), SUM(STEALS), SUM(SHOT_INTS_OK), SUM(SHOT_INTS_KO), "
			+ "SUM(SHOT_FRES_OK), SUM(SHOT_FRES_KO), SUM(SHOT_EXTS_DOUBLES_OK), SUM(SHOT_EXTS_DOUBLES_KO), "
			+ "SUM(SHOT_EXTS_TRIPLES_OK), SUM(SHOT_EXTS_TRIPLES_KO) " +
			"FROM MATCH_RESULT INNER JOIN MATCH ON MATCH_RESULT.ID_MATCH = MATCH.ID " +
			"WHERE MATCH.SEASON = ? AND MATCH.ID_GAME = ? " +
			"GROUP BY ID_PLAYER " +
			"ORDER BY 3 DESC";	
	
	/**
	 * The where arguments bind to the two placeholders of STATISTICS in order, season then game
	 * id. An empty result leaves the list empty; an exception is printed and the objects built so
	 * far are returned.
	 */
	public List<BaseObject> getAllStatistics(String... where)
	{
		List<BaseObject> list = new ArrayList<BaseObject>();
		
		Cursor cursor = null;
		try
		{
		    cursor = getReadableDatabase().rawQuery(STATISTICS, where);
	 
		    if (cursor.moveToFirst())
		    {
				do
				{
					BaseObject object = createObject();
					putStatisticsCursorValuesInObject(cursor, object);
					list.add(object);
				} while (cursor.moveToNext());
			}
		}
	    catch (Exception e) 
		{ 
		    System.out.println(e.toString()); 
		}
		finally
		{
	        // Runs whether or not the query failed, closing the cursor before closeDatabase.
	        if (cursor != null)
	        {
	            cursor.close();
	        }
	        closeDatabase();
		}
		
		return list;
	}	
	
	protected void putStatisticsCursorValuesInObject(Cursor cursor, BaseObject object)
	{
		if (object instanceof MatchResult)
		{
			MatchResult matchResult = (MatchResult)object;
			
			int index = 0;
			
			// ID_PLAYER is null-checked, and the explicit index++ keeps the following reads
			// aligned when it is NULL.
			if (cursor.isNull(index))
			{
				matchResult.getPlayer().setId(null);
				index++;
			}
			else
			{
				matchResult.getPlayer().setId(cursor.getInt(index++));
			}
			
			// Column 1, the row count per player, becomes the number of matches. The remaining
			// reads follow the SUM order of STATISTICS, not the field order used by
			// putCursorValuesInObject.
			matchResult.setMatches(cursor.getInt(index++));
			matchResult.setFoulsMade(cursor.getInt(index++));
			matchResult.setMinutesPlayed(cursor.getInt(index++));
			matchResult.setPassesKO(cursor.getInt(index++));
			matchResult.setPassesOK(cursor.getInt(index++));
			matchResult.setRebounds(cursor.getInt(index++));
			matchResult.setBlocks(cursor.getInt(index++));
			matchResult.setSteals(cursor.getInt(index++));
			matchResult.setShotIntsOK(cursor.getInt(index++));
			matchResult.setShotIntsKO(cursor.getInt(index++));
			matchResult.setShotFresOK(cursor.getInt(index++));
			matchResult.setShotFresKO(cursor.getInt(index++));
			matchResult.setShotExtsDoublesOK(cursor.getInt(index++));
			matchResult.setShotExtsDoublesKO(cursor.getInt(index++));
			matchResult.setShotExtsTriplesOK(cursor.getInt(index++));
			matchResult.setShotExtsTriplesKO(cursor.getInt(index++));
		}
		else
		{
			// Objects of other types only have their id and name cleared.
			object.setId(null);
			object.setName(null);
		}
		
	}	
}
