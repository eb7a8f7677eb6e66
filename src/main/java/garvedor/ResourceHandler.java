/*
 * Implements ResourceManage's two IME hooks by passing each call to a fresh IME instance, so this
 * class keeps no IME object between calls.
 */
package garvedor;

import java.util.Properties;
import java.util.Vector;

public class ResourceHandler extends ResourceManage {

	@Override
	public Vector getSupportIME() {
		IME ime = new IME();
		return ime.getSupportIME();
	}
	
	@Override
	public void setSupportIme(Properties props) {
		IME ime = new IME();
		ime.setSupportIme(props);
	}
}
