package com.garvidor.didi.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of the addresses typed for bookings (table spacetable). The _id column is needed
 * by the cursor adapter that lists them.
 */
public final class SpaceDbHelper extends SQLiteOpenHelper
{
  public SpaceDbHelper(Context context, String name, byte ignored)
  {
    super(context, name, null, 1);
  }

  @Override
  public final void onCreate(SQLiteDatabase db)
  {
    db.execSQL("create table spacetable (_id integer primary key autoincrement, space text)");
  }

  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    db.execSQL("drop table if exists spacetable");
    onCreate(db);
  }
}
