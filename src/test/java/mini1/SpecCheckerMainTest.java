/*
 * Runs SpecChecker's main entry point two ways and checks the effects: with "grade" it captures
 * standard output and expects a report of all tests passing, and with no arguments it expects a
 * zip holding a byte-for-byte copy of the source file.
 */
package mini1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class SpecCheckerMainTest {

	@Test
	public void gradeReportsEveryTestPassed() throws Exception {
		// The original stream is kept so the finally block can restore it even if main throws, so
		// later tests still print normally.
		PrintStream saved = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		try {
			SpecChecker.main(new String[] { "grade" });
		} finally {
			System.setOut(saved);
		}
		String report = out.toString();
		assertTrue(report, report.contains("Tests passed: 41 of 41, points: 40 of 40"));
	}

	@Test
	public void packagingWritesTheSourceIntoTheZip() throws Exception {
		File zip = new File("SUBMIT_THIS_mini1.zip");
		// Deleting any leftover zip first means the read below can only succeed on a file this run
		// wrote.
		zip.delete();
		try {
			SpecChecker.main(new String[0]);
			// Events run in order, so this returns once main's task has finished.
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
				}
			});
			try (ZipFile zf = new ZipFile(zip)) {
				ZipEntry entry = zf.getEntry("mini1/AcrossTheLooperverse.java");
				assertNotNull(entry);
				byte[] source = Files.readAllBytes(Paths.get("src/main/java/mini1/AcrossTheLooperverse.java"));
				assertArrayEquals(source, zf.getInputStream(entry).readAllBytes());
			}
		} finally {
			zip.delete();
		}
	}
}
