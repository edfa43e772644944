/*
 * Opens one SQLite database that holds a single table pairing an integer id with a yzid string of
 * up to 100 characters. Every constructor passes the fixed database name and version 1 to
 * SQLiteOpenHelper and ignores the name and version arguments it receives, so every instance opens
 * the same file.
 */
package com.elvano.analysis.yzid;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class DBOpenHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "com_android_elvano_id_provider.db";
    private static final int DATABASE_VERSION = 1;
    public static final String DATABASE_TABLE_NAME = "elvano_id_table";
    private Context mContext;
    private static final String TAG = "DBOpenHelper";
    /**
     * IF NOT EXISTS keeps the statement from failing when the table is already in the file.
     */
    private static final String CREATE_YZID_TABLE = "CREATE TABLE IF NOT " +
        "EXISTS elvano_id_table" + "(id INTEGER PRIMARY KEY,yzid VARCHAR(100))";


    public DBOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    public DBOpenHelper(Context context, String name,
                        SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DATABASE_NAME, factory, DATABASE_VERSION);
        mContext = context;
    }

    public DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                        DatabaseErrorHandler errorHandler) {
        super(context, DATABASE_NAME, factory, DATABASE_VERSION, errorHandler);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "onCreate");
        db.execSQL(CREATE_YZID_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only logs the two versions, so raising DATABASE_VERSION by itself leaves the existing
        // table unchanged.
        Log.d(TAG, "onUpgrade o = " + oldVersion + " , n = " + newVersion);
    }


}
