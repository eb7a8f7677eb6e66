/*
 * Server URL used by the demos when they are not given one.
 */
package test.report;

public class TestHost
{
	public static String host = "http://localhost:8080/Swing/";
}
