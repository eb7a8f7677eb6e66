/*
 * Builds a MappingData from a binary table stream. getGarvedorMapping reads and checks a 128-byte
 * header, then reads six-byte records into two inverse maps of uppercase-hex strings.
 * checkBig5EFromBig5U then moves the entries whose code classifies as TYPE_BIG5E from one
 * MappingData into another, updating both maps of each.
 */
package garvedor.cns;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MappingTable{
	public static MappingData getGarvedorMapping(InputStream in)throws MappingTableErrorException{
		DataInputStream di = new DataInputStream(in);
		Map[] map = new Map[2];
		byte[] b_short = new byte[2];
		byte[] b_int = new byte[4];

		int header_size, data_cnt, main_code_length, map_code_length;
		int main_code = 0, map_code = 0;
		byte main_code_type, map_code_type;

		MappingData mappingData = null;

		// Header layout read here: a 2-byte size, 14 skipped bytes, a 4-byte record count, two
		// 2-byte code lengths and two 1-byte code types, 26 bytes in all; the skip of 102 below
		// brings the stream to byte 128, where records start.
		try{
			di.read(b_short);
			header_size = big_endianToLittle_endian(b_short);
			di.skip(14);
			di.read(b_int);
			data_cnt = big_endianToLittle_endian(b_int);
			di.read(b_short);
			main_code_length = big_endianToLittle_endian(b_short);
			di.read(b_short); 
			map_code_length = big_endianToLittle_endian(b_short);
			main_code_type = di.readByte();
			map_code_type  = di.readByte();  

			if(header_size != 0x80){
				throw new MappingTableErrorException("Header size error!");
			}

			if(main_code_length != 0x04 || map_code_length != 0x02 || main_code_type != 0x00 
				|| (map_code_type != 0x02 && map_code_type != 0x03 && map_code_type != 0x04)){
				throw new MappingTableErrorException("Format error!");
			}

			di.skip(102);

			map[0] = new HashMap(data_cnt);
			map[1] = new HashMap(data_cnt);

			// Each record is a 4-byte main code, which becomes the CNS map key, then a 2-byte
			// mapped code; a repeated code overwrites its earlier entry.
			for(int i=0; i < data_cnt; i++){
				di.readFully(b_int);
				main_code = big_endianToLittle_endian(b_int);
				di.readFully(b_short);
				map_code = big_endianToLittle_endian(b_short);
				map[0].put(Integer.toString(main_code,16).toUpperCase(), Integer.toString(map_code,16).toUpperCase());
				map[1].put(Integer.toString(map_code,16).toUpperCase(), Integer.toString(main_code,16).toUpperCase());
			}
			mappingData = new MappingData(map[0], map[1]);
		}
		catch(IOException e){
			throw new MappingTableErrorException("MappingTable I/O error!");
		}
		return mappingData;
	}
	
	public static void checkBig5EFromBig5U(MappingData big5u, MappingData big5e){
		if(big5u == null){
			return;
		}
		else{
			if (big5e == null)
				big5e = new MappingData(new HashMap(), new HashMap());
		}
		Map CNSU_map = big5u.getCNSMap(), CNSE_map = big5e.getCNSMap();
		Map big5U_map = big5u.getBig5OrUnicodeMap(), big5E_map = big5e.getBig5OrUnicodeMap();
		String big5U = null, cns = null;
		Set set = big5U_map.keySet();
		Iterator itr = set.iterator();
		while(itr.hasNext()){
			big5U = (String) itr.next();
			if (CheckCode.checkCode((char) Integer.parseInt(big5U, 16)) == CheckCode.TYPE_BIG5E){
				cns = (String) (big5U_map.get(big5U));
				// An entry already present in big5E_map keeps its existing CNS value, but the pair
				// is still removed from big5u below.
				if(big5E_map.get(big5U) == null){
					CNSE_map.put(cns, big5U);
					big5E_map.put(big5U, cns);
				}
				CNSU_map.remove(cns);
				// Removing through the iterator is what lets the loop delete from the map it is
				// walking; a direct map remove would break the iteration.
				itr.remove();
			}
		}
	}
	/**
	 * Treats the first byte as least significant, so {0x80, 0x00} gives 0x80 and {0x10, 0, 0, 0}
	 * gives 16.
	 */
	private static int big_endianToLittle_endian(byte[] b){
		int rtn = 0;
		for(int ii = b.length - 1; ii >= 0; ii--)
			rtn = (rtn << 8) + (b[ii] & 0xFF);
		return rtn;
	}
	
	
	
}
