/*
 * Holds lookup tables between code sets and answers single lookups in either direction: an input
 * code ↔ CNS pair of Maps, a CNS4 ↔ UCS32 pair of Hashtables and a TX ↔ UCS32 pair of Hashtables.
 * Which pair is filled depends on the constructor used, and lookups on an unfilled pair return
 * null. Each lookup checks a side cache before the main table. Hex-string and byte-array overloads
 * parse to int and delegate to the int versions.
 */
package garvedor;

import garvedor.tools.MathTools;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class MappingCode {
	private Map mCNSMap;
    private Map mCNSMapTemp = new HashMap();
    private Map mCodeMap;
    private Hashtable mUCS32CNS4Map;
    private Hashtable mUCS32CNS4MapTemp = new Hashtable();
    private Hashtable mCNS4UCS32Map;
    private Hashtable mCNS4UCS32MapTemp = new Hashtable();
    private Hashtable mUCS32TXMap;
    private Hashtable mUCS32TXMapTemp = new Hashtable();
    private Hashtable mTXUCS32Map;
    private Hashtable mTXUCS32MapTemp = new Hashtable();
    private int mMapCodeLength;
    
    public MappingCode() {
    	
    }
    
    /**
     * Stores the caller's maps by reference, so clear() empties the caller's maps too.
     */
    public MappingCode(Map cnsMap, Map CodeMap, int MapCodeLength) {
        mCNSMap = cnsMap;
        mCodeMap = CodeMap;
        mMapCodeLength = MapCodeLength;
    }
    
    /**
     * Only Type "UCS32toCNS4" or "TX" (any case) fills a pair; any other value leaves every table
     * and the code length unset. For "TX", the first argument becomes the TX→UCS32 table and the
     * second the UCS32→TX table.
     */
    public MappingCode(Hashtable CNS4toUCS32Map, Hashtable UCS32toCNS4Map, int MapCodeLength, String Type) {
    	if ("UCS32toCNS4".equalsIgnoreCase(Type)) {
	        mUCS32CNS4Map = UCS32toCNS4Map;
	        mCNS4UCS32Map = CNS4toUCS32Map;
	        mMapCodeLength = MapCodeLength;
    	}
    	if ("TX".equalsIgnoreCase(Type)) {
	        mUCS32TXMap = UCS32toCNS4Map;
	        mTXUCS32Map = CNS4toUCS32Map;
	        mMapCodeLength = MapCodeLength;
    	}
    }
    
    public Map getCNSMap() {
        return mCNSMap;
    }
    
    public Map getCodeMap() {
        return mCodeMap;
    }
    
    public String getCNS(String Code) {
        if (mCodeMap == null) {
        	return null;
        }
        
        // Keys are upper-cased before lookup, so the map must store upper-case keys; a null Code
        // throws.
        String cns = (String) mCodeMap.get(Code.toUpperCase());
        return cns;
    }
    
    public String getCNS4ByUCS32BE(byte[] ucs32BE) {
    	return getCNS4ByUCS32BE(MathTools.bytesToHex(ucs32BE)); 
    }

    /**
     * The string is read as base 16, e.g. "00004E00" gives 19968. Non-hex text, or values above
     * 7FFFFFFF, throw NumberFormatException, already inside the log line.
     */
    public String getCNS4ByUCS32BE(String ucs32BE) {
    	GarvedorLogger.info("MappingCode 58: ucs32BE: " + ucs32BE + " / " + Integer.parseInt(ucs32BE,16));
    	return getCNS4ByUCS32BE(Integer.parseInt(ucs32BE,16));
    }
    
    public String getCNS4ByUCS32BE(int ucs32BE) {
    	Integer ucs32 = ucs32BE;
        if (mUCS32CNS4Map == null) {
        	return null;
        }
        
        // The side cache is consulted first; a miss falls through to the main table.
        Object obj = mUCS32CNS4MapTemp.get(ucs32);
        String cns4 = null;
        if (obj != null) {
        	cns4 = (String) obj;
        }
        if (cns4 == null) {
            obj = mUCS32CNS4Map.get(ucs32);
            if (obj == null) {
            	// An unmapped code returns the hex of Global.replace_character_cns4 instead of
            	// null, so null here only means the table was never loaded.
            	return MathTools.bytesToHex(Global.replace_character_cns4);
            } else {
            	cns4 = (String) obj;
                // The cache only grows until it holds 1000 entries; nothing is evicted, so later
                // new codes always go to the main table.
                if (cns4 != null && mUCS32CNS4MapTemp.size() < 1000) {
                	mUCS32CNS4MapTemp.put(ucs32, cns4);
                }           	
                return cns4;
            }
         }
         return cns4;
    }
    
    public int getUCS32CNS4MapSize() {
    	if (mUCS32CNS4Map == null) {
        	// -1 separates "no table loaded" from an empty table, which gives 0.
        	return -1;
        }
    	return mUCS32CNS4Map.size();
    }

    /**
     * Chains bytes → hex → CNS4 hex string → bytes, then converts the CNS4 bytes to CNS3 with
     * UcsCharHandler.
     */
    public byte[] getCNS3ByUCS32BE(byte[] ucs32BE) {
    	return UcsCharHandler.CNS4toCNS3(MathTools.hexToBytes(getCNS4ByUCS32BE(ucs32BE)));
    }

    public String getUCS32HexByCNS4(byte[] cns4) {
    	return getUCS32ByCNS4(MathTools.bytesToHex(cns4));
    }
    
    public String getUCS32ByCNS4(String cns4) {
    	// Only 8-character hex strings are looked up; any other length returns null. Two specific
    	// codes are replaced by other codes before the lookup, compared case-insensitively.
    	if(cns4.length() == 8) {
    		if (cns4.toLowerCase().equals("000f5036")) {
    			cns4 = "0003655c";
    		} else if (cns4.toLowerCase().equals("000f3c3c")) {
    			cns4 = "0003653a";
    		}
        return getUCS32ByCNS4(Integer.parseInt(cns4,16)); 
    	}
    	return null;
    }
    
    public String getUCS32ByCNS4(int cns4) {
    	Integer _cns4 = cns4;
    	String ucs32BE = null;
    	if (mCNS4UCS32Map == null) {
        	return null;
        }

        Object obj = mCNS4UCS32MapTemp.get(_cns4);
        if (obj != null) {
        	ucs32BE = (String) obj;
        }
        if (ucs32BE == null) {
            obj = mCNS4UCS32Map.get(_cns4);
            if (obj == null) {
            	// Misses return the hex of Global.replace_character_ucs32, and the result is not
            	// cached.
            	return MathTools.bytesToHex(Global.replace_character_ucs32);
            } else {
            	ucs32BE = (String) obj;
            	if (ucs32BE != null && mCNS4UCS32MapTemp.size() < 1000) {
            		mCNS4UCS32MapTemp.put(_cns4, ucs32BE);
                }
                return ucs32BE;            	
            }
         }    	
         return ucs32BE;
    }
    
    public byte[] getUCS32ByCNS4(byte[] cns4) {
    	return MathTools.hexToBytes(getUCS32HexByCNS4(cns4));
    } 
    
    /**
     * Logs at most 20 entries as decimal key, 8-digit hex key and mapped value, in Hashtable
     * enumeration order. It throws if the CNS4→UCS32 table was never set.
     */
    public void testUCS32ByCNS4() {
        Enumeration key = mCNS4UCS32Map.keys();
        for(int i = 0; key.hasMoreElements() && i < 20; i++){
        	Integer k = (Integer) key.nextElement();
        	GarvedorLogger.info(k + " : " + MathTools.intToHex(k.intValue(), 8) + "  " + getUCS32ByCNS4(k.intValue()));
        }
    }
    
    public String getCode(String cns) {
    	if (mCNSMap == null) {
    		System.out.println("mCNSMap null");
    		return null;
    	}
    	
    	String Code = null;
    	// This cache is unbounded, unlike the Hashtable caches.
    	Object obj = mCNSMapTemp.get(cns);
    	if (obj != null) {
    		Code = (String) obj;
    	}
    	if (Code == null) {
    		Code = (String) mCNSMap.get(cns);
    		// A miss is cached as a null value, which reads back as null, so the main map is
    		// queried again next time.
    		mCNSMapTemp.put(cns, Code);
    		return Code;
    	}
        return Code;
    }
    
    public int getMapCodeLength() {
        return mMapCodeLength;
    }
    
    /**
     * Returns 0 when no CNS is found. For example, a mapped value "2121" parses to 8481.
     */
    public int getCNSDecimal(String Code) {
        String cns = getCNS(Code);
        if (cns != null) {
            return Integer.parseInt(cns, 16);
        }
        return 0;
    }
    
    public int getCodeDecimal(String cns) {
        String Code = getCode(cns);
        if (Code != null) {
            return Integer.parseInt(Code, 16);
        }
        return 0;
    }
    
    /**
     * Only the code/CNS maps and their cache are cleared; the Hashtable tables and their caches
     * are left as they are.
     */
    public void clear() {
        if (mCNSMap != null) {
            mCNSMap.clear();
        }
        if (mCodeMap != null) {
            mCodeMap.clear();
        }
        mCNSMapTemp.clear();
    }

    public String getTXByUCS32BE(byte[] ucs32BE) {
    	return getTXByUCS32BE(MathTools.bytesToHex(ucs32BE)); 
    }

    public String getTXByUCS32BE(String ucs32BE) {
    	GarvedorLogger.info("MappingCode 208 : ucs32BE: " + ucs32BE + " / " + Integer.parseInt(ucs32BE,16));
    	return getTXByUCS32BE(Integer.parseInt(ucs32BE,16));
    }
    
    /**
     * Same cache-then-table flow as getCNS4ByUCS32BE, but a miss returns the fixed string "I250".
     */
    public String getTXByUCS32BE(int ucs32BE) {
    	Integer ucs32 = ucs32BE;
        if (mUCS32TXMap == null) {
        	return null;
        }
        
        Object obj = mUCS32TXMapTemp.get(ucs32);
        String cns4 = null;
        if (obj != null) {
        	cns4 = (String) obj;
        }
        if (cns4 == null) {
            obj = mUCS32TXMap.get(ucs32);
            if (obj == null) {
            	return "I250";
            } else {
            	cns4 = (String) obj;
                if (cns4 != null && mUCS32TXMapTemp.size() < 1000) {
                	mUCS32TXMapTemp.put(ucs32, cns4);
                }           	
                return cns4;
            }
         }
         return cns4;
    }

    public String getUCS32BEByTX(byte[] TX) {
    	return getUCS32BEByTX(MathTools.bytesToHex(TX)); 
    }

    public String getUCS32BEByTX(String TX) {
    	GarvedorLogger.info("MappingCode 256 : TX: " + TX + " / " + Integer.parseInt(TX,16));
		// Also echoes the input to standard output, besides the logger.
		System.out.println("MappingCode 256 : TX: " + TX + " / " + Integer.parseInt(TX,16));
    	return getUCS32BEByTX(Integer.parseInt(TX,16));
    }

    public String getUCS32BEByTX(int tx) {
    	Integer txcode = tx;
        if (mTXUCS32Map == null) {
        	return null;
        }
        
        Object obj = mTXUCS32MapTemp.get(txcode);
        String ucs32 = null;
        if (obj != null) {
        	ucs32 = (String) obj;
        }
        if (ucs32 == null) {
            obj = mTXUCS32Map.get(txcode);
            if (obj == null) {
            	// A TX code with no mapping returns the fixed string "3000", which is not cached.
            	return "3000";
            } else {
            	ucs32 = (String) obj;
                if (ucs32 != null && mTXUCS32MapTemp.size() < 1000) {
                	mTXUCS32MapTemp.put(txcode, ucs32);
                }           	
                return ucs32;
            }
         }

         return ucs32;
    }

}
