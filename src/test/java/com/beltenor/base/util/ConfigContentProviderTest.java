/*
 * Drives ConfigContentProvider only through the application's ContentResolver. The tests store
 * rows of ms_key and ms_val, then read, change and remove them by selecting on ms_key. They also
 * check which URIs the provider accepts, what type each has, and that inserts notify observers of
 * the table URI. Since the first test counts exactly two rows after two inserts, each test starts
 * from an empty table.
 */
package com.beltenor.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigContentProviderTest {

	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	/**
	 * The returned URI is the table URI with the new row's _id appended, which is later used to
	 * query that single row.
	 */
	private Uri put(String key, String value) {
		ContentValues values = new ContentValues();
		values.put("ms_key", key);
		values.put("ms_val", value);
		return resolver.insert(ConfigContentProvider.CONTENT_URI, values);
	}

	private String valueOf(String key) {
		try (Cursor cursor = resolver.query(ConfigContentProvider.CONTENT_URI, new String[] { "ms_val" },
				"ms_key = ?", new String[] { key }, null)) {
			// Gives null when no row has the key, which is how deleteRemovesTheSelectedKey sees a
			// removal.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		}
	}

	@Test
	public void insertedRowsAreQueriedBackNewestFirstAndObserversAreTold() {
		// A one-element array so that the anonymous observer can set the flag the test reads.
		final boolean[] told = { false };
		resolver.registerContentObserver(ConfigContentProvider.CONTENT_URI, false, new ContentObserver(null) {
			@Override
			public void onChange(boolean selfChange) {
				told[0] = true;
			}
		});
		put("a", "1");
		Uri second = put("b", "2");
		assertTrue(told[0]);
		try (Cursor cursor = resolver.query(ConfigContentProvider.CONTENT_URI, null, null, null, null)) {
			assertEquals(2, cursor.getCount());
			// The first row is the last one inserted, so a query without a sort order returns the
			// newest rows first.
			cursor.moveToFirst();
			assertEquals("b", cursor.getString(cursor.getColumnIndexOrThrow("ms_key")));
			assertEquals(second.getLastPathSegment(), cursor.getString(cursor.getColumnIndexOrThrow("_id")));
		}
		try (Cursor cursor = resolver.query(second, null, null, null, null)) {
			assertEquals(1, cursor.getCount());
			cursor.moveToFirst();
			assertEquals("b", cursor.getString(cursor.getColumnIndexOrThrow("ms_key")));
		}
	}

	@Test
	public void updateChangesTheValueOfTheSelectedKey() {
		put("a", "1");
		put("b", "2");
		ContentValues values = new ContentValues();
		values.put("ms_val", "3");
		// Update returns the number of rows changed; only the row with key "a" matches.
		assertEquals(1, resolver.update(ConfigContentProvider.CONTENT_URI, values, "ms_key = ?", new String[] { "a" }));
		assertEquals("3", valueOf("a"));
		assertEquals("2", valueOf("b"));
	}

	@Test
	public void deleteRemovesTheSelectedKey() {
		put("a", "1");
		put("b", "2");
		assertEquals(1, resolver.delete(ConfigContentProvider.CONTENT_URI, "ms_key = ?", new String[] { "a" }));
		assertNull(valueOf("a"));
		assertEquals("2", valueOf("b"));
	}

	@Test
	public void onlyTheTableUriHasAType() {
		// The table URI has a type made of the authority and table path; an item URI has none.
		assertEquals("com.beltenor.base.configProvider/igrs_info", resolver.getType(ConfigContentProvider.CONTENT_URI));
		assertNull(resolver.getType(Uri.withAppendedPath(ConfigContentProvider.CONTENT_URI, "5")));
	}

	@Test
	public void unknownUrisAreRefused() {
		// Delete refuses an item URI, and query refuses the bare authority, both with
		// IllegalArgumentException.
		assertThrows(IllegalArgumentException.class,
				() -> resolver.delete(Uri.withAppendedPath(ConfigContentProvider.CONTENT_URI, "5"), null, null));
		assertThrows(IllegalArgumentException.class,
				() -> resolver.query(Uri.parse("content://com.beltenor.base.configProvider"), null, null, null, null));
	}
}
