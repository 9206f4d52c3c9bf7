// Stand-in for the speccheck grading library, which can't be had here: only what SpecChecker uses.
package speccheck;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Grades a JUnit 4 test class whose tests carry {@link SpecCheckTest}, and packs the graded
 * source files for submission.
 */
public class SpecCheck {

	/**
	 * Runs every @Test method of c and returns the report: a line for each failed test, ranked by
	 * order and then by method name, and a closing line with the tests passed and points earned.
	 */
	public static String grade(Class<?> c) {
		Result result = new JUnitCore().run(c);
		Map<String, Failure> failures = new HashMap<String, Failure>();
		for (Failure f : result.getFailures()) {
			failures.put(f.getDescription().getMethodName(), f);
		}

		List<Method> tests = new ArrayList<Method>();
		for (Method m : c.getMethods()) {
			if (m.isAnnotationPresent(Test.class)) {
				tests.add(m);
			}
		}
		tests.sort(new Comparator<Method>() {
			@Override
			public int compare(Method a, Method b) {
				int byOrder = Integer.compare(a.getAnnotation(SpecCheckTest.class).order(),
						b.getAnnotation(SpecCheckTest.class).order());
				if (byOrder != 0)
					return byOrder;
				return a.getName().compareTo(b.getName());
			}
		});

		String report = "";
		int passed = 0;
		int points = 0;
		int allPoints = 0;
		for (Method m : tests) {
			SpecCheckTest spec = m.getAnnotation(SpecCheckTest.class);
			allPoints += spec.nPoints();
			Failure f = failures.get(m.getName());
			if (f == null) {
				passed++;
				points += spec.nPoints();
			} else {
				report += "FAILED " + m.getName() + ": " + spec.msg() + " " + f.getMessage() + "\n";
			}
		}
		report += "Tests passed: " + passed + " of " + tests.size() + ", points: " + points + " of " + allPoints;
		return report;
	}

	/**
	 * Prints the grade report for c, then writes zipName.zip in the working directory, holding each
	 * of files as packageName/its name. Writes no zip when a file is missing.
	 */
	public static void testAndZip(Class<?> c, String zipName, String packageName, String... files) {
		System.out.println(grade(c));

		for (String name : files) {
			if (!new File(name).isFile()) {
				System.out.println("Error: file " + name + " not found; no zip written.");
				return;
			}
		}

		File zip = new File(zipName + ".zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			for (String name : files) {
				File file = new File(name);
				out.putNextEntry(new ZipEntry(packageName + "/" + file.getName()));
				out.write(Files.readAllBytes(file.toPath()));
				out.closeEntry();
			}
		} catch (Exception e) {
			System.out.println("Error: could not write " + zip.getAbsolutePath() + ": " + e);
			return;
		}
		System.out.println("Zip written to " + zip.getAbsolutePath());
	}
}
