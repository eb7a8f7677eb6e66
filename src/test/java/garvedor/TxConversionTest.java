package garvedor;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** TXTAG in through FDC.tbl and out through UCS32TX.tbl, both written by the test at the classpath root. */
public class TxConversionTest {

	private static File fdc, ucs32tx;

	@BeforeClass
	public static void writeTables() throws Exception {
		File root = new File(TxConversionTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		// FDC.tbl: TX code in columns 0-9, Unicode (4 hex digits, big-endian) in columns 10-19
		fdc = new File(root, "FDC.tbl");
		Files.write(fdc.toPath(), String.format("%-10s%-10s\r\n%-10s%-10s\r\n", "0A11", "4E00", "0A12", "4E8C")
				.getBytes(StandardCharsets.US_ASCII));
		// UCS32TX.tbl: 8-byte records, TX code in the high 16 bits of a little-endian int, then the UCS-4 code
		ByteBuffer b = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(0x0A11 << 16).putInt(0x4E00).putInt(0x0A12 << 16).putInt(0x4E8C);
		ucs32tx = new File(root, "UCS32TX.tbl");
		Files.write(ucs32tx.toPath(), b.array());
	}

	@AfterClass
	public static void removeTables() {
		fdc.delete();
		ucs32tx.delete();
	}

	@Test
	public void txTagInAndOut() {
		garvedorTrans t = new garvedorTrans();
		assertEquals("00004e0000004e8c", t.toTrans("0A110A12", "TXTAG", "UCS32HEX").toLowerCase());
		assertEquals("0A110A12", t.toTrans("00004e0000004e8c", "UCS32HEX", "TXTAG"));
	}

	@Test
	public void unmappedTokensGiveTheFallbacks() {
		garvedorTrans t = new garvedorTrans();
		assertEquals("00003000", t.toTrans("ZZZZ", "TXTAG", "UCS32HEX"));
		assertEquals("I250", t.toTrans("00004e01", "UCS32HEX", "TXTAG"));
	}
}
