/*
 * Maps Game objects to and from rows of the GAME table, which holds a name, the current season,
 * the current match day and the id of the user's team. The constants supply the table DDL and the
 * SELECT statement that the base DAO is built with. getContentValues turns a Game into column
 * values for writing, and putCursorValuesInObject fills a Game from a row read by SELECT_TABLE,
 * relying on that query's column order. The team is kept only by its id, which is set on the
 * Game's existing team object.
 */
package com.welrimex.basketbalo2014.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.welrimex.basketbalo2014.business.objects.Game;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.persistence.base.BaseDao;

import java.util.List;

/**
 * DAO for Game class.
 *
 * @see Game
 */
public class GameDao extends BaseDao {

    // columns
    public static final String COLUMN_CURRENT_SEASON = "CURRENTSEASON";
    public static final String COLUMN_CURRENT_MATCH_DAY = "CURRENT_MATCH_DAY";
    public static final String COLUMN_ID_USER_TEAM = "ID_USER_TEAM";

    // create table
    public static final String TABLE_NAME = "GAME";
    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "NAME TEXT, " + COLUMN_CURRENT_SEASON + " INTEGER, " +
            COLUMN_CURRENT_MATCH_DAY + " INTEGER, " + COLUMN_ID_USER_TEAM + " INTEGER )";
    /**
     * Columns are listed explicitly so that putCursorValuesInObject can read them by index 0 to 4;
     * reordering this list means changing that method too.
     */
    public static final String SELECT_TABLE = "SELECT ID, NAME, CURRENTSEASON, CURRENT_MATCH_DAY, ID_USER_TEAM FROM " + TABLE_NAME;
    public static final String DELETE_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

    /**
     * Constructor.
     * */
    public GameDao(Context context) {
        // Gives the base DAO the table name and the query used to read rows.
        super(context, GameDao.TABLE_NAME, GameDao.SELECT_TABLE);
    }

    @Override
    protected ContentValues getContentValues(BaseObject baseObject) {
        // Any object other than a Game yields null instead of values.
        if (baseObject instanceof Game) {
            Game game = (Game) baseObject;
            ContentValues contentValues = new ContentValues();

            // A null id puts a null ID, which SQLite replaces with a new key on insert.
            contentValues.put("ID", game.getId());
            contentValues.put("NAME", game.getName());
            contentValues.put(COLUMN_CURRENT_SEASON, game.getCurrentSeason());
            contentValues.put(COLUMN_CURRENT_MATCH_DAY, game.getCurrentMatchDay());
            // Only the team's id is written, not the team itself.
            contentValues.put(COLUMN_ID_USER_TEAM, game.getTeam().getId());

            return contentValues;
        }
        return null;
    }

    @Override
    protected void putCursorValuesInObject(Cursor cursor, BaseObject baseObject) {
        if (baseObject instanceof Game) {
            Game game = (Game) baseObject;
            int position = 0;

            game.setId(cursor.getInt(position++));
            game.setName(cursor.getString(position++));
            game.setCurrentSeason(cursor.getInt(position++));
            game.setCurrentMatchDay(cursor.getInt(position++));
            // Checking for null keeps an empty team column as a null id rather than a number.
            if (cursor.isNull(position)) {
                game.getTeam().setId(null);
            } else {
                game.getTeam().setId(cursor.getInt(position));
            }

        } else {
            // A non-Game object has only its id and name cleared.
            baseObject.setId(null);
            baseObject.setName(null);
        }
    }

    @Override
    protected BaseObject createObject() {
        return new Game();
    }

    @Override
    public List<BaseObject> getDefaultList() {
        return null;
    }
}
