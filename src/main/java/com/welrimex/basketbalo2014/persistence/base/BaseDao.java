/*
 * Reads and writes one SQLite table for BaseObject subclasses, which supply the conversion to
 * ContentValues, the filling of objects from a Cursor, new object instances and default rows. Most
 * operations open a fresh DatabaseManagement helper through getReadableDatabase or
 * getWritableDatabase, keep it in a shared field, and close it in a finally block through
 * closeDatabase. Reads create one object per row and fill it from the cursor. Writes choose insert
 * or update by whether the ID value is present. Exceptions are mostly printed and swallowed, so
 * callers see partial lists or unchanged objects rather than errors.
 */
package com.welrimex.basketbalo2014.persistence.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.business.utils.Util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Base class to execute CRUD operations on a table
 * 
 */
public abstract class BaseDao
{

	public static final String COLUMN_ID = "ID";
	public static final String COLUMN_NAME = "NAME";
	public static final String WHERE = COLUMN_ID + " = ";
	/**
	 * Appended straight after selectTable, so reads by id work only when selectTable has no WHERE
	 * clause of its own.
	 */
	public static final String WHERE_SELECT = " WHERE " + WHERE + "?";
	
	private Context context;
	private String tableName;
	/**
	 * The full SELECT statement used by every read and by the CSV export; readByWhere appends
	 * caller text to it verbatim.
	 */
	private String selectTable;
	/**
	 * Each get...Database call replaces this, so closeDatabase closes only the most recently
	 * opened helper.
	 */
	private DatabaseManagement databaseManagement;

	protected BaseDao(Context context, String tableName, String selectTable)
	{
		this.context = context;
		this.tableName = tableName;
		this.selectTable = selectTable;
	}

	protected abstract ContentValues getContentValues(BaseObject aObject);

	protected abstract BaseObject createObject();

	protected abstract void putCursorValuesInObject(Cursor aCursor, BaseObject aObject);

	public abstract List<BaseObject> getDefaultList();

	protected SQLiteDatabase getReadableDatabase()
	{
		databaseManagement = new DatabaseManagement(context);
		return databaseManagement.getReadableDatabase();
	}

	protected SQLiteDatabase getWritableDatabase()
	{
		databaseManagement = new DatabaseManagement(context);
		return databaseManagement.getWritableDatabase();
	}

	protected void closeDatabase()
	{
		if (databaseManagement != null)
		{
			databaseManagement.close();
		}
	}

	private Cursor readAll()
	{
		return getReadableDatabase().rawQuery(selectTable, null);
	}

	/**
	 * aQuery must begin with its own leading space, for example " WHERE NAME = ?" with parameters
	 * {"x"}, and each ? is bound in order from aParameters.
	 */
	private Cursor readByWhere(String aQuery, String... aParameters)
	{
		return getReadableDatabase().rawQuery(selectTable + aQuery, aParameters);
	}

	private Cursor read(Integer aId)
	{
		String[] parameters = { Obj.toString(aId) };
		return getReadableDatabase().rawQuery(selectTable + WHERE_SELECT, parameters);
	}

	/**
	 * Returns a new list; if an exception occurs partway, it returns the objects built before the
	 * failure.
	 */
	public List<BaseObject> getAll()
	{
		Cursor cursor = null;
		BaseObject object;
		List<BaseObject> list = new ArrayList<BaseObject>();
		try
		{
			cursor = readAll();

			// moveToFirst is false for an empty result, so the loop is skipped and an empty list
			// comes back.
			if (cursor.moveToFirst())
			{
				do
				{
					object = createObject();
					putCursorValuesInObject(cursor, object);

					list.add(object);
				}
				while (cursor.moveToNext());
			}
		}
		catch (Exception aException)
		{
			System.out.println(aException.toString());
			return new ArrayList<BaseObject>(list);
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
			// Runs on the early return too, so the cursor and helper are closed on every path.
			closeDatabase();
		}
		return new ArrayList<BaseObject>(list);
	}

	/**
	 * Works like getAll but with a caller-supplied condition, and returns the same list instance
	 * rather than a copy.
	 */
	public List<BaseObject> getSome(String aQuery, String... aParameters)
	{
		Cursor cursor = null;
		BaseObject object;
		List<BaseObject> list = new ArrayList<BaseObject>();
		try
		{
			cursor = readByWhere(aQuery, aParameters);
			if (cursor.moveToFirst())
			{
				do
				{
					object = createObject();
					putCursorValuesInObject(cursor, object);

					list.add(object);
				}
				while (cursor.moveToNext());
			}
		}
		catch (Exception aException)
		{
			System.out.println(aException.toString());
			return list;
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
			closeDatabase();
		}
		return list;
	}

	/**
	 * Fills aObject in place from the row with its id; a null object or null id does nothing.
	 */
	public void load(BaseObject aObject)
	{
		Cursor cursor = null;
		if (aObject != null && aObject.getId() != null)
		{
			try
			{
				cursor = read(aObject.getId());

				if (cursor.moveToFirst())
				{
					putCursorValuesInObject(cursor, aObject);
				}
				else
				{
					// With no matching row, the id and name are cleared, so a caller can test
					// getId() for null to detect absence.
					aObject.setId(null);
					aObject.setName(null);
				}
			}
			catch (Exception aException)
			{
				System.out.println(aException.toString());
			}
			finally
			{
				if (cursor != null)
				{
					cursor.close();
				}
				closeDatabase();
			}
		}
	}

	/**
	 * Only the first matching row is copied into aObject; any further rows are ignored.
	 */
	public void loadByWhere(BaseObject aObject, String aQuery, String... aParameters)
	{
		Cursor cursor = null;
		if (aObject != null)
		{
			try
			{
				cursor = readByWhere(aQuery, aParameters);
				if (cursor.moveToFirst())
				{
					putCursorValuesInObject(cursor, aObject);
				}
				else
				{
					aObject.setId(null);
					aObject.setName(null);
				}
			}
			catch (Exception aException)
			{
				System.out.println(aException.toString());
			}
			finally
			{
				if (cursor != null)
				{
					cursor.close();
				}
				closeDatabase();
			}
		}
	}

	public void delete(BaseObject aObject)
	{
		try
		{
			if (aObject != null && aObject.getId() != null)
			{
				// The id is concatenated into the clause, giving for example "ID = 5", with no
				// bind arguments.
				getWritableDatabase().delete(tableName, COLUMN_ID + " = " + aObject.getId(), null);
			}
		}
		catch (Exception aException)
		{
			System.out.println(aException.toString());
		}
		finally
		{
			closeDatabase();
		}
	}

	/**
	 * Every delete runs in one transaction; any exception skips setTransactionSuccessful, so
	 * endTransaction rolls back the whole batch. Null elements and elements without an id are
	 * skipped.
	 */
	public void deleteAll(List<BaseObject> aObjects)
	{
		SQLiteDatabase db = getWritableDatabase();
		try
		{
			db.beginTransaction();

			for (BaseObject object : aObjects)
			{
				if (object != null && object.getId() != null)
				{
					db.delete(tableName, COLUMN_ID + " = " + object.getId(), null);
				}
			}
			db.setTransactionSuccessful();
		}
		catch (Exception aException)
		{
			System.out.println(aException.toString());
		}
		finally
		{
			db.endTransaction();
			closeDatabase();
		}
	}

	public void saveOrUpdate(BaseObject aObject)
	{
		ContentValues contentValues = getContentValues(aObject);
		if (contentValues == null)
		{
			return;
		}

		try
		{
			// An ID value that Util.isNullOrEmpty reports empty means a new row; otherwise the row
			// with that ID is updated.
			String idContentValues = Obj.toString(contentValues.get(COLUMN_ID));
			if (Util.isNullOrEmpty(idContentValues))
			{
				Long newId = getWritableDatabase().insert(tableName, null, contentValues);
				// The row id returned by insert is written back, so later updates of this object
				// take the update branch.
				aObject.setId(Obj.toInteger(newId));
			}
			else
			{
				// ID is removed so the update leaves the key column alone; the saved string still
				// selects the row in the WHERE clause.
				contentValues.remove(COLUMN_ID);
				getWritableDatabase().update(tableName, contentValues, COLUMN_ID + " = " + idContentValues, null);
			}
		}
		catch (Exception aException)
		{
			System.out.println(aException.toString());
		}
		finally
		{
			closeDatabase();
		}
	}

	public void saveAll(List<BaseObject> aObjects)
	{
		SQLiteDatabase db = getWritableDatabase();
		// Collects objects given ids in this batch, so the catch block can reset exactly those.
		List<BaseObject> inserted = new ArrayList<BaseObject>();
		try
		{
			db.beginTransaction();

			for (BaseObject object : aObjects)
			{
				// Only objects without an id are inserted, and those with an id are skipped. A
				// null element throws here, which rolls back every insert in the batch and clears
				// the ids given so far.
				if (object.getId() == null)
				{
					ContentValues contentValues = getContentValues(object);
					if (contentValues != null)
					{
						Long newId = db.insert(tableName, null, contentValues);
						object.setId(Obj.toInteger(newId));
						inserted.add(object);
					}
				}
			}

			db.setTransactionSuccessful();
		}
		catch (Exception aException)
		{
			System.out.println(aException.toString());
			// The rollback removes the rows, so their objects lose the ids again.
			for (BaseObject object : inserted)
			{
				object.setId(null);
			}
		}
		finally
		{
			db.endTransaction();
			closeDatabase();
		}
	}

	public void updateAll(List<BaseObject> aObjects)
	{
		SQLiteDatabase db = getWritableDatabase();
		try
		{
			db.beginTransaction();

			for (BaseObject object : aObjects)
			{
				// A null element throws here and rolls back every update in the batch, unlike
				// deleteAll, which skips nulls.
				if (object.getId() != null)
				{
					ContentValues contentValues = getContentValues(object);
					if (contentValues != null)
					{
						// Keeps the key column out of the SET list, as in saveOrUpdate.
						contentValues.remove(COLUMN_ID);

						db.update(tableName, contentValues, COLUMN_ID + " = " + Obj.toString(object.getId()),
						        null);
					}
				}
			}

			db.setTransactionSuccessful();
		}
		catch (Exception aException)
		{
			System.out.println(aException.toString());
		}
		finally
		{
			db.endTransaction();
			closeDatabase();
		}
	}

	/**
	 * Uses the caller's open database and neither opens nor closes a helper, and it starts no
	 * transaction of its own.
	 */
	public void insertDefaultRows(SQLiteDatabase aDb)
	{
		List<BaseObject> defaultList = getDefaultList();
		if (defaultList != null)
		{
			for (BaseObject object : defaultList)
			{
				ContentValues contentValues = getContentValues(object);
				if (contentValues != null)
				{
					// insertOrThrow lets a failed insert reach the caller, unlike the other write
					// methods here, which swallow errors.
					aDb.insertOrThrow(tableName, null, contentValues);
				}
			}
		}
	}

	/**
	 * Writes the selectTable result to tableName.csv in the external storage directory, with a
	 * header line of column names followed by one line per row.
	 */
	public void exportToCSV()
	{
		Cursor c = getReadableDatabase().rawQuery(selectTable, null);
		int rowCount = 0;
		int colCount = 0;
		File sdCardDir = Environment.getExternalStorageDirectory();
		String fileName = tableName + ".csv";
		File saveFile = new File(sdCardDir, fileName);
		BufferedWriter bfw = null;

		try
		{
			rowCount = c.getCount();
			colCount = c.getColumnCount();
			FileWriter fw = new FileWriter(saveFile);
			bfw = new BufferedWriter(fw);
			// An empty result writes no header, leaving an empty file.
			if (rowCount > 0)
			{
				c.moveToFirst();

				// Columns names
				for (int i = 0; i < colCount; i++)
				{
					if (i != colCount - 1)
					{
						bfw.write(c.getColumnName(i) + ',');
					}
					else
					{
						bfw.write(c.getColumnName(i));
					}
				}
				bfw.newLine();

				for (int i = 0; i < rowCount; i++)
				{
					c.moveToPosition(i);
					Log.v("", "" + (i + 1));
					// Fields
					for (int j = 0; j < colCount; j++)
					{
						String value;
						if (c.isNull(j))
						{
							// SQL NULL becomes an empty field, so it cannot be told apart from an
							// empty string in the file.
							value = "";
						}
						else
						{
							value = c.getString(j);
						}
						// A value holding a comma, quote or line break is quoted, with its
						// quotes doubled.
						if (value.matches("(?s).*[,\"\r\n].*"))
						{
							value = '"' + value.replace("\"", "\"\"") + '"';
						}

						if (j != colCount - 1)
						{
							bfw.write(value + ',');
						}
						else
						{
							bfw.write(value);
						}
					}
					bfw.newLine();
				}
			}
			bfw.flush();
			Log.v("", "?");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// The cursor and helper are closed before the writer; a FileWriter failure leaves bfw
			// null, so its close is skipped.
			c.close();
			closeDatabase();
			if (bfw != null)
			{
				try
				{
					bfw.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}

		// The toast is shown even after an IOException, because the catch does not return.
		Toast toast = Toast.makeText(context, "Export " + tableName + " finish!", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public Context getContext()
	{
		return context;
	}
}
