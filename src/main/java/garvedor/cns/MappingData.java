/*
 * Wraps two caller-supplied maps of uppercase-hex strings, one keyed by CNS code and one keyed by
 * Big5 or Unicode code, and answers lookups in either direction, as strings or as parsed integers.
 */
package garvedor.cns;

import java.util.Map;

public class MappingData{
	private Map mCNSMap;
	private Map mBig5OrUnicodeMap;

	public Map getCNSMap(){
		return mCNSMap;
	}

	public Map getBig5OrUnicodeMap(){
		return mBig5OrUnicodeMap;
	}

	public MappingData(Map cnsMap, Map big5OrUnicodeMap){
		mCNSMap = cnsMap;
		mBig5OrUnicodeMap = big5OrUnicodeMap;
	}

	public String getCNS(String big5u_or_unicode){
		String cns = null;

		cns = (String) mBig5OrUnicodeMap.get(big5u_or_unicode);

		return cns;
	}

	public String getBig5OrUnicode(String cns){
		String big5u_or_unicode = null;

		big5u_or_unicode = (String) mCNSMap.get(cns);

		return big5u_or_unicode;
	}

	/**
	 * Parses the stored hex string, so a value "1F" gives 31; a missing key gives 0, the same
	 * result as a stored "0".
	 */
	public int getCNSDecimal(String big5u_or_unicode){
		int cns_int = 0;
		String cns = getCNS(big5u_or_unicode);

			if(cns!=null)
				cns_int = Integer.parseInt(cns,16);

		return cns_int;
	}

	public int getBig5OrUnicodeDecimal(String cns){
		int big5u_or_unicode_int = 0;
		String big5u_or_unicode = getBig5OrUnicode(cns);

		if(big5u_or_unicode!=null)
			big5u_or_unicode_int = Integer.parseInt(big5u_or_unicode,16);

		return big5u_or_unicode_int;
	}


}
