package garvedor.tools;

/**
 * <h2>EuctoBig5</h2>
 * <p>Converts a 2-byte EUC code (hex string) to a Big5 code (hex string)
 * by its sequence number in the 94x94 table.</p>
 */
public class EuctoBig5 {
		
		public static String Euctobig5(String euccode)
		{
			String[] YYStr = new String[2];
			String[] ZZStr = new String[2];
			YYStr[0] = euccode.substring(0,1);
			YYStr[1] = euccode.substring(1,2);
			ZZStr[0] = euccode.substring(2,3);
			ZZStr[1] = euccode.substring(3);
			final int HiBase = 164;
			final int LoBase = 161;
			
			int YY = Integer.parseInt(YYStr[0]+YYStr[1], 16);//區號
			int ZZ = Integer.parseInt(ZZStr[0]+ZZStr[1], 16);//字位號碼(區內號碼)
			int sequence = (YY - LoBase) * 94 + (ZZ - LoBase);
			int Q = sequence / 157;
			int R = sequence % 157;
			int HiByte = Q < 34? (Q + HiBase):(Q - 34 + 0xc9); // lead bytes 0xC6-0xC8 are skipped
			int LoByte = R < 63? (R + 0x40):(R - 63 + LoBase); // trail bytes 0x7F-0xA0 are skipped
			return Integer.toHexString(	(HiByte << 8)  | LoByte);
		}
		
}
