/*
 * Tests Talnonix by counting lemmas in a sentence, by checking how deep folder analysis goes, and
 * by running main on a temporary input and reading the table it writes. One Talnonix instance is
 * built before any test and shared by all of them.
 */
package talnonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TalnonixTest {
	
	/**
	 * As a class rule, the folder is created once before the tests and deleted after they all
	 * finish.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();
	
	private static Talnonix talnonix;
	
	@BeforeClass
	public static void setUp() {
		talnonix = new Talnonix();
	}
	
	@Test
	public void analyzeCountsLemmasLeavingOutArticlesPrepositionsAndAdverbs() {
		Hashtable<String, Integer> counts = talnonix.analyze("O menino comeu as maçãs vermelhas. As meninas comeram a maçã rapidamente com o menino.");
		// Plural and feminine forms merge, so menino, meninas and menino give menino 3, and comeu
		// and comeram give comer 2.
		assertEquals(Map.of("comer", 2, "menino", 3, "vermelho", 1, "maçã", 2), counts);
	}
	
	@Test
	public void analyzeFolderGoesDownToTheGivenDepth() throws Exception {
		File dir = tmp.newFolder("dir");
		File sub = new File(dir, "sub");
		File subSub = new File(sub, "sub");
		subSub.mkdirs();
		Files.writeString(new File(dir, "a.txt").toPath(), "menino");
		Files.writeString(new File(sub, "b.txt").toPath(), "menino");
		Files.writeString(new File(subSub, "c.txt").toPath(), "menino");
		// Each level holds one "menino" file, so the count shows the depth reached: the default
		// reads only the top folder, 1 adds sub, and -1 reaches all three.
		assertEquals(Map.of("menino", 1), talnonix.analyze(dir));
		assertEquals(Map.of("menino", 2), talnonix.analyze(dir, 1));
		assertEquals(Map.of("menino", 3), talnonix.analyze(dir, -1));
	}
	
	@Test
	public void mainWritesTheTableToOutput() throws Exception {
		File input = tmp.newFile("in.txt");
		Files.writeString(input.toPath(), "O menino comeu.");
		File output = new File(tmp.getRoot(), "out.txt");
		Talnonix.main(new String[] { input.getPath(), output.getPath() });
		String table = Files.readString(output.toPath());
		// "O" is dropped, which leaves exactly two rows: menino and comer.
		assertEquals(2, table.lines().count());
		// Each row pads the lemma to 26 characters and the count to 6, separated by two spaces.
		assertTrue(table.contains(String.format("%-26s  %-6s\n", "menino", 1)));
		assertTrue(table.contains(String.format("%-26s  %-6s\n", "comer", 1)));
	}
	
}
