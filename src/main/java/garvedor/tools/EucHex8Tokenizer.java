package garvedor.tools;

import java.util.Enumeration;

/**
 * Splits a hex string of EUC-TW code into tokens: 8 hex digits for codes
 * starting with 8E, otherwise 2 hex digits.
 */
public class EucHex8Tokenizer implements Enumeration {
	private int _index = 0;
	private int _bound = 0;
	private String _source = null;

	public EucHex8Tokenizer(String Source) {
		_source = Source.toUpperCase(); // 8E858E8E
		_bound = Source.length();
	}

	public boolean hasMoreElements() {
		return (_index + 1) < _bound;
	}

	public Object nextElement() {
		String r = "";

		if ((_index + 7) < _bound) // fine with HEX8 code
			if (_source.charAt(_index) == '8')
				if (_source.charAt(_index + 1) == 'E') {
					r = _source.substring(_index, _index + 8);
					_index += 8;
				}

		if ((r.equals("")) && ((_index + 1) < _bound)) {
			r = _source.substring(_index, _index + 2);
			_index += 2;
		}
		return r;
	}
}
