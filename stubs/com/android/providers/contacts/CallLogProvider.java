/*
 * Stand-in for the phone's call log provider (authority "call_log", CallLog.Calls.CONTENT_URI),
 * a device part the Robolectric host lacks. It keeps the calls in a small SQLite table with the
 * columns the app reads and writes. The host registers it, for example with
 * Robolectric.buildContentProvider(CallLogProvider.class).create("call_log").
 */
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CallLog;

public class CallLogProvider extends ContentProvider {
    private static final int CALLS = 1;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Only the whole table matches; the platform also accepts calls/<id>, which where rejects
        // here.
        MATCHER.addURI(CallLog.AUTHORITY, "calls", CALLS);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "calllog.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // An insert naming any other call-log column throws here; the platform's table has
                // many more.
                db.execSQL("CREATE TABLE calls (" + CallLog.Calls._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + CallLog.Calls.NUMBER + " TEXT, " + CallLog.Calls.DATE + " INTEGER, "
                        + CallLog.Calls.DURATION + " INTEGER, " + CallLog.Calls.TYPE + " INTEGER, "
                        + CallLog.Calls.CACHED_NAME + " TEXT, " + CallLog.Calls.IS_READ + " INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query("calls", projection, where(uri, selection), selectionArgs, null, null,
                sortOrder != null ? sortOrder : CallLog.Calls.DEFAULT_SORT_ORDER);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes here notify no observers, unlike the platform; insert also skips where, so any
        // uri inserts.
        long id = helper.getWritableDatabase().insertOrThrow("calls", null, values);
        return ContentUris.withAppendedId(CallLog.Calls.CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete("calls", where(uri, selection), selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update("calls", values, where(uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return CallLog.Calls.CONTENT_TYPE;
    }

    /** The selection, for the calls uri only. */
    private static String where(Uri uri, String selection) {
        if (MATCHER.match(uri) != CALLS) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        return selection;
    }
}
