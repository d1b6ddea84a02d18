/*
 * Keeps a one-column SQLite table of ids so that callers can record an id with markSeen and check
 * it later with isSeen. SQLiteOpenHelper creates the table the first time the database is opened,
 * and both methods open it lazily.
 */
package com.vellato.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Remembers the ids of the feed items that the user has opened.
 */
public class FeedDatabase extends SQLiteOpenHelper
{
	public FeedDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
	{
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// The primary key keeps ids unique, which is what lets markSeen ignore repeats.
		db.execSQL("CREATE TABLE seen (id TEXT PRIMARY KEY)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	public void markSeen(String id)
	{
		ContentValues values = new ContentValues();
		values.put("id", id);
		// CONFLICT_IGNORE makes a second markSeen of the same id do nothing rather than fail.
		getWritableDatabase().insertWithOnConflict("seen", null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}

	public boolean isSeen(String id)
	{
		Cursor cursor = getReadableDatabase().rawQuery("SELECT 1 FROM seen WHERE id = ?", new String[] { id });
		try
		{
			// moveToFirst is true only when a matching row exists; the finally block closes the
			// cursor on either outcome.
			return cursor.moveToFirst();
		}
		finally
		{
			cursor.close();
		}
	}
}
