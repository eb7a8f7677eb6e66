/*
 * Contract for radix-based input methods: each implementation maps a radix key string to a Vector
 * of matching results.
 */
package garvedor.server.radix;

import java.util.Vector;

public interface RadixInterface {
	public Vector RadixToString(String Radix);
}
