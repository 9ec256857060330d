/*
 * Stand-in for the set-top box's TV provider (authority com.jiuzhou.tvprovider), which no machine
 * here has. It keeps the two tables that CommonModelUtil's look-ups read, serviceitem and tpitem,
 * in an in-memory SQLite database; a test installs it and fills it through a ContentResolver.
 */
package tvprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class TvProvider extends ContentProvider {

	private SQLiteDatabase mDb;

	@Override
	public boolean onCreate() {
		mDb = SQLiteDatabase.create(null);
		mDb.execSQL("CREATE TABLE serviceitem (_index TEXT, _serviceID TEXT, _serviceName TEXT, _tpIndex TEXT)");
		mDb.execSQL("CREATE TABLE tpitem (_index TEXT, _frequency TEXT)");
		return true;
	}

	@Override
	public Cursor query(final Uri uri, final String[] projection, final String selection,
			final String[] selectionArgs, final String sortOrder) {
		return mDb.query(uri.getLastPathSegment(), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(final Uri uri, final ContentValues values) {
		return ContentUris.withAppendedId(uri, mDb.insert(uri.getLastPathSegment(), null, values));
	}

	@Override
	public String getType(final Uri uri) {
		return null;
	}

	@Override
	public int update(final Uri uri, final ContentValues values, final String selection,
			final String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
