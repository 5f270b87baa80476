/*
 * Maps Player objects to and from rows of the PLAYER table in SQLite. The constructor hands the
 * table name and the shared SELECT to BaseDao. putCursorValuesInObject reads each row by column
 * position. getContentValues builds the column-to-value map that is written back. Because reading
 * goes by position, the column order in SELECT_TABLE and the order of reads must stay in step,
 * ending with the game id and then the team id.
 */
package com.welrimex.basketbalo2014.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.welrimex.basketbalo2014.business.objects.Player;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.persistence.base.BaseDao;

import java.util.List;

public class PlayerDao extends BaseDao {	
	
	/**
	 * Column order here is the contract with putCursorValuesInObject, which reads by index: ID is
	 * 0, NAME is 1, and so on through ID_GAME at 27 and ID_TEAM at 28. Inserting or reordering a
	 * column shifts every later index.
	 */
	public static final String SELECT_TABLE = "SELECT ID, NAME, PLAYER_AGE, YEARS_CONTRACT, SALARY, POSITION_FIRST, POSITION_SECOND, STATE, FORM, "
			+ "ENERGY, TYPE_POTENTIAL, PHYSIQUE_VALUE, PHYSIQUE_POTENTIAL, BLOCK_VALUE, BLOCK_POTENTIAL, STEAL_VALUE, STEAL_POTENTIAL, "
			+ "REBOUND_VALUE, REBOUND_POTENTIAL, PASS_VALUE, PASS_POTENTIAL, SHOT_INT_VALUE, SHOT_INT_POTENTIAL, SHOT_EXT_VALUE, "
			+ "SHOT_EXT_POTENTIAL, SHOT_FRE_VALUE, SHOT_FRE_POTENTIAL, ID_GAME, ID_TEAM FROM PLAYER";
	
	/**
	 * Each filter starts with a space so it can be appended straight after SELECT_TABLE, with the
	 * single id bound to the "?" placeholder.
	 */
	public static final String WHERE_ID_TEAM = " WHERE ID_TEAM = ?";
	public static final String WHERE_ID_GAME = " WHERE ID_GAME = ?";
	/**
	 * Matches the players of one game that have no team, because their ID_TEAM was stored as NULL.
	 */
	public static final String WHERE_WITHOUT_ID_TEAM = " WHERE ID_TEAM IS NULL AND ID_GAME = ?";
	
	
	public static final String TABLE_NAME = "PLAYER";
	
	/* CONSTANTES PARA LA CREACION DE LA TABLA */
	public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "NAME TEXT, PLAYER_AGE INTEGER, YEARS_CONTRACT INTEGER, SALARY INTEGER, POSITION_FIRST INTEGER, POSITION_SECOND INTEGER, STATE INTEGER, FORM INTEGER, "
			+ "ENERGY INTEGER, TYPE_POTENTIAL INTEGER, PHYSIQUE_VALUE INTEGER, PHYSIQUE_POTENTIAL INTEGER, BLOCK_VALUE INTEGER, BLOCK_POTENTIAL INTEGER, "
			+ "STEAL_VALUE INTEGER, STEAL_POTENTIAL INTEGER, REBOUND_VALUE INTEGER, REBOUND_POTENTIAL INTEGER, PASS_VALUE INTEGER, PASS_POTENTIAL INTEGER, "
			+ "SHOT_INT_VALUE INTEGER, SHOT_INT_POTENTIAL INTEGER, SHOT_EXT_VALUE INTEGER, SHOT_EXT_POTENTIAL INTEGER, SHOT_FRE_VALUE INTEGER, "
			+ "SHOT_FRE_POTENTIAL INTEGER, ID_GAME INTEGER, ID_TEAM INTEGER )";
	
	public static final String DELETE_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
	
	/* COLUMNAS DE LA TABLA */
	public static final String COLUMN_PLAYER_AGE = "PLAYER_AGE";
	public static final String COLUMN_YEARS_CONTRACT = "YEARS_CONTRACT";
	public static final String COLUMN_SALARY = "SALARY";
	public static final String COLUMN_POSITION_FIRST = "POSITION_FIRST";
	public static final String COLUMN_POSITION_SECOND = "POSITION_SECOND";
	public static final String COLUMN_STATE = "STATE";
	public static final String COLUMN_FORM = "FORM";
	public static final String COLUMN_ENERGY = "ENERGY";
	public static final String COLUMN_TYPE_POTENTIAL = "TYPE_POTENTIAL";
	public static final String COLUMN_PHYSIQUE_VALUE = "PHYSIQUE_VALUE";
	public static final String COLUMN_PHYSIQUE_POTENTIAL = "PHYSIQUE_POTENTIAL";
	public static final String COLUMN_BLOCK_VALUE = "BLOCK_VALUE";
	public static final String COLUMN_BLOCK_POTENTIAL = "BLOCK_POTENTIAL";
	public static final String COLUMN_STEAL_VALUE = "STEAL_VALUE";
	public static final String COLUMN_STEAL_POTENTIAL = "STEAL_POTENTIAL";
	public static final String COLUMN_REBOUND_VALUE = "REBOUND_VALUE";
	public static final String COLUMN_REBOUND_POTENTIAL = "REBOUND_POTENTIAL";
	public static final String COLUMN_PASS_VALUE = "PASS_VALUE";
	public static final String COLUMN_PASS_POTENTIAL = "PASS_POTENTIAL";
	public static final String COLUMN_SHOT_INT_VALUE = "SHOT_INT_VALUE";
	public static final String COLUMN_SHOT_INT_POTENTIAL = "SHOT_INT_POTENTIAL";
	public static final String COLUMN_SHOT_EXT_VALUE = "SHOT_EXT_VALUE";
	public static final String COLUMN_SHOT_EXT_POTENTIAL = "SHOT_EXT_POTENTIAL";
	public static final String COLUMN_SHOT_FRE_VALUE = "SHOT_FRE_VALUE";
	public static final String COLUMN_SHOT_FRE_POTENTIAL = "SHOT_FRE_POTENTIAL";
	public static final String COLUMN_ID_GAME = "ID_GAME";
	public static final String COLUMN_ID_TEAM = "ID_TEAM";

	/**
	 * The table name and the SELECT query go to BaseDao, which builds queries from them and calls
	 * the hooks below.
	 */
	public PlayerDao(Context context) {
		super(context, TABLE_NAME, SELECT_TABLE);
	}

	@Override
	protected void putCursorValuesInObject(Cursor cursor, BaseObject baseObject) {
		if (baseObject instanceof Player) {
			Player player = (Player) baseObject;			
			// The counter advances once per column, so after the last stat it points at 27
			// (ID_GAME) and then at 28 (ID_TEAM).
			int index = 0;
			player.setId(cursor.getInt(index++));
			player.setName(cursor.getString(index++));
			player.setPlayerAge(cursor.getInt(index++));
			player.setYearsContract(cursor.getInt(index++));
			player.setSalary(cursor.getInt(index++));
			player.setPositionFirst(cursor.getInt(index++));
			player.setPositionSecond(cursor.getInt(index++));
			player.setState(cursor.getInt(index++));
			player.setForm(cursor.getInt(index++));
			player.setEnergy(cursor.getInt(index++));
			player.setTypePotential(cursor.getInt(index++));
			player.setPhysiqueValue(cursor.getInt(index++));
			player.setPhysiquePotential(cursor.getInt(index++));
			player.setBlockValue(cursor.getInt(index++));
			player.setBlockPotential(cursor.getInt(index++));
			player.setStealValue(cursor.getInt(index++));
			player.setStealPotential(cursor.getInt(index++));
			player.setReboundValue(cursor.getInt(index++));
			player.setReboundPotential(cursor.getInt(index++));
			player.setPassValue(cursor.getInt(index++));
			player.setPassPotential(cursor.getInt(index++));
			player.setShotIntValue(cursor.getInt(index++));
			player.setShotIntPotential(cursor.getInt(index++));
			player.setShotExtValue(cursor.getInt(index++));
			player.setShotExtPotential(cursor.getInt(index++));
			player.setShotFreValue(cursor.getInt(index++));
			player.setShotFrePotential(cursor.getInt(index++));
			
			// The explicit null check keeps a missing game id as null instead of the number getInt
			// would return for a NULL column. The index++ in this branch keeps the counter aligned
			// for the team column that follows.
			if (cursor.isNull(index)){
				player.getGame().setId(null);
				index++;
			} else {
				player.getGame().setId(cursor.getInt(index++));
			}
			// The same null handling for the team, which is how a player without a team, as found
			// by WHERE_WITHOUT_ID_TEAM, reads back with a null team id.
			if (cursor.isNull(index)){
				player.getTeam().setId(null);
				index++;
			} else {
				player.getTeam().setId(cursor.getInt(index++));
			}
		} else {
			// For an object that is not a Player, no columns are read, and only its id and name
			// are cleared.
			baseObject.setId(null);
			baseObject.setName(null);
		}
	}

	@Override
	protected BaseObject createObject() {
		return new Player();
	}

	@Override
	public ContentValues getContentValues(BaseObject baseObject) {
		ContentValues values = null;
		if (baseObject instanceof Player) {
			Player player = (Player) baseObject;
			values = new ContentValues();			
			// A null id is stored as NULL. On insert, SQLite replaces NULL in an INTEGER PRIMARY
			// KEY column with a newly generated key.
			values.put("ID", player.getId());
			values.put("NAME", player.getName());
			values.put(COLUMN_PLAYER_AGE, player.getPlayerAge());
			values.put(COLUMN_YEARS_CONTRACT, player.getYearsContract());
			values.put(COLUMN_SALARY, player.getSalary());
			values.put(COLUMN_POSITION_FIRST, player.getPositionFirst());
			values.put(COLUMN_POSITION_SECOND, player.getPositionSecond());
			values.put(COLUMN_STATE, player.getState());
			values.put(COLUMN_FORM, player.getForm());
			values.put(COLUMN_ENERGY, player.getEnergy());
			values.put(COLUMN_TYPE_POTENTIAL, player.getTypePotential());
			values.put(COLUMN_PHYSIQUE_VALUE, player.getPhysiqueValue());
			values.put(COLUMN_PHYSIQUE_POTENTIAL, player.getPhysiquePotential());
			values.put(COLUMN_BLOCK_VALUE, player.getBlockValue());
			values.put(COLUMN_BLOCK_POTENTIAL, player.getBlockPotential());
			values.put(COLUMN_STEAL_VALUE, player.getStealValue());
			values.put(COLUMN_STEAL_POTENTIAL, player.getStealPotential());
			values.put(COLUMN_REBOUND_VALUE, player.getReboundValue());
			values.put(COLUMN_REBOUND_POTENTIAL, player.getReboundPotential());
			values.put(COLUMN_PASS_VALUE, player.getPassValue());
			values.put(COLUMN_PASS_POTENTIAL, player.getPassPotential());
			values.put(COLUMN_SHOT_INT_VALUE, player.getShotIntValue());
			values.put(COLUMN_SHOT_INT_POTENTIAL, player.getShotIntPotential());
			values.put(COLUMN_SHOT_EXT_VALUE, player.getShotExtValue());
			values.put(COLUMN_SHOT_EXT_POTENTIAL, player.getShotExtPotential());
			values.put(COLUMN_SHOT_FRE_VALUE, player.getShotFreValue());
			values.put(COLUMN_SHOT_FRE_POTENTIAL, player.getShotFrePotential());
			values.put(COLUMN_ID_GAME, player.getGame().getId());
			values.put(COLUMN_ID_TEAM, player.getTeam().getId());
		}
		return values;
	}

	@Override
	public List<BaseObject> getDefaultList() {
		return null;
	}
	
}
