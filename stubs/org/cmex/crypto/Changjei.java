/*
 * Stand-in for the outside encoder org.cmex.crypto.Changjei, which is not to be had. It hands the typed
 * radix on as it is: right for a database that stores its radices as typed, as the shipped one does.
 */
package org.cmex.crypto;

public class Changjei {
	public String input(String radix) {
		return radix;
	}
}
