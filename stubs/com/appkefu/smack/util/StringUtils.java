// Stand-in for the Smack XMPP utilities bundled in the appkefu chat SDK (com.appkefu.smack), which no
// registry serves: the name part of an XMPP address.
package com.appkefu.smack.util;

public class StringUtils {

	/** The part before the last '@' ("" when there is none), or null for null. */
	public static String parseName(String address) {
		if (address == null) {
			return null;
		}
		int atIndex = address.lastIndexOf('@');
		return atIndex <= 0 ? "" : address.substring(0, atIndex);
	}
}
