/*
 * Integer log levels 1 to 3 used by MyLog and the conversion code's log helpers. toString maps
 * each level to its constant's name and any other value to LV_?????.
 */
package garvedor.dci;

public class MyLogLevel
{
	public static final int LV_INFOR = 1;
	public static final int LV_WARNI = 2;
	public static final int LV_ERROR = 3;

	public static final String toString( int lv )
	{
		if( LV_INFOR == lv )
			return "LV_INFOR";
		else if( LV_WARNI == lv )
			return "LV_WARNI";
		else if( LV_ERROR == lv )
			return "LV_ERROR";
		else
			return "LV_?????";
	}
}
