/*
 * A pair of ints, both fixed by the constructor and only read afterwards.
 */
package garvedor.dci;

public class IntPair
{
	private int _first = -1;
	private int _second = -1;

	public IntPair( int first, int second )
	{
		_first = first;
		_second = second;
	}

	public final int getFirst()
	{
		return _first;
	}

	public final int getSecond()
	{
		return _second;
	}
}
