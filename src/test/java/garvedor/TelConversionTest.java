/*
 * Tests conversions between CNS hex, TEL hex, LEADTEL, TEL bytes and UTF-32 or text, through
 * CnsString and UcsString. writeTable writes a three-row CNS2TEL.tbl once into a new directory and
 * makes that directory java.io.tmpdir before any test converts. Codes outside those three rows,
 * such as 1-4422, have no TEL code. Most tests convert one way and back again, or read TEL in a
 * form that is not a tag.
 */
package garvedor;

import static org.junit.Assert.assertEquals;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * TEL through a CNS2TEL.tbl that the test writes in the client path (no TEL table ships): the header format that
 * ReadMappingTable.getMapping reads, CNS 1-4421 (一) = TEL 8140, CNS 1-444A (夕) = TEL 8141, CNS 1-4532 (天) = TEL BFEB.
 */
public class TelConversionTest {
	@BeforeClass
	public static void writeTable() throws Exception {
		File dir = Files.createTempDirectory("tel").toFile();
		// Makes the new directory java.io.tmpdir, so CNS2TEL.tbl lands in the client path the
		// class comment names.
		System.setProperty("java.io.tmpdir", dir.getPath());
		try (DataOutputStream o = new DataOutputStream(new FileOutputStream(new File(dir, "CNS2TEL.tbl")))) {
			// These are the same header fields that TurnKey's cnsTable writes: the header length
			// at byte 0, the record count at 16, then widths 4 and 2 at 20 and 22.
			byte[] header = new byte[128];
			header[0] = (byte) 128;
			header[16] = 3;
			header[20] = 4;
			header[22] = 2;
			o.write(header);
			int[][] records = { { 0x014421, 0x8140 }, { 0x01444a, 0x8141 }, { 0x014532, 0xbfeb } };
			for (int[] r : records) {
				// DataOutputStream writes big-endian, so reversing the bytes stores each field
				// little-endian. For example, 0x014421 goes out as 21 44 01 00.
				o.writeInt(Integer.reverseBytes(r[0]));
				// TEL 0x8140 is stored as 40 81.
				o.writeShort(Short.reverseBytes((short) r[1]));
			}
		}
	}

	@Test
	public void cnsToTelAndBack() {
		CnsString c = new CnsString("000144210001444a", "CNS", "HEX");
		assertEquals("81408141", c.toString("TEL", "HEX").toLowerCase());
		assertEquals("000144210001444a", new CnsString("81408141", "TEL", "HEX").toString("CNS", "HEX"));
		assertEquals("000144210001444a", new UcsString("81408141", "TEL", "HEX").toString("UTF-32", "CNSHEX"));
	}

	@Test
	public void hashThatStartsNoTagStaysText() {
		// "#1AAAAB" does not begin a tag, so all seven characters stay as text.
		assertEquals("#1AAAAB", new UcsString("23314141414142", "TEL", "HEX").toString("UTF-32", "UTF16LE"));
	}

	@Test
	public void lowerCaseTelHexFindsTheTablesUpperCaseKey() {
		// The lower-case "bfeb" still finds the table row, and the result is 1-4532.
		assertEquals("00014532", new CnsString("bfeb", "TEL", "HEX").toString("CNS", "HEX"));
	}

	@Test
	public void telBytesKeepASpace() {
		byte[] tel = { (byte) 0x81, 0x40, 0x20, (byte) 0x81, 0x41 };
		// The space byte 0x20 comes out as the two digits "20" between the two eight-digit CNS
		// codes.
		assertEquals("00014421200001444a", new CnsString(tel, "TEL").toString("CNS", "HEX"));
	}

	@Test
	public void leadTelRoundTripsWhateverThePlatformCharset() {
		String cns = "000144210001453200014422"; // 乙 1-4422 has no TEL code: a tag
		String lead = new CnsString(cns, "CNS", "HEX").toString("TEL", "LEADTEL");
		// The round trip must give back all three codes, including 1-4422, which LEADTEL carries
		// as a tag.
		assertEquals(cns, new CnsString(lead, "TEL", "LEADTEL").toString("CNS", "HEX"));
		lead = new UcsString(cns, "CNS", "HEX").toString("TEL", "LEADTEL");
		assertEquals(cns, new UcsString(lead, "TEL", "LEADTEL").toString("UTF-32", "CNSHEX"));
	}

	@Test
	public void ucsLeadTelKeepsTheTextAfterAFalseTagOrAnUnmappedCharacter() {
		// "#x1Z2#" comes out as the hex of its six ASCII characters. 乙 adds nothing to the output.
		// U+EEB8 reads as TEL 8140, which is 1-4421.
		assertEquals("2378315a3223" + "00014421", new UcsString("#x1Z2#乙\ueeb8", "TEL", "LEADTEL").toString("UTF-32", "CNSHEX")); // U+EEB8: MS950 8140
	}

	@Test
	public void ucsStringToTelHex() {
		assertEquals("8140BFEB", new UcsString("0001442100014532", "CNS", "HEX").toString("TEL", "HEX"));
	}
}
