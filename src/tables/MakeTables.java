/*
 * Builds the CNS 11643 tables of src/main/resources (see README, "Tables").
 * In:  lines "tabkeys|codepoint" of the CNS 11643 <-> Unicode table (tabkeys = plane + 4 hex digits);
 *      rows below U+0080 (ibus's plane-8 ASCII) and rows to U+FFFD are left out.
 *      Unihan_IRGSources.txt: its kIRG_TSource codes (plane in hex: T1..T7, TA..TF) whose CNS code and
 *      code point are both absent from the input are added.
 * Out: <dir>/cns-ucs.txt, the listing that garvedor.tools.CreateTBL turns into cns2ucs.tbl, with the
 *      plane 1 symbols that the input lacks added from the JDK's x-EUC-TW (lower planes last, so that
 *      a Unicode character shared by two CNS codes is read back as the lower plane's);
 *      <dir>/CNS2UTF16.tbl and <dir>/CNS2BIG5.tbl in ReadMappingTable.getMapping's format (128-byte
 *      header, then little-endian records: CNS 0x00PPHHLL, 2-byte UTF-16 or Big5 (JDK x-windows-950)).
 * Run: java src/tables/MakeTables.java OUTDIR Unihan_IRGSources.txt < listing
 */
import java.io.*;
import java.nio.*;
import java.nio.charset.*;
import java.util.*;

public class MakeTables {
	public static void main(String[] args) throws Exception {
		TreeMap<Integer, Integer> cns = new TreeMap<>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] f = line.split("\\|");
			int u = Integer.parseInt(f[1]);
			if (u >= 0x80 && u != 0xfffd) cns.put(Integer.parseInt(f[0], 16), u);
		}
		Set<Integer> ibus = new HashSet<>(cns.values());
		try (BufferedReader irg = new BufferedReader(new FileReader(args[1]))) {
			for (String line; (line = irg.readLine()) != null;) {
				String[] f = line.split("\t");
				if (f.length < 3 || !f[1].equals("kIRG_TSource") || !f[2].matches("T[1-7A-F]-[0-9A-F]{4}")) continue;
				int code = Integer.parseInt(f[2].substring(1, 2), 16) << 16 | Integer.parseInt(f[2].substring(3), 16);
				int u = Integer.parseInt(f[0].substring(2), 16);
				if (!cns.containsKey(code) && !ibus.contains(u)) cns.put(code, u);
			}
		}
		CharsetDecoder euc = Charset.forName("x-EUC-TW").newDecoder();
		for (int hi = 0x21; hi < 0x7f; hi++)
			for (int lo = 0x21; lo < 0x7f; lo++) {
				int code = 0x10000 | hi << 8 | lo;
				if (cns.containsKey(code)) continue;
				try {
					String s = euc.decode(ByteBuffer.wrap(new byte[] { (byte) (hi | 0x80), (byte) (lo | 0x80) })).toString();
					if (s.codePointCount(0, s.length()) == 1) cns.put(code, s.codePointAt(0));
				} catch (CharacterCodingException e) { }
			}
		File dir = new File(args[0]);
		try (PrintWriter w = new PrintWriter(new File(dir, "cns-ucs.txt"), "US-ASCII")) {
			for (Map.Entry<Integer, Integer> e : cns.descendingMap().entrySet())
				w.printf("%06X    %08X\n", e.getKey(), e.getValue());
		}
		CharsetEncoder big5 = Charset.forName("x-windows-950").newEncoder();
		Map<Integer, Integer> utf16 = new LinkedHashMap<>(), b5 = new LinkedHashMap<>();
		for (Map.Entry<Integer, Integer> e : cns.entrySet()) {
			int u = e.getValue();
			if (u > 0xffff) continue;
			if (!utf16.containsValue(u)) utf16.put(e.getKey(), u);
			if (!big5.canEncode((char) u)) continue;
			ByteBuffer b = big5.encode(CharBuffer.wrap(new char[] { (char) u }));
			if (b.remaining() == 2) {
				int code = (b.get(0) & 0xff) << 8 | (b.get(1) & 0xff);
				if (!b5.containsValue(code)) b5.put(e.getKey(), code);
			}
		}
		write(new File(dir, "CNS2UTF16.tbl"), utf16);
		write(new File(dir, "CNS2BIG5.tbl"), b5);
	}

	static void write(File f, Map<Integer, Integer> map) throws IOException {
		ByteBuffer b = ByteBuffer.allocate(128 + 6 * map.size()).order(ByteOrder.LITTLE_ENDIAN);
		b.putShort((short) 128).position(16);
		b.putInt(map.size()).putShort((short) 4).putShort((short) 2).position(128);
		for (Map.Entry<Integer, Integer> e : map.entrySet())
			b.putInt(e.getKey()).putShort((short) (int) e.getValue());
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(b.array());
		}
	}
}
