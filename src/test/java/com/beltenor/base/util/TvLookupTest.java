/*
 * Checks CommonModelUtil's TV look-ups against TvProvider, installed under the
 * com.jiuzhou.tvprovider authority and filled through the resolver. A serviceitem row names a
 * service and points, through _tpIndex, at the tpitem row that holds its frequency. When the
 * provider is missing, or a key is unknown, the look-ups return fixed fallbacks rather than
 * failing. Those fallbacks are "-1" for a service id, "000000" for a frequency, an empty string
 * for an index, and null for names.
 */
package com.beltenor.base.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tvprovider.TvProvider;

@RunWith(RobolectricTestRunner.class)
public class TvLookupTest {

	private final ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();

	/**
	 * Must run before any insert; until then nothing answers the authority, which is the case
	 * withoutTheTvProviderTheLookUpsFallBack tests.
	 */
	private void installTvProvider() {
		Robolectric.setupContentProvider(TvProvider.class, "com.jiuzhou.tvprovider");
	}

	/**
	 * The arguments are read as column and value pairs, so they must come in an even number.
	 */
	private void insert(String table, String... columnsAndValues) {
		ContentValues values = new ContentValues();
		for (int i = 0; i < columnsAndValues.length; i += 2)
			values.put(columnsAndValues[i], columnsAndValues[i + 1]);
		cr.insert(Uri.parse("content://com.jiuzhou.tvprovider/" + table), values);
	}

	@Test
	public void eachLookUpFindsEachService() {
		installTvProvider();
		// Each row holds index, service ID, name, transponder index and frequency, in that order.
		String[][] services = { { "1", "101", "News", "10", "474000" }, { "2", "202", "Sport", "20", "522000" } };
		for (String[] s : services) {
			insert("serviceitem", "_index", s[0], "_serviceID", s[1], "_serviceName", s[2], "_tpIndex", s[3]);
			insert("tpitem", "_index", s[3], "_frequency", s[4]);
		}
		for (String[] s : services) {
			assertEquals(s[1], CommonModelUtil.getServiceId(cr, s[0]));
			assertEquals(s[0], CommonModelUtil.getServiceIndexByServiceID(cr, s[1]));
			assertEquals(s[2], CommonModelUtil.getServicName(cr, s[0]));
			assertArrayEquals(new String[] { s[2], s[1] }, CommonModelUtil.getServicNameAndServiceID(cr, s[0]));
			assertEquals(s[4], CommonModelUtil.getFrequency(cr, s[3]));
			// Both by-service-ID forms go from the service ID to its transponder's frequency, for
			// example "101" to tpIndex "10" to "474000".
			assertEquals(s[4], CommonModelUtil.getFrequencyByServiceId(cr, s[1]));
			assertEquals(s[4], CommonModelUtil.getFrequencyByServiceID(cr, s[1]));
		}
	}

	@Test
	public void withoutTheTvProviderTheLookUpsFallBack() {
		// No provider is installed here, so every look-up takes its fallback.
		assertEquals("-1", CommonModelUtil.getServiceId(cr, "1"));
		assertEquals("000000", CommonModelUtil.getFrequency(cr, "10"));
		assertEquals("000000", CommonModelUtil.getFrequencyByServiceId(cr, "101"));
		assertNull(CommonModelUtil.getServicName(cr, "1"));
	}

	@Test
	public void anUnknownServiceOrTransponderFindsNothing() {
		installTvProvider();
		insert("serviceitem", "_index", "1", "_serviceID", "101", "_serviceName", "News", "_tpIndex", "10");
		assertEquals("", CommonModelUtil.getServiceIndexByServiceID(cr, "999"));
		// An unknown index gives a two-element array of nulls, not null.
		assertArrayEquals(new String[2], CommonModelUtil.getServicNameAndServiceID(cr, "999"));
		assertEquals("-1", CommonModelUtil.getServiceId(cr, "9"));
		assertEquals("000000", CommonModelUtil.getFrequency(cr, "99"));
		assertEquals("000000", CommonModelUtil.getFrequencyByServiceId(cr, "999"));
		assertEquals("000000", CommonModelUtil.getFrequencyByServiceID(cr, "999"));
	}
}
