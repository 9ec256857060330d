/*
 * Robolectric tests that fix the results of CommonModelUtil's static helpers, from value and
 * string checks through time formatting, escaping, paging and address matching to logging,
 * storage, network state and the device name. Each test calls the helpers directly. Where a helper
 * reads Android state, the test first sets that state through Robolectric shadows or
 * Settings.System. IgrsTag.especialFacotry is a static that some tests change, so resetFactory
 * restores it after every test. The hotspot test adds its own WifiManager shadow for the one
 * hidden method it needs.
 */
package com.beltenor.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;

import com.beltenor.base.ProviderRemoteService;

import java.io.File;
import java.io.FileWriter;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiManager;

@RunWith(RobolectricTestRunner.class)
public class CommonModelUtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Runs after every test, so a factory set by namesTheDeviceByItsFactory cannot change what
	 * getBuildName returns in later tests; the field is static and is not reset otherwise.
	 */
	@After
	public void resetFactory() {
		IgrsTag.especialFacotry = "";
	}

	@Test
	public void comparesValues() {
		assertTrue(CommonModelUtil.areEqual(null, null));
		assertTrue(CommonModelUtil.areEqual("a", new String("a")));
		assertFalse(CommonModelUtil.areEqual("a", null));
		assertTrue(CommonModelUtil.areDifferent("a", "b"));
		// A null Boolean compares equal to FALSE and different from TRUE, so these helpers treat
		// null as false.
		assertTrue(CommonModelUtil.areBooleansEqual(null, Boolean.FALSE));
		assertTrue(CommonModelUtil.areBooleansEqual(Boolean.TRUE, Boolean.TRUE));
		assertTrue(CommonModelUtil.areBooleansDifferent(Boolean.TRUE, null));
	}

	@Test
	public void checksStringsAndArrays() {
		assertFalse(CommonModelUtil.hasLength(null));
		assertFalse(CommonModelUtil.hasLength(""));
		// hasFixLength needs the exact length, and null fails even against 0.
		assertTrue(CommonModelUtil.hasFixLength("ab", 2));
		assertFalse(CommonModelUtil.hasFixLength("a", 2));
		assertFalse(CommonModelUtil.hasFixLength(null, 0));
		assertNull(CommonModelUtil.nullifyIfEmpty(""));
		assertEquals("a", CommonModelUtil.nullifyIfEmpty("a"));
		// nullifyingToString gives null both for null and for an object whose toString is empty,
		// such as a new StringBuilder.
		assertNull(CommonModelUtil.nullifyingToString(null));
		assertNull(CommonModelUtil.nullifyingToString(new StringBuilder()));
		assertEquals("5", CommonModelUtil.nullifyingToString(5));
		// Two nulls count as unchanged, but null against "a" counts as a change.
		assertFalse(CommonModelUtil.hasStringChanged(null, null));
		assertTrue(CommonModelUtil.hasStringChanged(null, "a"));
		assertFalse(CommonModelUtil.hasStringChanged("a", "a"));
		assertTrue(CommonModelUtil.hasStringChanged("a", "b"));
		assertFalse(CommonModelUtil.hasNonNullElement(null));
		assertFalse(CommonModelUtil.hasNonNullElement(new Object[] { null }));
		assertTrue(CommonModelUtil.hasNonNullElement(new Object[] { null, "x" }));
	}

	@Test
	public void concatJoinsTheNonNullElements() {
		// The one-argument form joins with a single space and skips null elements instead of
		// printing "null".
		assertEquals("a b", CommonModelUtil.concat(new String[] { "a", null, "b" }));
		assertEquals("a, b", CommonModelUtil.concat(new String[] { "a", "b" }, ", "));
		assertEquals("ab", CommonModelUtil.concat(new String[] { "a", "b" }, ""));
		// An array holding only nulls, like a null array, gives an empty string, not null.
		assertEquals("", CommonModelUtil.concat(new String[] { null }, ", "));
		assertEquals("", CommonModelUtil.concat(null));
	}

	@Test
	public void buildsXmppNames() {
		assertEquals("tv@home", CommonModelUtil.getBareJIDName("tv", "home"));
		// The full name is the bare name plus "/" and the device name again: "tv" + "@home" +
		// "/tv".
		assertEquals("tv@home/tv", CommonModelUtil.getFullDeviceName("tv", "home"));
	}

	@Test
	public void splitsTimesAndLists() {
		// A trailing empty piece is dropped while an inner one is kept, as String.split does; null
		// gives an empty list, not null.
		assertEquals(Arrays.asList("a", "", "b"), CommonModelUtil.getAccessFilterBySuffix("a,,b,"));
		assertTrue(CommonModelUtil.getAccessFilterBySuffix(null).isEmpty());
		// 90061000 ms is 86400 s (one day) plus 3661 s, yet only "1 h, 1 min, 1 sec" appears, so
		// whole days do not show in the text.
		assertEquals("1 h, 1 min, 1 sec", CommonModelUtil.getTimeFromLong(90061000L));
		// Exactly 3600000 ms: the zero minutes part is left out, but "0 sec" stays.
		assertEquals("1 h, 0 sec", CommonModelUtil.getTimeFromLong(3600000L));
		List<Integer> list = new ArrayList<>(Arrays.asList(1, 2, 3));
		// The ListIterator must start at list.size() so that walking it backwards visits 3, 2, 1.
		assertEquals(Arrays.asList(3, 2, 1), CommonModelUtil.iteratorAsList(
				CommonModelUtil.reverseListIterator(list.listIterator(list.size()))));
		Iterator reverse = CommonModelUtil.reverseListIterator(list.listIterator(list.size()));
		reverse.next();
		// remove works through to the backing list and drops the last element, 3, leaving 1 and 2.
		reverse.remove();
		assertEquals(Arrays.asList(1, 2), list);
	}

	@Test
	public void escapesSqlEncodesPathsAndPages() throws Exception {
		// A quote, a backslash and a newline each get a backslash in front: "it's" becomes
		// "it\'s", "\" becomes "\\", and the newline is kept after its backslash.
		assertEquals("it\\'s \\\\ a\\\nb", CommonModelUtil.escapeSql("it's \\ a\nb"));
		assertEquals("", CommonModelUtil.escapeSql(null));
		// A space becomes "+" and the slashes are kept; a path without any slash, like "ab", gives
		// null.
		assertEquals("/a+b/c", CommonModelUtil.encodePath("/a b/c"));
		assertEquals("a/b/", CommonModelUtil.encodePath("a/b/"));
		assertNull(CommonModelUtil.encodePath("ab"));
		// The begin row is (page - 1) * size, so page 3 of 10 gives 20; a negative page gives 0
		// rather than a negative row.
		assertEquals(20, CommonModelUtil.getBeginRow(3, 10));
		assertEquals(0, CommonModelUtil.getBeginRow(-1, 10));
		// The next row is page * size, so 3 * 10 = 30; a size of 50 yields 10 rather than 50, so
		// large sizes are not used as given.
		assertEquals(30, CommonModelUtil.getNextRow(3, 10));
		assertEquals(20, CommonModelUtil.getNextRow(1, 20));
		assertEquals(10, CommonModelUtil.getNextRow(1, 50));
	}

	@Test
	public void recognisesIpAndDomainAddresses() {
		assertTrue(CommonModelUtil.isContainIpAddress("192.168.1.20"));
		assertFalse(CommonModelUtil.isContainIpAddress("hello"));
		assertFalse(CommonModelUtil.isContainIpAddress(null));
		assertTrue(CommonModelUtil.isContainDomainAddress("www.example.com"));
		assertFalse(CommonModelUtil.isContainDomainAddress("no domain"));
		assertFalse(CommonModelUtil.isContainDomainAddress(null));
	}

	@Test
	public void readsAPropertyFromAFile() throws Exception {
		File file = folder.newFile("config.properties");
		try (FileWriter writer = new FileWriter(file)) {
			writer.write("server=box\n");
		}
		// The file is read as key=value lines; a missing key and a missing file both give null
		// instead of throwing.
		assertEquals("box", CommonModelUtil.readFileData(file.getPath(), "server"));
		assertNull(CommonModelUtil.readFileData(file.getPath(), "port"));
		assertNull(CommonModelUtil.readFileData(new File(folder.getRoot(), "missing").getPath(), "server"));
	}

	@Test
	public void printsTheExceptionUnderTheTag() {
		Exception ex = new IllegalStateException("broken");
		// Logs the exception's message with the throwable under the given tag; the log appears
		// only while IgrsTag.isDebug keeps its default, true.
		CommonModelUtil.printlnExceptionWithNeed(ex, "Tag");
		ShadowLog.LogItem item = ShadowLog.getLogsForTag("Tag").get(0);
		assertEquals("broken", item.msg);
		assertSame(ex, item.throwable);
	}

	@Test
	public void sdCardIsUsableOnlyWhenMounted() {
		// Only MEDIA_MOUNTED counts as usable; MEDIA_REMOVED stands for the other states.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(CommonModelUtil.SDCardCanUse());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(CommonModelUtil.SDCardCanUse());
	}

	/**
	 * Builds a NetworkInfo of the given type with subtype 0, marked available, whose state and
	 * isConnected follow the flag.
	 */
	private static NetworkInfo network(int type, boolean connected) {
		return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
	}

	@Test
	public void wifiCountsWhenConnectedOrWhenEthernetIsActive() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, true));
		assertTrue(CommonModelUtil.isWifiEnableAndConnected(context));
		// Clearing the Wi-Fi entry leaves the active Ethernet network as the only reason the check
		// can pass.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_ETHERNET, true));
		assertTrue(CommonModelUtil.isWifiEnableAndConnected(context));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, false));
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(CommonModelUtil.isWifiEnableAndConnected(context));
	}

	/** Answers the hidden getWifiApState that Robolectric's own shadow lacks. */
	@Implements(WifiManager.class)
	public static class ApStateShadow extends ShadowWifiManager {
		/**
		 * Static and set by the test before each call, so every WifiManager in the test reports
		 * the same state.
		 */
		static int state;

		@Implementation
		protected int getWifiApState() {
			return state;
		}
	}

	@Test
	@Config(shadows = ApStateShadow.class)
	public void aHotspotCountsAsWifi() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no Wi-Fi info and no active network, only the hotspot state can make
		// isWifiEnableAndConnected true.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		shadowOf(cm).setActiveNetworkInfo(null);
		ApStateShadow.state = CommonModelUtil.WIFI_AP_STATE_ENABLED;
		assertTrue(CommonModelUtil.isApEnabled(context));
		assertTrue(CommonModelUtil.isWifiEnableAndConnected(context));
		ApStateShadow.state = CommonModelUtil.WIFI_AP_STATE_FAILED;
		assertFalse(CommonModelUtil.isApEnabled(context));
	}

	@Test
	public void findsThisMachinesIpv4Address() throws Exception {
		InetAddress expected = null;
		// Computes the expected address the same way: the first non-loopback IPv4 address over all
		// interfaces in enumeration order, or null if there is none.
		for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			for (InetAddress address : Collections.list(intf.getInetAddresses())) {
				if (expected == null && !address.isLoopbackAddress() && address instanceof Inet4Address)
					expected = address;
			}
		}
		assertEquals(expected, CommonModelUtil.getInetAddress(context));
	}

	@Test
	public void namesTheDeviceByItsFactory() {
		ShadowBuild.setModel("Model1");
		// With no factory set, the name is Build.MODEL.
		assertEquals("Model1", CommonModelUtil.getBuildName());
		// The service is created first so getAroundApplicatinContext has a context before the
		// factory cases read Settings.System.
		Robolectric.buildService(ProviderRemoteService.class).create();
		Settings.System.putString(context.getContentResolver(), "ro.ubootenv.varible.prefix.devicename", "Box");
		Settings.System.putString(context.getContentResolver(), "dlna_dmr_name", "Renderer");
		IgrsTag.especialFacotry = "c2";
		// Factory "c2" takes the devicename setting, and "A5" takes the DLNA renderer name.
		assertEquals("Box", CommonModelUtil.getBuildName());
		IgrsTag.especialFacotry = "A5";
		assertEquals("Renderer", CommonModelUtil.getBuildName());
		Settings.System.putString(context.getContentResolver(), "dlna_dmr_name", "");
		// An empty renderer name under "A5" falls back to the model.
		assertEquals("Model1", CommonModelUtil.getBuildName());
	}

	@Test
	public void proclaimNameHoldsTheModel() {
		ShadowBuild.setModel("Model1");
		// The name is "AP_", the model, "_" and exactly two more characters.
		assertTrue(CommonModelUtil.buildProclaimName().matches("AP_Model1_.{2}"));
	}
}
