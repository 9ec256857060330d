/*
 * Exposes one SQLite table, config, with ms_key, ms_val and domain columns, through a
 * ContentProvider at CONTENT_URI. onCreate only builds the DatabaseHelper; the database file is
 * opened, and the table created, on the first query or write. Each insert, update and delete
 * notifies observers of CONTENT_URI, and query registers its cursor on the Uri it was called with.
 * getType recognises only the table Uri.
 */
package com.beltenor.base.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

public class ConfigContentProvider extends ContentProvider {
	private final static String TAG = "ConfigContentProvider";

	private static final String DATABASE_NAME = "igrs_info.db";

	/**
	 * Raising this value makes onUpgrade run, which drops the table together with every stored
	 * row.
	 */
	private final static int DATABASE_VERSION = 1;

	private static final UriMatcher sUriMatcher;

	private final static String authorities = "com.beltenor.base.configProvider";
	private static final int ALL_CONFIG = 1;

	private final static String CONFIG_TABLE_NAME = "config";

	public final static Uri CONTENT_URI = Uri
			.parse("content://" + authorities + "/" + CONFIG_TABLE_NAME);

	static {
		// Only the bare table Uri is registered; getType relies on this matcher, while delete and
		// query check the path segments themselves.
		sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		sUriMatcher.addURI(authorities, CONFIG_TABLE_NAME, ALL_CONFIG);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(final Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(final SQLiteDatabase db) {
			StringBuilder builder = new StringBuilder();
			builder.append("CREATE TABLE IF NOT EXISTS ");
			builder.append(CONFIG_TABLE_NAME);
			builder.append("(_id Integer primary key autoincrement,");

			builder.append(" ms_key varchar(20),");
			builder.append(" ms_val varchar(32),");
			builder.append("domain varchar(32) )");

			db.execSQL(builder.toString());
			Log.i(TAG,
					"onCreate(SQLiteDatabase db) --> DATE_SENT is LONG");

		}

		@Override
		public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
				final int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			db.execSQL("DROP TABLE IF EXISTS " + CONFIG_TABLE_NAME);
			onCreate(db);
		}
	}

	private DatabaseHelper mOpenHelper;

	@Override
	public int delete(final Uri uri, final String selection,
			final String[] selectionArgs) {
		// Accepts only a Uri whose path is exactly "config", so a row Uri such as one returned by
		// insert is rejected and rows are chosen through selection alone; the count of removed
		// rows is returned.
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		int lengh = uri.getPathSegments().size();
		if (lengh != 1) {
			throw new IllegalArgumentException("Unknown Uri");
		}
		final String base = uri.getPathSegments().get(0);
		if (!CONFIG_TABLE_NAME.equals(base)) {
			throw new IllegalArgumentException("Unknown Uri");
		}
		int count = db.delete(CONFIG_TABLE_NAME, selection, selectionArgs);
		super.getContext().getContentResolver().notifyChange(CONTENT_URI, null);
		return count;
	}

	@Override
	public String getType(final Uri uri) {
		switch (sUriMatcher.match(uri)) {
			case ALL_CONFIG:
				return authorities + "/igrs_info";

			default:
				return null;
		}
	}

	@Override
	public Uri insert(final Uri uri, final ContentValues values) {
		// The Uri is not checked; db.insert returns -1 on failure, which still yields a Uri ending
		// in "/-1", and observers are notified either way.
		SQLiteDatabase db = mOpenHelper.getReadableDatabase();
		long rowId = -1L;

		rowId = db.insert(CONFIG_TABLE_NAME, "", values);
		Uri newUri = Uri.withAppendedPath(CONTENT_URI, rowId + "");
		Log.i(TAG, "saved a record " + rowId + " " + newUri);
		super.getContext().getContentResolver()
				.notifyChange(CONTENT_URI, null);
		return newUri;
	}

	@Override
	public boolean onCreate() {
		mOpenHelper = new DatabaseHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(final Uri uri, final String[] projection,
			final String selection, final String[] selectionArgs,
			final String sortOrder) {
		int lengh = uri.getPathSegments().size();

		// Only checks that some path segment exists, then reads the config table. A second segment,
		// as in the Uri that insert returns, selects the row with that _id. Without a sortOrder the
		// highest _id comes first.
		if (lengh < 1) {
			throw new IllegalArgumentException("Unknown Uri");
		}

		SQLiteDatabase db = mOpenHelper.getReadableDatabase();
		String orderBy = null;
		SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();
		qBuilder.setTables(CONFIG_TABLE_NAME);
		orderBy = TextUtils.isEmpty(sortOrder) ? "_id desc " : sortOrder;
		String where = selection;
		String[] whereArgs = selectionArgs;
		if (lengh > 1) {
			where = DatabaseUtils.concatenateWhere(selection, "_id = ?");
			whereArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] { uri.getLastPathSegment() });
		}
		Cursor cursor = qBuilder.query(db, projection, where, whereArgs, null, null, orderBy);
		cursor.setNotificationUri(super.getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public int update(final Uri uri, final ContentValues values,
			final String selection, final String[] selectionArgs) {
		// No Uri check: any Uri updates the rows picked by selection, and a null selection updates
		// every row.
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		int count = db.update(CONFIG_TABLE_NAME, values, selection, selectionArgs);
		super.getContext().getContentResolver().notifyChange(CONTENT_URI, null);
		return count;
	}
}
