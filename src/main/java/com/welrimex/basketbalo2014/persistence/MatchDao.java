/*
 * Maps Match objects to and from rows of the MATCH table. Each row holds the season and match day,
 * the points for each quarter and the extension for the local and visiting teams, and the ids of
 * the game and both teams. The constants give the DDL, the SELECT that the base DAO is built with,
 * and WHERE fragments that narrow that SELECT by game, by match day or to one pairing.
 * getContentValues writes a Match as column values, and putCursorValuesInObject reads one back by
 * column position, so it depends on SELECT_TABLE listing its seventeen columns in the same order.
 * The related game and teams are kept only by id, set on the Match's existing objects.
 */
package com.welrimex.basketbalo2014.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.welrimex.basketbalo2014.business.objects.Match;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.persistence.base.BaseDao;

import java.util.List;

/**
 * DAO for Match class.
 *
 * @see Match
 */
public class MatchDao extends BaseDao {

    // columns
    public static final String COLUMN_SEASON ="SEASON";
    public static final String COLUMN_MATCH_DAY = "MATCH_DAY";
    /**
     * Ten score columns: four quarters plus an extension, once for the local team and once for the
     * visitor.
     */
    public static final String COLUMN_FIRST_QUARTER_LOCAL = "FIRST_QUARTER_LOCAL";
    public static final String COLUMN_SECOND_QUARTER_LOCAL = "SECOND_QUARTER_LOCAL";
    public static final String COLUMN_THIRD_QUARTER_LOCAL = "THIRD_QUARTER_LOCAL";
    public static final String COLUMN_FOURTH_QUARTER_LOCAL = "FOURTH_QUARTER_LOCAL";
    public static final String COLUMN_EXTENSION_LOCAL = "EXTENSION_LOCAL";
    public static final String COLUMN_FIRST_QUARTER_VISITOR = "FIRST_QUARTER_VISITOR";
    public static final String COLUMN_SECOND_QUARTER_VISITOR = "SECOND_QUARTER_VISITOR";
    public static final String COLUMN_THIRD_QUARTER_VISITOR = "THIRD_QUARTER_VISITOR";
    public static final String COLUMN_FOURTH_QUARTER_VISITOR = "FOURTH_QUARTER_VISITOR";
    public static final String COLUMN_EXTENSION_VISITOR = "EXTENSION_VISITOR";
    /**
     * These ids are plain integers; the table declares no foreign-key constraint on them.
     */
    public static final String COLUMN_ID_GAME = "ID_GAME";
    public static final String COLUMN_ID_TEAM_LOCAL = "ID_TEAM_LOCAL";
    public static final String COLUMN_ID_TEAM_VISITOR = "ID_TEAM_VISITOR";

    // create table
    public static final String TABLE_NAME = "MATCH";
    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "NAME TEXT, " + COLUMN_SEASON + " INTEGER, " +
            COLUMN_MATCH_DAY + " INTEGER, " +
            COLUMN_FIRST_QUARTER_LOCAL + " INTEGER, " +
            COLUMN_SECOND_QUARTER_LOCAL + " INTEGER, " +
            COLUMN_THIRD_QUARTER_LOCAL + " INTEGER, " +
            COLUMN_FOURTH_QUARTER_LOCAL + " INTEGER, " +
            COLUMN_EXTENSION_LOCAL + " INTEGER, " +
            COLUMN_FIRST_QUARTER_VISITOR + " INTEGER, " +
            COLUMN_SECOND_QUARTER_VISITOR + " INTEGER, " +
            COLUMN_THIRD_QUARTER_VISITOR + " INTEGER, " +
            COLUMN_FOURTH_QUARTER_VISITOR + " INTEGER, " +
            COLUMN_EXTENSION_VISITOR + " INTEGER, " +
            COLUMN_ID_GAME + " INTEGER, " +
            COLUMN_ID_TEAM_LOCAL + " INTEGER, " +
            COLUMN_ID_TEAM_VISITOR + " INTEGER )";
    /**
     * Positions 0 to 16 of this list are the indexes that putCursorValuesInObject reads, so adding
     * or moving a column means updating both.
     */
    public static final String SELECT_TABLE =
            "SELECT ID, NAME, SEASON, MATCH_DAY, FIRST_QUARTER_LOCAL, SECOND_QUARTER_LOCAL, " +
                    "THIRD_QUARTER_LOCAL, FOURTH_QUARTER_LOCAL, EXTENSION_LOCAL, " +
                    "FIRST_QUARTER_VISITOR, SECOND_QUARTER_VISITOR, THIRD_QUARTER_VISITOR, " +
                    "FOURTH_QUARTER_VISITOR, EXTENSION_VISITOR, ID_GAME, " +
                    "ID_TEAM_LOCAL, ID_TEAM_VISITOR " +
                    "FROM " + TABLE_NAME;
    public static final String DELETE_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

    // where
    public static final String WHERE_ID_GAME = " WHERE ID_GAME = ?";
    /**
     * Each fragment starts with a space, so appending it to SELECT_TABLE gives a valid query such
     * as "... FROM MATCH WHERE ID_GAME = ?". Arguments must be bound in the written order: game,
     * season, match day.
     */
    public static final String WHERE_MATCH_DAY = " WHERE ID_GAME = ? AND SEASON = ? AND MATCH_DAY = ?";
    /**
     * Selects one pairing on one match day; for game 3, season 1, day 5, local team 7 and visitor
     * 9, the arguments are 3, 1, 5, 7, 9 in that order.
     */
    public static final String WHERE_SIMULATOR =
            " WHERE ID_GAME = ? AND SEASON = ? AND MATCH_DAY = ? AND ID_TEAM_LOCAL = ? AND ID_TEAM_VISITOR = ?";

    /**
     * Constructor.
     * */
    public MatchDao(Context context) {
        // Gives the base DAO the table name and the query used to read rows.
        super(context, MatchDao.TABLE_NAME, MatchDao.SELECT_TABLE);
    }

    @Override
    protected ContentValues getContentValues(BaseObject baseObject) {
        // Any other object type yields null.
        if (baseObject instanceof Match) {
            Match match = (Match) baseObject;
            ContentValues contentValues = new ContentValues();

            // A null id leaves ID null, which SQLite replaces with a new key on insert.
            contentValues.put("ID", match.getId());
            contentValues.put("NAME", match.getName());
            contentValues.put(COLUMN_SEASON, match.getSeason());
            contentValues.put(COLUMN_MATCH_DAY, match.getMatchDay());
            contentValues.put(COLUMN_FIRST_QUARTER_LOCAL, match.getFirstQuarterLocal());
            contentValues.put(COLUMN_SECOND_QUARTER_LOCAL, match.getSecondQuarterLocal());
            contentValues.put(COLUMN_THIRD_QUARTER_LOCAL, match.getThirdQuarterLocal());
            contentValues.put(COLUMN_FOURTH_QUARTER_LOCAL, match.getFourthQuarterLocal());
            contentValues.put(COLUMN_EXTENSION_LOCAL, match.getExtensionLocal());
            contentValues.put(COLUMN_FIRST_QUARTER_VISITOR, match.getFirstQuarterVisitor());
            contentValues.put(COLUMN_SECOND_QUARTER_VISITOR, match.getSecondQuarterVisitor());
            contentValues.put(COLUMN_THIRD_QUARTER_VISITOR, match.getThirdQuarterVisitor());
            contentValues.put(COLUMN_FOURTH_QUARTER_VISITOR, match.getFourthQuarterVisitor());
            contentValues.put(COLUMN_EXTENSION_VISITOR, match.getExtensionVisitor());
            // Only the ids of the game and the two teams are written.
            contentValues.put(COLUMN_ID_GAME, match.getGame().getId());
            contentValues.put(COLUMN_ID_TEAM_LOCAL, match.getTeamLocal().getId());
            contentValues.put(COLUMN_ID_TEAM_VISITOR, match.getTeamVisitor().getId());

            return contentValues;
        }
        return null;
    }

    @Override
    protected void putCursorValuesInObject(Cursor cursor, BaseObject baseObject) {
        if (baseObject instanceof Match) {
            Match match = (Match) baseObject;
            int position = 0;

            // Each read advances position by one in SELECT_TABLE's order, so 0 is ID and 13 is
            // EXTENSION_VISITOR.
            match.setId(cursor.getInt(position++));
            match.setName(cursor.getString(position++));
            match.setSeason(cursor.getInt(position++));
            match.setMatchDay(cursor.getInt(position++));
            match.setFirstQuarterLocal(cursor.getInt(position++));
            match.setSecondQuarterLocal(cursor.getInt(position++));
            match.setThirdQuarterLocal(cursor.getInt(position++));
            match.setFourthQuarterLocal(cursor.getInt(position++));
            match.setExtensionLocal(cursor.getInt(position++));
            match.setFirstQuarterVisitor(cursor.getInt(position++));
            match.setSecondQuarterVisitor(cursor.getInt(position++));
            match.setThirdQuarterVisitor(cursor.getInt(position++));
            match.setFourthQuarterVisitor(cursor.getInt(position++));
            match.setExtensionVisitor(cursor.getInt(position++));

            // Position is now 14. The three id columns are checked for null, so an empty reference
            // becomes a null id instead of a number. The increment sits outside the branches
            // because both of them read the same column.
            if (cursor.isNull(position)) {
                match.getGame().setId(null);
            } else {
                match.getGame().setId(cursor.getInt(position));
            }
            // Moves to 15, ID_TEAM_LOCAL.
            position++;

            if (cursor.isNull(position)) {
                match.getTeamLocal().setId(null);
            } else {
                match.getTeamLocal().setId(cursor.getInt(position));
            }
            // Moves to 16; the visitor id is the last column, so no increment follows it.
            position++;

            if (cursor.isNull(position)) {
                match.getTeamVisitor().setId(null);
            } else {
                match.getTeamVisitor().setId(cursor.getInt(position));
            }
        } else {
            // Non-Match objects have only their id and name cleared.
            baseObject.setId(null);
            baseObject.setName(null);
        }
    }

    @Override
    protected BaseObject createObject() {
        return new Match();
    }

    @Override
    public List<BaseObject> getDefaultList() {
        // Supplies no default rows and returns null rather than an empty list.
        return null;
    }
}
