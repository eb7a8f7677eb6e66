/*
 * Tests garvedor.STC.TransStr after it loads a user STC table and a one-pair cns2ucs.tbl, both
 * written to a fresh temporary directory. load() saves Global.Big5Map and Global.UCS32CNS4Map
 * first. restore() puts them back after each test and clears Global.STCMap, so no test sees
 * another test's mappings.
 */
package garvedor.STC;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import garvedor.Global;
import garvedor.MappingCode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** STC conversions on a user's table written here in the format STCTable reads. */
public class TransStrTest {
	private File dir;
	private MappingCode big5, ucs32;
	private TransStr t;

	@Before
	public void load() throws Exception {
		dir = Files.createTempDirectory("stc").toFile();
		big5 = Global.Big5Map; ucs32 = Global.UCS32CNS4Map;
		t = new TransStr();
		// a header line, then the Big5 code in columns 1-10 and the UCS-4 hex in 11-20
		File stc = new File(dir, "STC.txt");
		// One data row maps Big5 FA40 to U+2A6A5, which lies beyond the BMP.
		Files.write(stc.toPath(), "BIG5      UCS\nFA40      2A6A5\n".getBytes(StandardCharsets.US_ASCII));
		assertEquals(true, t.LoadTable(stc.getPath()));
		// Reuses the TurnKey test's helper with a single pair, CNS4 1-4421 to U+4E00.
		assertEquals(true, t.LoadUCSTable(garvedor.TurnKey.TransStrTest.cns2ucs(dir, 0x14421, 0x4E00).getPath()));
	}

	@After
	public void restore() {
		Global.Big5Map = big5; Global.UCS32CNS4Map = ucs32; Global.STCMap = null;
	}

	@Test
	public void big5TextToUnicodeByTableThenStandardMap() {
		// U+E000 goes through the table to U+2A6A5, written as the surrogate pair D869 DEA5. 'a'
		// and U+4E00 come out unchanged.
		assertEquals("a\uD869\uDEA5\u4E00", t.transString("a\uE000\u4E00"));
	}

	@Test
	public void blankLineInTableIsSkipped() throws Exception {
		File stc = new File(dir, "STC.txt");
		// The table now ends with an empty line. Loading still succeeds, and the row before the
		// empty line still applies.
		Files.write(stc.toPath(), "BIG5      UCS\nFA40      2A6A5\n\n".getBytes(StandardCharsets.US_ASCII));
		assertEquals(true, t.LoadTable(stc.getPath()));
		assertEquals("\uD869\uDEA5", t.transString("\uE000"));
	}

	@Test
	public void big5BytesToUtf8() {
		byte[] big5Bytes = {(byte) 0xFA, 0x40, (byte) 0xA4, 0x40, (byte) 0xFA, 0x41};
		// FA40 goes through the table to U+2A6A5. A440 has no table row and becomes U+4E00. FA41
		// has no row either and comes out as U+EA44.
		assertArrayEquals("\uD869\uDEA5\u4E00\uEA44".getBytes(StandardCharsets.UTF_8), t.transBytes(big5Bytes));
	}
}
