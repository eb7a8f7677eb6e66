/*
 * Wraps a cached object with up to five per-day access counters and scores how heavily it has been
 * used. Access increments today's counter or appends a new one, dropping the oldest when five are
 * held. getWeight sums each counter divided by its age in days, counting at least 1 day.
 */
package garvedor.tools;

import java.util.Calendar;
import java.util.Vector;

public class CacheItem
{
	protected Vector  _count = new Vector();
	public Object _chahe;
	
	public CacheItem(Object Item)
	{
		_chahe = Item;
	}
	
	public double getWeight()
	{
		Calendar now = Calendar.getInstance();
		double r = 0;
		int ib = _count.size();
		for(int i = 0 ; i < ib ; i++)
		{
			TimeStamp ts = (TimeStamp)_count.elementAt(i);
			// Age in days is the day-of-year gap plus the length of each whole year crossed. For
			// example, Dec 31 of a 365-day year to Jan 2 gives 2 - 365 + 365 = 2.
			int days = now.get(Calendar.DAY_OF_YEAR) - ts._time.get(Calendar.DAY_OF_YEAR);
			for (Calendar c = (Calendar)ts._time.clone(); c.get(Calendar.YEAR) < now.get(Calendar.YEAR); c.add(Calendar.YEAR, 1))
				days += c.getActualMaximum(Calendar.DAY_OF_YEAR);
			r = r + (double)ts._access_times / Math.max(1, days);
		}
		return r;
	}
	
	public void Access()
	{
		Calendar now = Calendar.getInstance();
		int i,ib=_count.size();
		for (i = 0; i<ib; i++)
		{
			TimeStamp ts = (TimeStamp)_count.elementAt(i);
			if (ts.equal(now))
			{
				ts._access_times++;
				break;
			}
		}
		if (i>=ib)
		{
			if (ib == 5)
				_count.removeElementAt(0);
			TimeStamp ts = new TimeStamp();
			_count.addElement(ts);
		}
	}
	
	class TimeStamp
	{
		public Calendar _time = Calendar.getInstance();
		public int _access_times = 1;
		public boolean equal(TimeStamp ts)
		{
			return (_time.get(Calendar.DAY_OF_YEAR) == ts._time.get(Calendar.DAY_OF_YEAR));
		}
		public boolean equal(Calendar c)
		{
			return (_time.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR) && _time.get(Calendar.YEAR) == c.get(Calendar.YEAR));
		}
	}
}
