/*
 * Holds two mutable static settings that CommonModelUtil reads, shared by every caller in the
 * process.
 */
package com.beltenor.base.util;

public final class IgrsTag {

	/** Copied into CommonModelUtil's DEBUG, which gates printlnExceptionWithNeed. */
	public static boolean isDebug = true;

	/** The factory name that CommonModelUtil.getBuildName compares; set by the app. */
	public static String especialFacotry = "";

	private IgrsTag() {
	}
}
