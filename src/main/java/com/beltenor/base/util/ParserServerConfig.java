/*
 * A holder that cannot be instantiated, for the DeviceFactory constants c2 and A5.
 */
package com.beltenor.base.util;

public final class ParserServerConfig {

	public enum DeviceFactory {
		c2, A5
	}

	private ParserServerConfig() {
	}
}
