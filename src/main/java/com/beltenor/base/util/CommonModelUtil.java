/*
 * Gathers static helpers used across the app: null-safe equality and string checks, string joining
 * and splitting, duration formatting, iterator adapters, network state and local IPv4 lookup,
 * SQL-style escaping and path encoding, paging offsets, and lookups in an external TV provider's
 * serviceitem and tpitem tables. The methods share no mutable state; the escape table and the
 * DEBUG flag are set once when the class loads. The network checks build on each other:
 * isWifiEnableAndConnected and getInetAddress both consult isApEnabled, which reads the hotspot
 * state by reflection. The provider lookups chain, so getFrequencyByServiceId turns a service id
 * into a transponder index and then into a frequency.
 */
package com.beltenor.base.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.beltenor.base.ProviderRemoteService;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jivesoftware.smack.util.StringUtils;

public final class CommonModelUtil
{

	/**
	 * Private so this holder of static members is never instantiated.
	 */
	private CommonModelUtil()
	{
	}

	/**
	 * The given two objects are equal.<BR>.
	 * Contains null check
	 */
	final public static boolean areEqual(final Object pObject1, final Object pObject2)
	{
		// Identity covers both-null and same-instance first; equals is used only when neither side
		// is null, so exactly one null gives false.
		if (pObject1 == pObject2)
		{
			return true;
		}
		else if (pObject1 != null && pObject2 != null)
		{
			return pObject1.equals(pObject2);
		}
		else
		{
			return false;
		}
	}

	/**
	 * Argument booleans are equal. Null check not necessary because of ==
	 * equaltiy.
	 */
	final public static boolean areBooleansEqual(Boolean pBoolean1, Boolean pBoolean2)
	{
		// Compares by reference to Boolean.TRUE, so null and Boolean.FALSE count alike: (null,
		// FALSE) gives true, while (TRUE, null) gives false.
		if ((pBoolean1 == Boolean.TRUE && pBoolean2 == Boolean.TRUE) || (pBoolean1 != Boolean.TRUE && pBoolean2 != Boolean.TRUE))
			return true;
		return false;
	}

	/**
	 * @see #areEqual(Object, Object)
	 */
	final public static boolean areDifferent(final Object pObject1, final Object pObject2)
	{
		return (areEqual(pObject1, pObject2) == false);
	}

	/**
	 * @see #areBooleansEqual(Boolean, Boolean)
	 */
	final public static boolean areBooleansDifferent(Boolean pBoolean1, Boolean pBoolean2)
	{
		return (areBooleansEqual(pBoolean1, pBoolean2) == false);
	}

	/**
	 * Returns false for a null or empty array, and true as soon as any element is non-null.
	 */
	public final static boolean hasNonNullElement(Object[] pObjectArray)
	{
		if (pObjectArray != null)
		{
			int length = pObjectArray.length;
			for (int i = 0; i < length; i++)
			{
				if (pObjectArray[i] != null)
					return true;
			}
			return false;
		}
		else
			return false;
	}

	/**
	 * Concatenates elements, separated by space, if not null
	 */
	public final static String concat(String[] pStringArray)
	{
		return concat(pStringArray, " ");
	}

	/**
	 * Skips null elements, e.g. {"a", null, "b"} with "," gives "a,b"; a null array gives "".
	 */
	public final static String concat(String[] pStringArray, String pSeparator)
	{
		if (pStringArray != null)
		{
			StringBuilder buf = new StringBuilder();
			int length = pStringArray.length;
			for (int i = 0; i < length; i++)
			{
				String str = pStringArray[i];
				if (str != null)
				{
					buf.append(str).append(pSeparator);
				}
			}
			// Trims the trailing separator; an all-null or empty array yields "".
			if ((length = buf.length()) > 0)
				buf.setLength(length - pSeparator.length());
			return buf.toString();
		}
		else
			return "";
	}

	public final static boolean hasLength(String pString)
	{
		if (pString != null && pString.length() > 0)
			return true;
		else
			return false;
	}
	/**
	 * True when the string is non-null and at least least characters long, so hasFixLength(s, 1)
	 * behaves like hasLength(s).
	 */
	public final static boolean hasFixLength(String pString,int least)
	{
		if (pString != null && pString.length() >= least)
			return true;
		else
			return false;
	}

	public final static String nullifyIfEmpty(String pString)
	{
		return (hasLength(pString) ? pString : null);
	}

	/**
	 * Maps null, and any object whose toString is empty, to null.
	 */
	public final static String nullifyingToString(Object pObject)
	{
		return (pObject != null ? nullifyIfEmpty(pObject.toString()) : null);
	}

	/**
	 * True only for the MEDIA_MOUNTED state, so a read-only mount or absent storage gives false.
	 */
	public final static boolean SDCardCanUse(){
		String status = Environment.getExternalStorageState();
		 if (status != null && status.equals(Environment.MEDIA_MOUNTED))
		 {
			 return true;
		 }
		return false;
	}

	/**
	 * Reuses the user name as the resource part, e.g. ("u", "d") gives "u@d/u"; getBareJIDName
	 * gives the same without "/u".
	 */
	public static String getFullDeviceName (String userName, String domain) {
		return userName + "@" + domain + "/" + userName;
	}

	public static String getBareJIDName (String userName, String domain) {
		return userName + "@" + domain;
	}

	/**
	 * Splits a comma separated filter into its parts
	 */
	public final static List<String> getAccessFilterBySuffix(String pFilter)
	{
		// String.split drops trailing empty pieces and nothing is trimmed: "jpg, png," gives
		// ["jpg", " png"]; a null or empty filter gives an empty list.
		List<String> filterList = new ArrayList<String>();
		if (hasLength(pFilter))
		{
			String[] filters = pFilter.split(",");
			for (int i = 0; i < filters.length; i++)
			{
				filterList.add(filters[i]);
			}
		}
		return filterList;
	}

	/**
	 * Null-aware inequality: two nulls are unchanged, exactly one null is a change, otherwise
	 * equals decides.
	 */
	public static boolean hasStringChanged(String oldString, String newString)
	{
		if (oldString == null && newString == null)
			return false;
		if ((oldString == null && newString != null) || (oldString != null && newString == null))
			return true;
		return !oldString.equals(newString);
	}

	/**
	 * Formats a span of milliseconds as hours, minutes and seconds within one day; whole days are
	 * discarded first and leftover milliseconds are dropped.
	 */
	public final static String getTimeFromLong(long pTime)
	{
		final String HOURS = "h";
		final String MINUTES = "min";
		final String SECONDS = "sec";

		//päivät pois
		final long MS_IN_A_DAY = 1000L * 60L * 60L * 24L;
		// Example: 90,000,000 ms (25 h) leaves 3,600,000, printed as "1 h, 0 sec" because zero
		// minutes are omitted; 3,723,000 ms prints "1 h, 2 min, 3 sec".
		long remainder = pTime % MS_IN_A_DAY;

		//tunnit pois
		final long MS_IN_AN_HOUR = 1000L * 60L * 60L;
		long numHours = remainder / MS_IN_AN_HOUR;
		remainder = remainder % MS_IN_AN_HOUR;

		//minuutit pois
		final long MS_IN_A_MINUTE = 1000L * 60L;
		long numMinutes = remainder / MS_IN_A_MINUTE;
		remainder = remainder % MS_IN_A_MINUTE;

		//sekunnit pois
		final long MS_IN_A_SECOND = 1000L;
		long numSeconds = remainder / MS_IN_A_SECOND;
		remainder = remainder % MS_IN_A_SECOND;

		StringBuilder buf = new StringBuilder();
		// Hours and minutes appear only when positive, but seconds are always printed, so 0 gives
		// "0 sec"; a negative input keeps negative remainders and yields only seconds, e.g. -5000
		// gives "-5 sec".
		if (numHours > 0L)
			buf.append(numHours + " " + HOURS + ", ");
		if (numMinutes > 0L)
			buf.append(numMinutes + " " + MINUTES + ", ");

		buf.append(numSeconds + " " + SECONDS);

		return buf.toString();
	}


	/**
	 * Collects the remaining elements of the iterator into a list
	 */
	public static List iteratorAsList(Iterator pIterator)
	{
		// The iterator is exhausted afterwards; elements it returned before this call are not
		// included.
		ArrayList list = new ArrayList(10);
		while (pIterator.hasNext())
		{
			list.add(pIterator.next());
		}
		return list;
	}

	/**
	 * Walks backwards from the given iterator's current position, so one from
	 * list.listIterator(list.size()) yields the whole list last to first; remove deletes the
	 * element last returned.
	 */
	public static Iterator reverseListIterator(ListIterator pListIterator)
	{
		return new ReverseListIterator(pListIterator);
	}

	private static class ReverseListIterator implements Iterator
	{
		ListIterator m_ListIterator;

		ReverseListIterator(ListIterator pListIterator)
		{
			m_ListIterator = pListIterator;
		}

		@Override
		public boolean hasNext()
		{
			return (m_ListIterator.hasPrevious());
		}

		@Override
		public Object next()
		{
			return (m_ListIterator.previous());
		}

		@Override
		public void remove()
		{
			m_ListIterator.remove();
		}
	}
	/**
	 * Three checks in order: the Wi-Fi network itself is connected; else an active network of
	 * Wi-Fi, Bluetooth, Ethernet or WiMAX type decides by its connected state; else the result is
	 * whether this device's hotspot is enabling or enabled.
	 */
	public static boolean isWifiEnableAndConnected(Context context)
	{
		ConnectivityManager cm=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo=cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiInfo!=null && wifiInfo.isConnected())
		{
			return true;
		}
		NetworkInfo info=cm.getActiveNetworkInfo();
		if (info!=null && ( info.getType()==ConnectivityManager.TYPE_WIFI || info.getType()==ConnectivityManager.TYPE_BLUETOOTH || info.getType()==ConnectivityManager.TYPE_ETHERNET || info.getType() == ConnectivityManager.TYPE_WIMAX)) {
			return info.isConnected();
		}
		return isApEnabled(context);

	}
	
	//is wifi ap enabled
    public static boolean isApEnabled(Context context) {
        // A failed reflective read returns WIFI_AP_STATE_FAILED (4), which is neither 2 nor 3, so
        // this gives false.
        final int ap_state = getWifiApState(context);
        if (WIFI_AP_STATE_ENABLING == ap_state || WIFI_AP_STATE_ENABLED == ap_state) {
            return true;
        }
        return false;
    }

    /**
     * This WifiApState is not provide in the SDK but needs here to check AP state.
     * */
    public static final int WIFI_AP_STATE_ENABLING = 2;

    public static final int WIFI_AP_STATE_ENABLED = 3;

    /**
     * Reads the AP state through the hidden WifiManager.getWifiApState method.
     * */
    private static int getWifiApState(Context context) {
        // The method is found by name at run time; any exception, including a missing method or a
        // null result failing to unbox, falls back to WIFI_AP_STATE_FAILED.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        try {
            Method method = wifiManager.getClass().getMethod("getWifiApState");
            return ((Integer) method.invoke(wifiManager));
        } catch (Exception e) {
            return WIFI_AP_STATE_FAILED;
        }
    }

    /**
     * This WifiApState is not provide in the SDK but needs here to check AP state.
     * */
    public static final int WIFI_AP_STATE_FAILED = 4;
    
    //read a property from a file
    public static String readFileData(String fileName, String key){

    	// If the file is missing or unreadable the error is printed and the empty Properties
    	// returns null, the same result as a missing key.
    	Properties ps = new Properties();
		try (FileInputStream in = new FileInputStream(fileName)) {
			ps.load(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return ps.getProperty(key);
    }
    
	/**
	 * print exception
	 * @param ex
	 * @param tag
	 */
    public static void printlnExceptionWithNeed(Exception ex, String tag)
    {	    	
    	// Logs only when DEBUG was true at class load; with a tag the exception goes to Log.e,
    	// otherwise its stack trace is printed.
    	if (DEBUG)
    	{
	    	if (tag!=null)
	    		Log.e(tag, ex.getMessage(), ex);
	    	else
	    		ex.printStackTrace();
    	}
    }

	/**
	 * Copied once from IgrsTag.isDebug when the class loads; later changes to that flag are not
	 * seen here.
	 */
	private static boolean DEBUG = IgrsTag.isDebug;

	/**
	 * get model of device
	 * @return
	 */
    public static String getBuildName(){
    	
    	// Starts from Build.MODEL and, for two device factory settings, reads a name from system
    	// settings instead; exceptions are swallowed, and a null or empty result falls back to
    	// Build.MODEL.
    	String deviceName = android.os.Build.MODEL;
		if (ParserServerConfig.DeviceFactory.c2.name().equalsIgnoreCase(IgrsTag.especialFacotry)){
			try {
				deviceName = android.provider.Settings.System.getString(
						ProviderRemoteService.getAroundApplicatinContext().getContentResolver(),
						"ro.ubootenv.varible.prefix.devicename");
			} catch (Exception e) {
			}
	
			// Second attempt with a null resolver, made only when the first read gave null; its
			// failure is ignored as well.
			if (deviceName == null) {
				try {
					deviceName = android.provider.Settings.System.getString(
							null,
							"ro.ubootenv.varible.prefix.devicename");
				} catch (Exception e1) {
				}
			}
		}else if(ParserServerConfig.DeviceFactory.A5.name().equalsIgnoreCase(IgrsTag.especialFacotry)){
			try {
				deviceName = android.provider.Settings.System.getString(
						ProviderRemoteService.getAroundApplicatinContext().getContentResolver(),
						"dlna_dmr_name");
			} catch (Exception e) {

			}
		
		}
		if (deviceName == null || deviceName.length() == 0) {
			deviceName = android.os.Build.MODEL;
		}
		
		return deviceName;
    }
    public static boolean isContainIpAddress(String ipAddress){
    	if (ipAddress==null)return false;
		String ip="([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}";
		Pattern pattern=Pattern.compile(ip);
		return pattern.matcher(ipAddress).matches();
    }
  //SQL
    private static Map<String,String> referencesMap = new HashMap<String,String>();
    /**
     * Fills the one-character escape table used by escapeSql; each listed character is prefixed by
     * a backslash, and the control characters stay as themselves after it.
     */
    static
	{
		referencesMap.put( "'", "\\'" );
		referencesMap.put( "\"", "\\\"" );
		referencesMap.put( "\\", "\\\\" );
		referencesMap.put( "\n", "\\\n" );
		referencesMap.put( "\0", "\\\0" );
		referencesMap.put( "\b", "\\\b" );
		referencesMap.put( "\r", "\\\r" );
		referencesMap.put( "\t", "\\\t" );
		referencesMap.put( "\f", "\\\f" );
	}
   
	/**
	 * SqlEscape
	 * 
	 * @param sourceString
	 * @return String
	 */
	public  static String escapeSql(final String sourceString)
	{
		// Null gives ""; each character is looked up as a one-character string, so it's becomes
		// it\'s and one backslash becomes two.
		if (sourceString == null)
			return "";
		StringBuffer sbuffer = new StringBuffer( sourceString.length());
		for (int loopCount = 0; loopCount < sourceString.length(); loopCount++)
		{
			String c = sourceString.substring(loopCount, loopCount +1 );
			if (referencesMap.get(c) != null)
			{
				sbuffer.append(referencesMap.get( c ));
			}
			else
			{
				sbuffer.append( c );
			}
		}
		return sbuffer.toString();
	}
	/**
	 * Returns null when the path has no slash. Otherwise each segment is URL-encoded in UTF-8 and
	 * rejoined with "/": "a b/c" gives "a+b/c", "/a" gives "/a", and "a//" gives "a/" because
	 * split drops trailing empty segments.
	 */
	public static String encodePath(String parentPath) throws UnsupportedEncodingException{
		
			if (parentPath.contains("/")) {
				String encodePath = "";
				String[] childs = parentPath.split("/");
				StringBuilder sb = new StringBuilder();
				for (int i = 0;i<childs.length;i++){
					sb.append(URLEncoder.encode(childs[i],"UTF-8")).append("/");
				}
				
				encodePath = sb.toString();
				if (!parentPath.endsWith("/")) {
					encodePath = encodePath.substring(0, encodePath.length()-1);
				}
				return encodePath;
			}
		return null;
		
	}
	public static boolean isContainDomainAddress(String ipAddress){
    	if (ipAddress==null)return false;
		// Whole-string host name check: labels start with a letter or digit and run to 63
		// characters with hyphens allowed, at least two labels are needed and one trailing dot is
		// accepted, so "example.com" passes but "localhost" fails.
		String domainAddress="[a-zA-Z0-9][-a-zA-Z0-9]{0,62}(\\.[a-zA-Z0-9][-a-zA-Z0-9]{0,62})+\\.?";
		Pattern pattern=Pattern.compile(domainAddress);
		Matcher matcher=pattern.matcher(ipAddress);
		return matcher.matches();
    }
	/**
	 * Row offset of a 1-based page: page 3 of size 20 starts at 40; pages 1, 0 and negatives all
	 * start at 0.
	 */
	public static int getBeginRow(int currentPage,int pageSize){
		currentPage = (currentPage<0) ? 0 : currentPage;
		if (currentPage>1) {
			return (currentPage-1)*pageSize;
		}
		return 0;
	}
	/**
	 * Pages above 1 give currentPage*pageSize, e.g. (3, 20) gives 60; otherwise pageSize is
	 * returned clamped to 1..30, anything outside giving 10, e.g. (1, 50) gives 10.
	 */
	public static int getNextRow(int currentPage,int pageSize){
		currentPage = (currentPage<0) ? 0 : currentPage;
		if (currentPage>1) {
			return (currentPage*pageSize);
		}
		pageSize = (pageSize <=0 || pageSize > 30) ? 10 : pageSize;
		return pageSize;
	}
	public static InetAddress getInetAddress(Context context){

		// Without a hotspot, the first non-loopback IPv4 address on any interface, in enumeration
		// order, is returned; with one, only interfaces whose name contains "wlan" are searched. A
		// SocketException or no match gives null.
		if (!isApEnabled(context)) {
			try {
				for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
					NetworkInterface intf = en.nextElement();
					for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
						InetAddress inetAddress = enumIpAddr.nextElement();
	
						if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
							return inetAddress;
						}
					}
				}
				return null;
			}catch (SocketException ex) {
				return null;
			}
		}else {
			try {
				for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
					NetworkInterface intf = en.nextElement();
					if (intf.getName().contains("wlan")) {
						for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
							InetAddress inetAddress = enumIpAddr.nextElement();
							if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
								return inetAddress;
							}
						}
					}
				}
			} catch (SocketException ex) {
				return null;
			}
		}
		return null;
	}

	public static String getServiceId(ContentResolver cr,String serviceIndex){
		// "-1" is returned when the provider gives no cursor or no row matches.
		String serviceID="-1";
		String selectionChilder = new String("_index = ? ");
		String[] selectionChilderArgs = {serviceIndex};
		Cursor cur = cr.query(Uri.parse("content://com.jiuzhou.tvprovider/serviceitem"), null,
				selectionChilder, selectionChilderArgs, null);
		// Only the first matching row is read, and the cursor is closed once it has been read.
		if (cur!=null) {
			if (cur.moveToFirst())
				serviceID = cur.getString(cur.getColumnIndexOrThrow("_serviceID"));
			cur.close();
		}
		return serviceID;
	}
	/**
	 * Two lookups: the service row supplies its _tpIndex, then getFrequency reads _frequency from
	 * the tpitem row with that index. "000000" comes back when either cursor is null or no row
	 * matches, while a matched row holding a null frequency yields null.
	 */
	public static String getFrequencyByServiceId(ContentResolver cr,String serviceId){
		String selection=new String("_serviceID = ? ");
		String[] selectionArgs = {serviceId};
		Cursor cur = cr.query(Uri.parse("content://com.jiuzhou.tvprovider/serviceitem"), null, selection,
				selectionArgs, null);
		if (cur!=null) {
			String tpIndex = cur.moveToFirst() ? cur.getString(cur.getColumnIndexOrThrow("_tpIndex")) : null;
			cur.close();
			if (tpIndex != null)
				return getFrequency(cr,tpIndex);
		}
		return "000000";
	}
	
	public static String getFrequency(ContentResolver cr, String tpIndex) {
		String selection = new String("_index = ? ");
		String[] selectionArgs = { tpIndex };
		Cursor cur = cr.query(Uri.parse("content://com.jiuzhou.tvprovider/tpitem"),
				null, selection, selectionArgs, null);
		if (cur != null) {
			String frequency = "000000";
			if (cur.moveToFirst())
				frequency = cur.getString(cur.getColumnIndexOrThrow("_frequency"));
			cur.close();
			return frequency;
		}
		return "000000";
	}
	
	/**
	 * Returns "" rather than null when nothing matches or the cursor is null.
	 */
	public static String getServiceIndexByServiceID(ContentResolver cr,String serviceID){
		String[] cols = { "_index", "_serviceID" };
		String selection = "_serviceID = ? ";
		String[] selectionArgs = { serviceID };
		Cursor cur = cr.query(Uri.parse("content://com.jiuzhou.tvprovider/serviceitem"),
				cols, selection, selectionArgs, null);
		String serviceIndex="";
		if (cur != null) {
			if (cur.moveToFirst()) {
				serviceIndex = cur.getString(cur.getColumnIndexOrThrow("_index"));
			}
			cur.close();
		}
		return serviceIndex;
	}
	/**
	 * Delegates to getFrequencyByServiceId, so the "000000" default applies here too.
	 */
	public static String getFrequencyByServiceID(ContentResolver cr, String serviceID) {
		return getFrequencyByServiceId(cr, serviceID);
	}
	/**
	 * Returns null both for a null cursor and for no matching row.
	 */
	public static String getServicName(ContentResolver cr,String serviceIndex){
		String[] cols = { "_serviceName" };
		String selection = "_index = ?";
		String[] seletcionArgs = { serviceIndex };
		Cursor cur = cr.query(Uri.parse("content://com.jiuzhou.tvprovider/serviceitem"),
						cols, selection, seletcionArgs, null);
		if (cur != null) {
			String serviceName = null;
			if (cur.moveToFirst())
				serviceName = cur.getString(cur.getColumnIndexOrThrow("_serviceName"));
			cur.close();
			return serviceName;
		}
		return null;
	}
	/**
	 * Returns a two-element array of name then id; both entries stay null when no row is found.
	 */
	public static String[] getServicNameAndServiceID(ContentResolver cr,String serviceIndex){
		String[] content = new String[2];
		String[] cols = { "_serviceName,_serviceID" };
		String selection = "_index = ?";
		String[] seletcionArgs = { serviceIndex };
		Cursor cur = cr.query(Uri.parse("content://com.jiuzhou.tvprovider/serviceitem"), cols,
				selection, seletcionArgs, null);
		if (cur != null) {
			if (cur.moveToFirst()) {
				content[0] = cur.getString(cur
						.getColumnIndexOrThrow("_serviceName"));
				content[1] = cur.getString(cur
						.getColumnIndexOrThrow("_serviceID"));
			}
			cur.close();
		}
		return content;
	}
	 /**
	  * Builds "AP_", the device model, "_" and two random characters from
	  * StringUtils.randomString; below API level ECLAIR the model is left out and three random
	  * characters are used.
	  */
	 public static String buildProclaimName(){
	     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
	     	return "AP_"+Build.MODEL+"_"+StringUtils.randomString(2);
	     }else{
	     	return "AP_" + StringUtils.randomString(3);
	     }
	 }
}
