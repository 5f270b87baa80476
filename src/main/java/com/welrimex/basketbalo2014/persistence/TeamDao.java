/*
 * Maps Team objects to and from the SQLite TEAM table for the shared BaseDao. The constants hold
 * the schema, the drop statement, the column names, a SELECT that lists all 25 columns in a fixed
 * order, and a WHERE fragment that filters by game id. getContentValues flattens a Team into
 * column/value pairs. putCursorValuesInObject reads a row back by column position, so the column
 * order in SELECT_TABLE and the order of reads must match exactly. createObject supplies the empty
 * Team that the read step fills.
 */
package com.welrimex.basketbalo2014.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.persistence.base.BaseDao;

import java.util.List;

public class TeamDao extends BaseDao {
	
	/**
	 * The table name and the full-row query go to BaseDao. They are static compile-time constants,
	 * so they can be used in the super call even though they are declared below it.
	 */
	public TeamDao(Context context) {
		super(context, TABLE_NAME, SELECT_TABLE);
	}	
	
	public static final String TABLE_NAME = "TEAM";
	
	/**
	 * ID is an autoincrementing primary key. ID_GAME holds the id of the owning game and may be
	 * NULL, which the read path handles.
	 */
	public static final String CREATE_TABLE = 
			"CREATE TABLE " + TABLE_NAME + " (" +
			"ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
			"NAME TEXT, " +
			"CONFERENCE INTEGER, " +
			"DIVISION INTEGER, " +			
			"GAMES_WON INTEGER, " +
			"GAMES_LOST INTEGER, " +
			"POINTS_SCORED INTEGER, " +
			"POINTS_ALLOWED INTEGER, " +
			"ALIGNMENT_TITULAR_POINT_GUARD INTEGER, " +
			"ALIGNMENT_RESERVE_POINT_GUARD INTEGER, " +
			"ALIGNMENT_TITULAR_SHOOTING_GUARD INTEGER, " +
			"ALIGNMENT_RESERVE_SHOOTING_GUARD INTEGER, " +
			"ALIGNMENT_TITULAR_SMALL_FORWARD INTEGER, " +
			"ALIGNMENT_RESERVE_SMALL_FORWARD INTEGER, " +
			"ALIGNMENT_TITULAR_POWER_FORWARD INTEGER, " +
			"ALIGNMENT_RESERVE_POWER_FORWARD INTEGER, " +
			"ALIGNMENT_TITULAR_CENTER INTEGER, " +
			"ALIGNMENT_RESERVE_CENTER INTEGER, " +
			"TACTIC_GAME_TYPE INTEGER, " +
			"TACTIC_SHOT_INT_PERCENT INTEGER, " +			
			"TACTIC_SHOT_TRIPLE_PERCENT INTEGER, " +
			"TACTIC_STAR_ONE INTEGER, " +			
			"TACTIC_STAR_TWO INTEGER, " +
			"TACTIC_STAR_THREE INTEGER, " +						
			"ID_GAME INTEGER " +			
			")";
	
	/**
	 * IF EXISTS makes the drop a no-op instead of an error when the table has not been created
	 * yet.
	 */
	public static final String DELETE_TABLE = 
			"DROP TABLE IF EXISTS " + TABLE_NAME;
	
	/**
	 * ID and NAME have no constants here; the code spells them as literals in the query, the write
	 * map and nowhere else.
	 */
	public static final String COLUMN_CONFERENCE = "CONFERENCE";
	public static final String COLUMN_DIVISION = "DIVISION";
	public static final String COLUMN_GAMES_WON = "GAMES_WON";
	public static final String COLUMN_GAMES_LOST = "GAMES_LOST";	
	public static final String COLUMN_POINTS_SCORED = "POINTS_SCORED";
	public static final String COLUMN_POINTS_ALLOWED = "POINTS_ALLOWED";
	public static final String COLUMN_ALIGNMENT_TITULAR_POINT_GUARD = "ALIGNMENT_TITULAR_POINT_GUARD";
	public static final String COLUMN_ALIGNMENT_RESERVE_POINT_GUARD = "ALIGNMENT_RESERVE_POINT_GUARD";
	public static final String COLUMN_ALIGNMENT_TITULAR_SHOOTING_GUARD = "ALIGNMENT_TITULAR_SHOOTING_GUARD";
	public static final String COLUMN_ALIGNMENT_RESERVE_SHOOTING_GUARD = "ALIGNMENT_RESERVE_SHOOTING_GUARD";
	public static final String COLUMN_ALIGNMENT_TITULAR_SMALL_FORWARD = "ALIGNMENT_TITULAR_SMALL_FORWARD";
	public static final String COLUMN_ALIGNMENT_RESERVE_SMALL_FORWARD = "ALIGNMENT_RESERVE_SMALL_FORWARD";
	public static final String COLUMN_ALIGNMENT_TITULAR_POWER_FORWARD = "ALIGNMENT_TITULAR_POWER_FORWARD";
	public static final String COLUMN_ALIGNMENT_RESERVE_POWER_FORWARD = "ALIGNMENT_RESERVE_POWER_FORWARD";
	public static final String COLUMN_ALIGNMENT_TITULAR_CENTER = "ALIGNMENT_TITULAR_CENTER";
	public static final String COLUMN_ALIGNMENT_RESERVE_CENTER = "ALIGNMENT_RESERVE_CENTER";
	public static final String COLUMN_TACTIC_GAME_TYPE = "TACTIC_GAME_TYPE";
	public static final String COLUMN_TACTIC_SHOT_INT_PERCENT = "TACTIC_SHOT_INT_PERCENT";	
	public static final String COLUMN_TACTIC_SHOT_TRIPLE_PERCENT = "TACTIC_SHOT_TRIPLE_PERCENT";
	public static final String COLUMN_TACTIC_STAR_ONE = "TACTIC_STAR_ONE";
	public static final String COLUMN_TACTIC_STAR_TWO = "TACTIC_STAR_TWO";
	public static final String COLUMN_TACTIC_STAR_THREE = "TACTIC_STAR_THREE";	
	public static final String COLUMN_ID_GAME = "ID_GAME";
	
	/**
	 * The column order here fixes the cursor indexes used when reading: ID is 0, NAME is 1, the
	 * ten alignment columns are 6 through 17, the tactic columns are 18 through 23, and ID_GAME is
	 * 24. Inserting a column anywhere but the end shifts every later read.
	 */
	public static final String SELECT_TABLE =
			"SELECT " + "ID" + ", " + "NAME" + ", " + COLUMN_CONFERENCE + ", " + COLUMN_DIVISION + ", " +
					COLUMN_GAMES_WON + ", " + COLUMN_GAMES_LOST + ", " + COLUMN_POINTS_SCORED + ", " + COLUMN_POINTS_ALLOWED + ", " +
					COLUMN_ALIGNMENT_TITULAR_POINT_GUARD + ", " + COLUMN_ALIGNMENT_RESERVE_POINT_GUARD + ", " + 
					COLUMN_ALIGNMENT_TITULAR_SHOOTING_GUARD + ", " + COLUMN_ALIGNMENT_RESERVE_SHOOTING_GUARD + ", " +  
					COLUMN_ALIGNMENT_TITULAR_SMALL_FORWARD + ", " + COLUMN_ALIGNMENT_RESERVE_SMALL_FORWARD + ", " +
					COLUMN_ALIGNMENT_TITULAR_POWER_FORWARD + ", " + COLUMN_ALIGNMENT_RESERVE_POWER_FORWARD + ", " +
					COLUMN_ALIGNMENT_TITULAR_CENTER + ", " + COLUMN_ALIGNMENT_RESERVE_CENTER + ", " +
					COLUMN_TACTIC_GAME_TYPE + ", " + COLUMN_TACTIC_SHOT_INT_PERCENT + ", " +
					COLUMN_TACTIC_SHOT_TRIPLE_PERCENT + ", " + COLUMN_TACTIC_STAR_ONE + ", " + 
					COLUMN_TACTIC_STAR_TWO + ", " + COLUMN_TACTIC_STAR_THREE + ", " + COLUMN_ID_GAME +
			" FROM " + TABLE_NAME;
	
	/**
	 * The leading space lets this fragment follow SELECT_TABLE's table name directly. The ?
	 * placeholder takes the game id as a bound argument.
	 */
	public static final String WHERE_ID_GAME = 
			" WHERE " + COLUMN_ID_GAME + " = ?";	
	
	@Override
	protected ContentValues getContentValues(BaseObject pBaseObject) {
		
		// A non-Team argument skips the branch and returns null rather than an empty
		// ContentValues.
		ContentValues contentValues = null;
		
		if (pBaseObject instanceof Team) {
			Team team = (Team) pBaseObject;
			
			contentValues = new ContentValues();			
			// ID is written along with the other columns, so the stored row keeps whatever id the
			// Team object carries.
			contentValues.put("ID", team.getId());
			contentValues.put("NAME", team.getName());
			contentValues.put(COLUMN_CONFERENCE, team.getConference());
			contentValues.put(COLUMN_DIVISION, team.getDivision());
			// The object's matchesWon and matchesLost values map to the GAMES_WON and GAMES_LOST
			// columns.
			contentValues.put(COLUMN_GAMES_WON, team.getMatchesWon());
			contentValues.put(COLUMN_GAMES_LOST, team.getMatchesLost());
			contentValues.put(COLUMN_POINTS_SCORED, team.getPointsScored());
			contentValues.put(COLUMN_POINTS_ALLOWED, team.getPointsAllowed());
			contentValues.put(COLUMN_ALIGNMENT_TITULAR_POINT_GUARD, team.getAlignmentTitularPointGuard());
			contentValues.put(COLUMN_ALIGNMENT_RESERVE_POINT_GUARD, team.getAlignmentReservePointGuard());
			contentValues.put(COLUMN_ALIGNMENT_TITULAR_SHOOTING_GUARD, team.getAlignmentTitularShootingGuard());
			contentValues.put(COLUMN_ALIGNMENT_RESERVE_SHOOTING_GUARD, team.getAlignmentReserveShootingGuard());
			contentValues.put(COLUMN_ALIGNMENT_TITULAR_SMALL_FORWARD, team.getAlignmentTitularSmallForward());
			contentValues.put(COLUMN_ALIGNMENT_RESERVE_SMALL_FORWARD, team.getAlignmentReserveSmallForward());
			contentValues.put(COLUMN_ALIGNMENT_TITULAR_POWER_FORWARD, team.getAlignmentTitularPowerForward());
			contentValues.put(COLUMN_ALIGNMENT_RESERVE_POWER_FORWARD, team.getAlignmentReservePowerForward());
			contentValues.put(COLUMN_ALIGNMENT_TITULAR_CENTER, team.getAlignmentTitularCenter());
			contentValues.put(COLUMN_ALIGNMENT_RESERVE_CENTER, team.getAlignmentReserveCenter());
			contentValues.put(COLUMN_TACTIC_GAME_TYPE, team.getTacticGameType());
			contentValues.put(COLUMN_TACTIC_SHOT_INT_PERCENT, team.getTacticShotIntPercent());
			contentValues.put(COLUMN_TACTIC_SHOT_TRIPLE_PERCENT, team.getTacticShotTriplePercent());
			contentValues.put(COLUMN_TACTIC_STAR_ONE, team.getTacticStarOne());
			contentValues.put(COLUMN_TACTIC_STAR_TWO, team.getTacticStarTwo());
			contentValues.put(COLUMN_TACTIC_STAR_THREE, team.getTacticStarThree());			
			// The team must have a game object. If getGame() returns null, this line throws
			// NullPointerException before anything is returned.
			contentValues.put(COLUMN_ID_GAME, team.getGame().getId());		
		}
		
		return contentValues;
		
	}	
	
	@Override
	protected void putCursorValuesInObject(Cursor pCursor,
			BaseObject baseObject) {
		
		if (baseObject instanceof Team) {
			Team team = (Team) baseObject;
			
			// c is the running column index. Each read uses the current value and then advances
			// it, so the setters below must stay in the same order as SELECT_TABLE.
			int c = 0;
			
			team.setId(pCursor.getInt(c++));
			team.setName(pCursor.getString(c++));
			team.setConference(pCursor.getInt(c++));
			team.setDivision(pCursor.getInt(c++));
			team.setMatchesWon(pCursor.getInt(c++));
			team.setMatchesLost(pCursor.getInt(c++));
			team.setPointsScored(pCursor.getInt(c++));
			team.setPointsAllowed(pCursor.getInt(c++));
			team.setAlignmentTitularPointGuard(pCursor.getInt(c++));
			team.setAlignmentReservePointGuard(pCursor.getInt(c++));
			team.setAlignmentTitularShootingGuard(pCursor.getInt(c++));
			team.setAlignmentReserveShootingGuard(pCursor.getInt(c++));
			team.setAlignmentTitularSmallForward(pCursor.getInt(c++));
			team.setAlignmentReserveSmallForward(pCursor.getInt(c++));
			team.setAlignmentTitularPowerForward(pCursor.getInt(c++));
			team.setAlignmentReservePowerForward(pCursor.getInt(c++));
			team.setAlignmentTitularCenter(pCursor.getInt(c++));
			team.setAlignmentReserveCenter(pCursor.getInt(c++));
			team.setTacticGameType(pCursor.getInt(c++));
			team.setTacticShotIntPercent(pCursor.getInt(c++));
			team.setTacticShotTriplePercent(pCursor.getInt(c++));
			team.setTacticStarOne(pCursor.getInt(c++));
			team.setTacticStarTwo(pCursor.getInt(c++));
			team.setTacticStarThree(pCursor.getInt(c++));
			if (pCursor.isNull(c)) {
				team.getGame().setId(null);
				// This advance keeps c in step with the columns in both branches, even though
				// nothing is read after it.
				c += 1;
			} else {
				team.getGame().setId(pCursor.getInt(c++));
			}
		} else {
			// An object that is not a Team gets its id and name cleared instead of populated, so
			// the caller receives a blank object rather than an exception.
			baseObject.setId(null);
			baseObject.setName(null);
		}
		
	}

	@Override
	protected BaseObject createObject() {
		// A fresh Team is supplied as the target that putCursorValuesInObject fills.
		return new Team();
	}

	@Override
	public List<BaseObject> getDefaultList() {		
		// No default teams are defined, so callers receive null rather than an empty list and must
		// check for it.
		return null;
	}

}
