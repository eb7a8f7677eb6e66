package garvedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The default AGT unit as the server loads it (InitSetup: Global.defAGT, setB5EHash), in the README's format. */
public class AgtUnitTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void big5AndCnsColumnsAreLookedUpBothWays() throws Exception {
		File agt = tmp.newFile("default.AGT");
		// 10-character columns; the header names them, the UCS column is not read here.
		Files.write(agt.toPath(), ("UCS       CNS       BIG5      \n"
				+ "4E00      014421    A440      \n"
				+ "4E59      014422    A441      \n").getBytes(StandardCharsets.US_ASCII));
		String old = Global.defAGT;
		try {
			Global.defAGT = agt.getPath();
			Global.setB5EHash(Global.defAGT);
			assertEquals("00014422", Global.GetB5AGTCode("a441", "CNS"));
			assertEquals("a440", Global.GetB5AGTCode("00014421", "Big5"));
			assertNull(Global.GetB5AGTCode("a442", "CNS"));
		} finally {
			Global.defAGT = old;
		}
	}
}
