/*
 * Mutable triple of ints, each -1 until set. parseArZoneFile fills one per range with the begin
 * index, the end index, and a flag that is 1 for a zone to convert and 0 for a gap.
 */
package garvedor.dci;

public class IntThree
{
	private int _first = -1;
	private int _second = -1;
	private int _third = -1;

	public IntThree()
	{

	}

	public IntThree( int first, int second, int third )
	{
		_first = first;
		_second = second;
		_third = third;
	}

	public final int getFirst()
	{
		return _first;
	}

	public final int getSecond()
	{
		return _second;
	}

	public final int getThird()
	{
		return _third;
	}

	public final void setFirst( int v )
	{
		_first = v;
	}

	public final void setSecond( int v )
	{
		_second = v;
	}

	public final void setThird( int v )
	{
		_third = v;
	}
}
