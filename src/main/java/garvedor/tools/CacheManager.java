/*
 * Maps string keys to CacheItem wrappers and tracks use through each item's access history. Add on
 * a known key only records an access and keeps the old value. A new key first triggers a sweep
 * when the map holds more entries than the limit.
 */
package garvedor.tools;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CacheManager {
	protected Map _data = new HashMap();
	protected int _maxsize = 5000;
	protected double _delete_weight = 0.4;
	public CacheManager() {
	}

	public CacheManager(int MaxSize) {
		_maxsize = MaxSize;
	}

	public void setCacheSize(int size) {
		_maxsize = size;
	}

	public int getCacheSize() {
		return _maxsize;
	}

	public void Add(String Key, Object Value) {
		CacheItem item = null;
		item = (CacheItem) _data.get(Key);
		if (item != null) {
			item.Access();
		} else {
			if (_data.size() > _maxsize) {
				Iterator i = _data.keySet().iterator();
				while (i.hasNext()) {	
					String s = (String) i.next();
					item = (CacheItem) _data.get(s);
					// The sweep drops every item weighing under 0.4 and may drop none. A freshly
					// added item has no counters yet, so it weighs 0 until find or a repeated Add
					// records an access.
					if (item.getWeight() < _delete_weight) {
						i.remove();
					}
				}
			}
			item = new CacheItem(Value);
			_data.put(Key, item);
		}
	}

	public Object find(String Key) {
		Object o = null;
		CacheItem item = null;
		item = (CacheItem) _data.get(Key);
		if (item != null) {
			item.Access();
			o = item._chahe;
		}
		return o;
	}
}
