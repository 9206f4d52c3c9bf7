/*
 * Grades a student class, AcrossTheLooperverse, by calling its static methods with fixed or random
 * inputs and comparing the results with expected values. Random tests get their expected values
 * from private reference helpers in this class. Pattern tests temporarily point System.out at a
 * byte buffer, print a reference pattern into a second buffer, and compare the two line by line.
 * The final tests use reflection to check the class, its constructor and its method signatures.
 * When run as a program, main either grades as text or hands the class to SpecCheck's GUI path.
 */
package mini1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

import javax.swing.SwingUtilities;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import speccheck.SpecCheck;
import speccheck.SpecCheckTest;

/**
 * JUnit runs the tests sorted by method name, not by the SpecCheckTest order values; the Stars and
 * WordGame test names begin with their order value so that their name order matches it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SpecChecker {
	/**
	 * Receives everything makePattern prints while System.out is redirected; outTheirs is the
	 * PrintStream installed as System.out over this buffer.
	 */
	ByteArrayOutputStream baosTheirs;
	PrintStream outTheirs;
	/**
	 * Holds the reference pattern; outOurs is never installed as System.out and is written to
	 * directly by printTreeHelper.
	 */
	ByteArrayOutputStream baosOurs;
	PrintStream outOurs;

	/**
	 * The real System.out, saved by setSysout so restoreSysout can reinstate it; it stays null
	 * until setSysout first runs.
	 */
	PrintStream sysoutSaved;

	public static void main(String[] args) {
		// Any command-line argument at all selects plain text grading; with no arguments the Swing
		// path is used.
		final boolean testOnly = (args.length > 0);

		if (testOnly) {
			try {
				// Runs the annotated tests of this class through SpecCheck and prints the returned
				// report string.
				final String result = SpecCheck.grade(SpecChecker.class);
				System.out.println(result);
			} catch (final Throwable e) {
				// Any Throwable, Errors included, is printed instead of propagated, so main
				// returns normally even if grading blows up.
				System.out.println(e);
			}
		} else
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					// invokeLater queues this on the Swing event dispatch thread, so testAndZip
					// runs there rather than on the main thread.
					SpecCheck.testAndZip(SpecChecker.class,
							"SUBMIT_THIS_mini1","mini1",
							"src/main/java/mini1/AcrossTheLooperverse.java");
				}
			});
	}

	public void initializationError() {
		System.out.println("foo");
	}

	@Test
	@SpecCheckTest(
			order = 20,
			nPoints = 1,
			msg = "for abcde and xbydzzzzz, countMatches should return 2")
	public void testMatches1() {
		// Positions compared are 0..4: a/x, b/b, c/y, d/d, e/z give two matches; the four extra z
		// characters of the longer string are ignored.
		int n = AcrossTheLooperverse.countMatches("abcde", "xbydzzzzz");
		assertEquals(2, n);
	}

	@Test
	@SpecCheckTest(
			order = 20,
			nPoints = 1,
			msg = "for abcde and axcd, countMatches should return 3")
	public void testMatches2() {
		// Only the first four positions are compared: a/a, b/x, c/c, d/d gives 3.
		int n = AcrossTheLooperverse.countMatches("abcde", "axcd");
		assertEquals(3, n);
	}

	@Test
	@SpecCheckTest(
			order = 20,
			nPoints = 1,
			msg = "for aaaabbbb and bbbbaaaa, countMatches should return 0")
	public void testMatches3() {
		// Same letters in both strings but no position holds the same letter, so the count is 0.
		int n = AcrossTheLooperverse.countMatches("aaaabbbb", "bbbbaaaa");
		assertEquals(0, n);
	}

	@Test
	@SpecCheckTest(
			order = 20,
			nPoints = 1,
			msg = "for empty string and abcde, countMatches should return 0")
	public void testMatches4() {
		// An empty first string leaves no positions to compare.
		int n = AcrossTheLooperverse.countMatches("", "abcde");
		assertEquals(0, n);
	}

	@Test
	@SpecCheckTest(
			order = 20,
			nPoints = 1,
			msg = "for randomly generated strings, countMatches should return correct value")
	public void testMatches5() {
		// Twenty letters from the full alphabet; t shares a prefix with s that has about half its
		// letters changed and may be up to five letters shorter or four longer.
		String s = generateRandomLetters(20);
		String t = generateRandomMutation(s);

		// The expected value comes from the reference helper, so the test holds whatever random
		// strings are drawn.
		int expected = countMatchesHelper(s, t);
		int n = AcrossTheLooperverse.countMatches(s, t);
		// Random is unseeded, so the message carries both strings to make a failure reproducible.
		String msg = "Given " + s + " and " + t + ": ";
		assertEquals(msg, expected, n);
	}

	@Test
	@SpecCheckTest(
			order = 20,
			nPoints = 1,
			msg = "for randomly generated strings, countMatches should return correct value")
	public void testMatches6() {
		// Same check as testMatches5 with a 50-letter string, so differing letters and a length
		// change are more likely to both appear.
		String s = generateRandomLetters(50);
		String t = generateRandomMutation(s);

		int expected = countMatchesHelper(s, t);

		int n = AcrossTheLooperverse.countMatches(s, t);

		String msg = "Given " + s + " and " + t + ": ";
		assertEquals(msg, expected, n);
	}
	
	@Test
	@SpecCheckTest(
			order = 20,
			nPoints = 1,
			msg = "countSteps(10, 1.0) should return 3. ")
	public void testNewton1() {
		// Expected step counts are fixed constants; the message text in each annotation repeats
		// the call and its expected result.
		int n = AcrossTheLooperverse.countSteps(10, 1.0);
		assertEquals(3, n);
	}
	
	@Test
	@SpecCheckTest(
			order = 21,
			nPoints = 1,
			msg = "countSteps(10, 200) should return 0. ")
	public void testNewton2() {
		int n = AcrossTheLooperverse.countSteps(10, 200.0);
		// A second argument of 200 is expected to need no steps at all, so the count must be able
		// to be zero.
		assertEquals(0, n);
	}
	
	@Test
	@SpecCheckTest(
			order = 23,
			nPoints = 1,
			msg = "countSteps(.0001, 0.0000001) should return 9. ")
	public void testNewton5() {
		int n = AcrossTheLooperverse.countSteps(.0001, 0.0000001);
		assertEquals(9, n);
	}
	
	@Test
	@SpecCheckTest(
			order = 24,
			nPoints = 1,
			msg = "countSteps(123456789, 0.0000001) should return 18. ")
	public void testNewton6() {
		int n = AcrossTheLooperverse.countSteps(123456789, 0.0000001);
		assertEquals(18, n);
	}
	
	@Test
	@SpecCheckTest(
			order = 25,
			nPoints = 1,
			msg = "countSteps(2, 0.000000000000001) should return 5. ")
	public void testNewton3() {
		// By name this runs before testNewton5 and testNewton6, although its order value of 25 is
		// the largest of the group.
		int n = AcrossTheLooperverse.countSteps(2, 0.000000000000001);
		assertEquals(5, n);
	}
	
	@Test
	@SpecCheckTest(
			order = 29,
			nPoints = 1,
			msg = "For the string \"42 137 -7 42 66 55\" the second largest should be 66")
	public void testSecondLargest1() {
		String nums = "42 137 -7 42 66 55";
		// Numbers are separated by single spaces; the largest is 137 and the next is 66, and the
		// duplicate 42 does not affect the answer.
		assertEquals(66, AcrossTheLooperverse.findNextToLargest(nums));
	}
	
	@Test
	@SpecCheckTest(
			order = 30,
			nPoints = 1,
			msg = "For the string \"5 5 5 3\" the second largest should be 5")
	public void testSecondLargest2() {
		String nums = "5 5 5 3";
		// Copies of the maximum count separately: the largest 5 and the next 5 are different
		// entries, so 5 is expected rather than 3.
		assertEquals(5, AcrossTheLooperverse.findNextToLargest(nums));
	}
	
	@Test
	@SpecCheckTest(
			order = 31,
			nPoints = 1,
			msg = "For the string \"5 5\" the second largest should be 5")
	public void testSecondLargest3() {
		String nums = "5 5";
		// Two equal values: the answer is the value itself, not a missing or sentinel result.
		assertEquals(5, AcrossTheLooperverse.findNextToLargest(nums));
	}
	
	@Test
	@SpecCheckTest(
			order = 32,
			nPoints = 1,
			msg = "For the string \"-5 3\" the second largest should be -5")
	public void testSecondLargest4() {
		String nums = "-5 3";
		// The answer can be negative and can come first in the string.
		assertEquals(-5, AcrossTheLooperverse.findNextToLargest(nums));
	}
	
	@Test
	@SpecCheckTest(
			order = 33,
			nPoints = 1,
			msg = "For the string \"-42 -137 -7 -42 -66 -55\" the second largest should be -42")
	public void testSecondLargest5() {
		String nums = "-42 -137 -7 -42 -66 -55";
		// With all values negative the largest is -7 and the next is -42, which appears twice.
		assertEquals(-42, AcrossTheLooperverse.findNextToLargest(nums));
	}
	
	@Test
	@SpecCheckTest(
			order = 36,
			nPoints = 1,
			msg = "For aa(rdv)ark, starMaker should return aa***ark. ")
	public void testStarMaker01() {
		// Each letter inside a parenthesised group becomes one star and the parentheses themselves
		// vanish: "(rdv)" becomes "***".
		String actual = AcrossTheLooperverse.starMaker("aa(rdv)ark");
		String expected = "aa***ark";
		assertEquals(expected, actual);
	}

	@Test
	@SpecCheckTest(
			order = 36,
			nPoints = 1,
			msg = "For aardvark, starMaker should return aardvark. ")
	public void testStarMaker02() {
		// With no parentheses the input is returned unchanged.
		String actual = AcrossTheLooperverse.starMaker("aardvark");
		String expected = "aardvark";
		assertEquals(expected, actual);
	}

	@Test
	@SpecCheckTest(
			order = 36,
			nPoints = 1,
			msg = "For (abc)def(gh)ij(k), starMaker should return ***def**ij*. ")
	public void testStarMaker03() {
		// Three groups of 3, 2 and 1 letters give 3, 2 and 1 stars; letters outside stay as they
		// are.
		String actual = AcrossTheLooperverse.starMaker("(abc)def(gh)ij(k)");
		String expected = "***def**ij*";
		assertEquals(expected, actual);
	}

	@Test
	@SpecCheckTest(
			order = 36,
			nPoints = 1,
			msg = "For (ab(c)de))f(gh)ij(k), starMaker should return ***def**ij*. ")
	public void testStarMaker04() {
		// The expected value implies that a "(" inside an open group is dropped without nesting,
		// the first ")" closes the group, and unmatched ")" characters are dropped: "(ab(c)" gives
		// "***", then "de" and "f" survive.
		String actual = AcrossTheLooperverse.starMaker("(ab(c)de))f(gh)ij(k)");
		String expected = "***def**ij*";
		assertEquals(expected, actual);
	}

	@Test
	@SpecCheckTest(
			order = 36,
			nPoints = 1,
			msg = "For a(ard)v(ark, starMaker should return a***vark. ")
	public void testStarMaker05() {
		// The expected value implies that a "(" never closed is dropped and the letters after it
		// stay unstarred: "(ark" yields "ark".
		String actual = AcrossTheLooperverse.starMaker("a(ard)v(ark");
		String expected = "a***vark";
		assertEquals(expected, actual);
	}

	@Test
	@SpecCheckTest(
			order = 36,
			nPoints = 1,
			msg = "For (())(((, starMaker should return an empty string. ")
	public void testStarMaker06() {
		// Input made only of parentheses must give the empty string, not null.
		String actual = AcrossTheLooperverse.starMaker("(())(((");
		String expected = "";
		assertEquals(expected, actual);
	}

	@Test
	@SpecCheckTest(
			order = 44,
			nPoints = 1,
			msg = "makeSmallestPalindrome with taco should return tacocat. ")
	public void testPalindrome1() {
		String result = "tacocat";
		// "o" is the longest palindromic suffix, so the reverse of "tac" is appended: "taco" +
		// "cat".
		assertEquals(result, AcrossTheLooperverse.makeSmallestPalindrome("taco"));
	}

	@Test
	@SpecCheckTest(
			order = 44,
			nPoints = 1,
			msg = "makeSmallestPalindrome with foo should return foof. ")
	public void testPalindrome2() {
		String result = "foof";
		// The suffix "oo" is a palindrome, so only "f" is appended.
		assertEquals(result, AcrossTheLooperverse.makeSmallestPalindrome("foo"));
	}

	@Test
	@SpecCheckTest(
			order = 44,
			nPoints = 1,
			msg = "makeSmallestPalindrome with hanna should return hannah. ")
	public void testPalindrome3() {
		String result = "hannah";
		// "anna" is the longest palindromic suffix, so only "h" is appended.
		assertEquals(result, AcrossTheLooperverse.makeSmallestPalindrome("hanna"));
	}

	@Test
	@SpecCheckTest(
			order = 44,
			nPoints = 1,
			msg = "makeSmallestPalindrome with abcba should return abcba. ")
	public void testPalindrome4() {
		String result = "abcba";
		// An input that is already a palindrome is returned unchanged.
		assertEquals(result, AcrossTheLooperverse.makeSmallestPalindrome("abcba"));
	}

	@Test
	@SpecCheckTest(
			order = 44,
			nPoints = 1,
			msg = "makeSmallestPalindrome with random string should return correct result. ")
	public void testPalindrome5() {

		// Letters come from a..f only, and the test string ends with a built palindrome, so it has
		// a long palindromic suffix; the reference helper supplies the expected result.
		String s1 = generateRandomLetters(3, 6);
		String s2 = makeSmallestPalindromeHelper(s1);
		String test = generateRandomLetters(3, 6) + s2;
		String expected = makeSmallestPalindromeHelper(test);
		String actual = AcrossTheLooperverse.makeSmallestPalindrome(test);

		String msg = "For string " + test + ": ";
		assertEquals(msg, expected, actual);
	}

	@Test
	@SpecCheckTest(
			order = 44,
			nPoints = 1,
			msg = "makeSmallestPalindrome with random string should return correct result. ")
	public void testPalindrome6() {

		// Same as testPalindrome5 with five-letter pieces, giving longer inputs.
		String s1 = generateRandomLetters(5, 6);
		String s2 = makeSmallestPalindromeHelper(s1);
		String test = generateRandomLetters(5, 6) + s2;
		String expected = makeSmallestPalindromeHelper(test);
		String actual = AcrossTheLooperverse.makeSmallestPalindrome(test);

		String msg = "For string " + test + ": ";
		assertEquals(msg, expected, actual);
	}

	@Test
	@SpecCheckTest(
			order = 43,
			nPoints = 1,
			msg = "Checking makePattern(2). ")
	public void test432Stars() throws Exception {
		// Each Stars test only sets n; testStars does the capturing and the comparison.
		testStars(2);
	}

	@Test
	@SpecCheckTest(
			order = 44,
			nPoints = 1,
			msg = "Checking makePattern(5). ")
	public void test445Stars() throws Exception {
		testStars(5);
	}

	@Test
	@SpecCheckTest(
			order = 45,
			nPoints = 1,
			msg = "Checking makePattern(1). ")
	public void test451Stars() throws Exception {
		testStars(1);
	}

	@Test
	@SpecCheckTest(
			order = 46,
			nPoints = 1,
			msg = "Checking makePattern(25). ")
	public void test465Stars() throws Exception {
		// n = 25 gives rows up to the letter y and a first-row indent of 48 spaces.
		testStars(25);
	}

	@Test
	@SpecCheckTest(
			order = 48,
			nPoints = 1,
			msg = "wordGameChecker(\"guess\", \"geese\") should return \"*-**-\". ")
	public void test48WordGame1() throws Exception {
		String result = AcrossTheLooperverse.wordGameChecker("guess", "geese");
		// Results are consistent with '*' for the same letter at the same position, '?' when the
		// first string's letter occurs in the second at a position that is not itself an exact
		// match, and '-' otherwise; the last s is '-' because geese's only s is matched at index
		// 3.
		assertEquals("*-**-", result);
	}

	@Test
	@SpecCheckTest(
			order = 49,
			nPoints = 1,
			msg = "wordGameChecker(\"bobbly\", \"blobby\") should return \"*??*?*\". ")
	public void test49WordGame2() throws Exception {
		String result = AcrossTheLooperverse.wordGameChecker("bobbly", "blobby");
		// o matches geese-style rule via blobby's o at index 2; b at index 2 is '?' through
		// blobby's unmatched b at index 4; l is '?' through index 1.
		assertEquals("*??*?*", result);
	}

	@Test
	@SpecCheckTest(
			order = 50,
			nPoints = 1,
			msg = "wordGameChecker(\"aabbbb\", \"abbcde\") should return \"*-*???\". ")
	public void test50WordGame3() throws Exception {
		String result = AcrossTheLooperverse.wordGameChecker("aabbbb", "abbcde");
		// The second a is '-' since abbcde's only a is matched at index 0, but the b's at indexes
		// 3, 4 and 5 all get '?' from the single unmatched b at index 1, so that b is not used up.
		assertEquals("*-*???", result);
	}

	@Test
	@SpecCheckTest(
			order = 51,
			nPoints = 1,
			msg = "wordGameChecker(\"abbbbbb\", \"abcdefb\") should return \"**----*\". ")
	public void test51WordGame4() throws Exception {
		String result = AcrossTheLooperverse.wordGameChecker("abbbbbb", "abcdefb");
		// Both b's of abcdefb sit at exact matches (indexes 1 and 6), so the inner b's get '-'.
		assertEquals("**----*", result);
	}

	@Test
	@SpecCheckTest(
			order = 52,
			nPoints = 1,
			msg = "wordGameChecker(\"banana\", \"canvas\") should return \"-**?-?\". ")
	public void test52WordGame5() throws Exception {
		String result = AcrossTheLooperverse.wordGameChecker("banana", "canvas");
		// b is absent, the a's at indexes 3 and 5 find canvas's a at index 4, which is not an
		// exact match, and the n at index 4 has only canvas's matched n at index 2.
		assertEquals("-**?-?", result);
	}

	@Test
	@SpecCheckTest(
			order = 53,
			nPoints = 1,
			msg = "wordGameChecker(\"banana\", \"apple\") should return null. ")
	public void test53WordGame6() throws Exception {
		String result = AcrossTheLooperverse.wordGameChecker("banana", "apple");
		// Strings of different lengths must give null rather than a pattern.
		assertEquals(null, result);
	}

	@Test
	@SpecCheckTest(
			order = 54,
			nPoints = 1,
			msg = "wordGameChecker(\"banana\", \"canvas\") should return \"-**?-?\". ")
	public void test54WordGame7() throws Exception {
		String result = AcrossTheLooperverse.wordGameChecker("banana", "canvas");
		// Repeats the input and expected value of test52WordGame5.
		assertEquals("-**?-?", result);
	}

	private void setSysout() throws Exception {
		// set up actual stream (student output goes here)
		baosTheirs = new ByteArrayOutputStream();
		// PrintStream wraps the buffer without autoflush; the buffer is only read after
		// makePattern returns.
		outTheirs = new PrintStream(baosTheirs);

		// set up expected stream
		baosOurs = new ByteArrayOutputStream();
		outOurs = new PrintStream(baosOurs);

		// Must be saved before setOut, or restoreSysout would reinstate the capture stream.
		sysoutSaved = System.out;
		System.setOut(outTheirs);
	}

	private void restoreSysout() throws Exception {
		System.setOut(sysoutSaved);
	}

	/**
	 * Must start with setSysout and end with restoreSysout; the finally block guarantees the
	 * second even when an assertion fails.
	 */
	private void testStars(int n) throws Exception {
		try {

			// Redirect System.out to "theirs"
			setSysout();

			// Produce "theirs", then "ours"
			AcrossTheLooperverse.makePattern(n);	
			// The reference is written straight to outOurs, so it never mixes with the captured
			// student output.
			printTreeHelper(n, outOurs);	
			
			// Scanner.nextLine splits on any standard line separator, so \n and \r\n endings
			// compare the same.
			Scanner scan = new Scanner(new ByteArrayInputStream(baosOurs.toByteArray()));
			ArrayList<String> ours = new ArrayList<String>();
			while (scan.hasNextLine()) {
				ours.add(scan.nextLine());
			}
			scan.close();

			scan = new Scanner(new ByteArrayInputStream(baosTheirs.toByteArray()));
			ArrayList<String> theirs = new ArrayList<String>();
			while (scan.hasNextLine()) {
				theirs.add(scan.nextLine());
			}
			scan.close();

			// trailing lines of their output that are all whitespace
			// are cut off and forgotten about.
			for (int i = theirs.size()-1; i >= 0; i--) {
				String t = theirs.get(i);
				if (t.trim().length() == 0) {
					theirs.remove(i);
				} else {
					break;
				}
			}

			// Common lines are compared first, so a content difference is reported before a
			// line-count difference.
			int linesToCheck = Math.min(ours.size(), theirs.size());
			for (int i = 0; i < linesToCheck; i++) {
				String ourString = ours.get(i);
				String theirString = theirs.get(i);
				assertSameLine(i, ourString, theirString, n);
			}

			// Because trailing blank lines were removed, the first extra line shown in the message
			// is part of real content.
			if (ours.size() < theirs.size()) {

				String msg = "Testing makePattern(" + n + "), Output has " + theirs.size() + " lines, expected " + ours.size() + ". "
						+"First extra line is \""+ theirs.get(ours.size())+"\".";

				fail(msg);
			} else if (ours.size() > theirs.size()) {


				String msg = "Testing makePattern(" + n + "), Output has only " + theirs.size() + " lines, first missing line is \"" + ours.get(theirs.size()) + "\".";
				fail(msg);
			}
		} finally {
			// Without this, System.out would stay pointed at the buffer and later tests and the
			// report would print into it.
			restoreSysout();
		}
	}

	private void assertSameLine(int line, String ourString, String theirString, int numStars) {
		// check it with trailing whitespace removed; the '#' keeps leading whitespace.
		theirString = "#"+theirString;
		// For example "  a b " becomes "#  a b ", then "#  a b" after trim, then "  a b": only
		// trailing whitespace is dropped.
		theirString = theirString.trim().substring(1);
		ourString = "#"+ourString;
		ourString = ourString.trim().substring(1);

		if (!ourString.equals(theirString)) {
			// The reported row index is zero-based, and the lengths make differences in
			// indentation visible.
			String msg = "Testing makePattern(" + numStars + "), Output first differs at row " + line + ". \nExpected:\"" + ourString + "\" (length " + ourString.length() + ")" +
					"\nFound   :\"" + theirString + "\" (length " + theirString.length() + "). ";

			fail(msg);
		}
	}

	/**
	 * For n = 2 this prints "  a " then "a b a ": row r counts up from 'a' to the r-th letter and
	 * back down, each letter followed by a space, and the indent starts at 2n-2 and shrinks by two
	 * each row so the last row starts at column 0.
	 */
	public static void printTreeHelper(int n, PrintStream out) {
		int indent = 2*n - 2;

		for (int row = 1; row <= n; row++) {
			String start = makeSpaces(indent);

			for (int j = 0; j < row; j++)
				start += getChar(j) + " ";

			// Starts at row-2 so the middle letter is printed once; for row 1 this loop does not
			// run.
			for (int j = row-2; j >= 0; j--)
				start += getChar(j) + " ";

			out.println(start);
			indent -= 2;
		}
	}

	private static char getChar(int i) {
		// Maps 0 to 'a', 1 to 'b', and so on.
		return (char)('a' + i);
	}

	private static String makeSpaces(int size) {
		// Builds the string one space at a time; a size of zero or less gives "".
		String result = "";
		for (int i = 0; i < size; i++) {
			result += " ";
		}


		return result;
	}

	private static String cancelAdjacentPairsHelper(String s) {


		String result = s;
		boolean changed = true;
		while (changed) {
			changed = false;
			String temp = "";
			int i = 0;
			while (i < result.length()) {
				if (i+1 < result.length() && result.charAt(i) == result.charAt(i+1)) {
					i = i+2;
					changed = true;
				} else {
					temp += result.charAt(i);
					i++;
				}
			}
			result = temp;
		}

		return result;
	}

	private static String generateRandomLetters(int size) {
		// Uses all 26 letters.
		return generateRandomLetters(size,26);
	}

	private static String generateRandomLetters(int size, int range) {
		// A new unseeded Random each call, so values differ between runs.
		Random r = new Random();
		String result = "";
		for (int i = 0; i < size; i++) {
			// nextInt(range) lies in [0, range), so range 6 gives letters a to f.
			char c = (char)('a'+r.nextInt(range));
			result += c;
		}


		return result;
	}

	private static String generateRandomMutation(String s) {
		Random r = new Random();
		String result = "";

		// nextInt(10) - 5 lies in [-5, 4], so a 20-letter input gives a length from 15 to 24; the
		// result is clamped at 0 for short inputs.
		int newSize = Math.max(0, s.length() + r.nextInt(10)-5);
		// Positions below max exist in both strings and are copied with possible changes;
		// positions past it are new.
		int max = Math.min(s.length(), newSize);

		for (int i = 0; i < max; i++) {
			char c = s.charAt(i);
			// change to a new letter 50% of the time
			if (r.nextInt(2) == 0) {
				c = (char)('a'+r.nextInt(26));
			}
			result += c;
		}

		// new characters for the longer string
		for (int i = max; i < newSize; i++) {
			char c = (char)('a'+r.nextInt(26));
			result += c;
		}

		return result;
	}

	private static int countMatchesHelper(String s, String t) {
		// Counts equal letters at equal indexes over the shorter length, so "abcde" and "axcd"
		// give 3; an empty string gives 0.
		int count = 0;
		int size = Math.min(s.length(), t.length());
		for (int i=0;i<size;i++) {
			if (s.charAt(i) == t.charAt(i)) {
				count++;
			}
		}

		return count;
	}

	private static String makeSmallestPalindromeHelper(String s) {

		// Scanning from index 0 finds the longest palindromic suffix first, which means the fewest
		// letters to append.
		int start = 0;
		for (int i = 0; i < s.length(); i++) {
			// A one-letter suffix is always a palindrome, so for non-empty input the loop always
			// breaks; empty input skips it and is returned as "".
			if (isPalindrome(s, i)) {
				start = i;
				break;
			}
		}

		// start 0 means the whole string is already a palindrome and nothing is appended.
		if (start > 0) {
			// add to end:
			for (int i = start-1; i >= 0; i--) {
				// Appending changes s, but only indexes below start are read, and they never
				// change; for "hanna", start is 1 and 'h' is appended.
				s += s.charAt(i);
			}
		}

		return s;
	}

	private static boolean isPalindrome(String s, int start) {
		// Compares mirrored pairs of the suffix; an odd-length middle letter is never checked, and
		// an empty or one-letter suffix gives true.
		String t = s.substring(start);
		int last = t.length()-1;
		for (int i=0;i<t.length()/2;i++) {
			if (t.charAt(i) != t.charAt(last-i)) {
				return false;
			}
		}

		return true;
	}

	// HELPER METHODS

	public static String getModifierDiff( int expected, int actual )
	{
		// Builds a hint that names each differing flag: "should not be X" when the actual has X
		// and the expected lacks it, otherwise "should be X". Expected PUBLIC against actual
		// PUBLIC|FINAL gives "It should not be final. ". Flags not listed here are ignored, so the
		// result can be "".
		String msg = "";

		if ( Modifier.isStatic( expected ) != Modifier.isStatic( actual ) )
			msg += "It should " + (Modifier.isStatic( actual ) ? "not " : "" ) + "be static. ";

		if ( Modifier.isPublic( expected ) != Modifier.isPublic( actual ) )
			msg += "It should " + (Modifier.isPublic( actual ) ? "not " : "" ) + "be public. ";

		if ( Modifier.isProtected( expected ) != Modifier.isProtected( actual ) )
			msg += "It should " + (Modifier.isProtected( actual ) ? "not " : "" ) + "be protected. ";

		if ( Modifier.isPrivate( expected ) != Modifier.isPrivate( actual ) )
			msg += "It should " + (Modifier.isPrivate( actual ) ? "not " : "" ) + "be private. ";

		if ( Modifier.isFinal( expected ) != Modifier.isFinal( actual ) )
			msg += "It should " + (Modifier.isFinal( actual ) ? "not " : "" ) + "be final. ";

		// Abstract is only compared when the interface flag agrees, since an interface also
		// carries the abstract flag.
		if ( Modifier.isInterface( expected ) != Modifier.isInterface( actual ) )
		{
			msg += "It should " + (Modifier.isInterface( actual ) ? "not " : "" ) + "be interface. ";
		}
		else
			if ( Modifier.isAbstract( expected ) != Modifier.isAbstract( actual ) )
				msg += "It should " + (Modifier.isAbstract( actual ) ? "not " : "" ) + "be abstract. ";

		return msg;
	}

	private static String getTypesList( Class<?>[] types )
	{
		// Gives "java.lang.String.class, int.class" for those two types and "" for an empty array;
		// callers strip the ".class" suffixes.
		String list = "";
		if( types.length > 0 ) {
			list += types[0].getCanonicalName() + ".class";
			for ( int i = 1; i < types.length; i++ ) {
				list += ", " + types[i].getCanonicalName() + ".class";
			}

			return list;
		}
		else {
			return list;
		}
	}

	//---------------------------------------------------------------
	// These tests check our specification.
	//---------------------------------------------------------------
	@SpecCheckTest(
			order = 0,
			msg = "CLASS NOT FOUND")
	@Test
	public void testForClasses() throws Exception {
		try {
			// Class.forName also initializes the class, so this test is the first place a failing
			// static initializer would show.
			Class.forName("mini1.AcrossTheLooperverse" );
		}
		catch( final ClassNotFoundException e ) {
			fail("A class by the name of mini1.AcrossTheLooperverse could not be found. Check case, spelling, and that you created your class in the right package.");
		}
	}

	@SpecCheckTest(
			order = 10,
			nPoints = 1,
			msg = "CLASS DOES NOT CONFORM TO SPECIFICATION")
	@Test
	@SuppressWarnings({ "unchecked", "rawtypes", "null" })
	public void testMini1AcrossTheLooperverse() throws Exception
	{
		try {
			// Looked up again after the try so later code has the class; if the class is missing,
			// fail above has already thrown.
			Class<?> cls = Class.forName("mini1.AcrossTheLooperverse" );
			// The modifiers must be Modifier.PUBLIC alone, so the class must be public and neither
			// final nor abstract.
			assertTrue( "The modifiers for class mini1.AcrossTheLooperverse are not correct. " + getModifierDiff( Modifier.PUBLIC, cls.getModifiers() ), Modifier.PUBLIC == cls.getModifiers() );
		}
		catch( final ClassNotFoundException e ) {
			fail("A class by the name of mini1.AcrossTheLooperverse could not be found. Check case, spelling, and that you created your class in the right package.");
		}

		// CHECK IMPLEMENTED INTERFACES

		Class<?> cls = Class.forName("mini1.AcrossTheLooperverse" );
		final List<Class<?>> interfaces = Arrays.asList( cls.getInterfaces() );


		// CHECK FIELDS

		List<Class<?>> exceptions = null;
		List<Class<?>> outlawedExceptions = null;
		java.lang.reflect.Field field = null;

		// Fields can have any name; only their modifiers are checked.

		// Collect all declared fields
		final LinkedList<java.lang.reflect.Field> fields = new LinkedList<java.lang.reflect.Field>();
		// getDeclaredFields returns the class's own fields of every access level, but not
		// inherited ones.
		for( final java.lang.reflect.Field actual : Class.forName("mini1.AcrossTheLooperverse" ).getDeclaredFields() ) {
			fields.add( actual );
		}

		// Every declared field, static or not, must be private or protected, so public and
		// package-private fields fail.
		for( final java.lang.reflect.Field actual : fields ) {
			if ( Modifier.isStatic( actual.getModifiers() ) )
				assertTrue( String.format("Field mini1.AcrossTheLooperverse.%1$s is not in the specification. Any static fields you add should be private.", actual.getName() ),
						Modifier.isPrivate( actual.getModifiers() ) | Modifier.isProtected( actual.getModifiers() ) );
			else
				assertTrue( "Instance variables must be private (or possibly protected). " + "mini1.AcrossTheLooperverse." + actual.getName() + " is not. The only public variables should be specified constants, which must be static and final.",
						Modifier.isPrivate( actual.getModifiers() ) || Modifier.isProtected( actual.getModifiers() ) );
		}

		// CHECK CONSTRUCTORS

		java.lang.reflect.Constructor<?> ctor = null;
		exceptions = null;
		outlawedExceptions = null;

		try {
			// Finds the no-argument constructor at any access level; a class declaring no
			// constructor gets a public default one, which fails the private check below.
			ctor = Class.forName("mini1.AcrossTheLooperverse" ).getDeclaredConstructor();
		}
		catch( final NoSuchMethodException e ) {
			fail( "You need a constructor in class mini1.AcrossTheLooperverse taking 0 arguments." );
		}

		// The modifiers must be Modifier.PRIVATE alone: the no-argument constructor must be private
		// and nothing else.
		assertTrue( "The modifiers for constructor mini1.AcrossTheLooperverse() are not correct. " + getModifierDiff( Modifier.PRIVATE, ctor.getModifiers() ), Modifier.PRIVATE == ctor.getModifiers() );

		exceptions = Arrays.asList( ctor.getExceptionTypes() );
		outlawedExceptions = Arrays.asList( new Class<?>[] { });

		for( final Class<?> exception : exceptions ) {
			assertFalse( "The specification requires constructor mini1.AcrossTheLooperverse() to handle and not throw " + exception.getName() + ".", outlawedExceptions.contains( exception ) );
		}

		// Collect declared constructors; the specified one is removed below
		final LinkedList<java.lang.reflect.Constructor<?>> ctors = new LinkedList<java.lang.reflect.Constructor<?>>();
		// Collects every declared constructor so the specified one can be removed and the rest
		// checked.
		for( final java.lang.reflect.Constructor<?> actual : Class.forName("mini1.AcrossTheLooperverse" ).getDeclaredConstructors() ) {
			ctors.add( actual );
		}

		try {
			ctor = Class.forName( "mini1.AcrossTheLooperverse" ).getDeclaredConstructor( );
			ctors.remove( ctor );
		} catch( final NoSuchMethodException e ) { }

		// A leftover constructor fails only if it is public and takes arguments.
		for( final java.lang.reflect.Constructor<?> actual : ctors )
			if( Modifier.isPublic( actual.getModifiers() ) && actual.getParameterTypes().length != 0 )
				fail( String.format("Constructor %1$s(%2$s) is not in the specification. Any constructors you add should be private (or possibly protected).", actual.getName(), getTypesList( actual.getParameterTypes() ).replaceAll( ".class", "" ) ) );


		// CHECK METHODS

		java.lang.reflect.Method method = null;
		exceptions = null;
		outlawedExceptions = null;

		//		 countMatches(java.lang.String, java.lang.String)

		try {
			// getDeclaredMethod needs the exact parameter types, so a method taking other types
			// fails here.
			method = Class.forName("mini1.AcrossTheLooperverse" ).getDeclaredMethod( "countMatches", java.lang.String.class, java.lang.String.class );
		}
		catch( final NoSuchMethodException e ) {
			fail( "You need a countMatches method in class mini1.AcrossTheLooperverse taking 2 arguments, having types java.lang.String, java.lang.String." );
		}
		assertEquals( "Your method countMatches(java.lang.String, java.lang.String) in class mini1.AcrossTheLooperverse has the wrong return type.", int.class, method.getReturnType() );
		// 9 is Modifier.PUBLIC (1) plus Modifier.STATIC (8), so the method must be public static
		// with no other modifier such as final or synchronized.
		assertTrue( "The modifiers for method countMatches(java.lang.String, java.lang.String) in class mini1.AcrossTheLooperverse are not correct. " + getModifierDiff( 9, method.getModifiers() ), 9 == method.getModifiers() );
		exceptions = Arrays.asList( method.getExceptionTypes() );
		outlawedExceptions = Arrays.asList( new Class<?>[] { });

		for( final Class<?> exception : exceptions ) {
			assertFalse( "The specification requires method countMatches(java.lang.String, java.lang.String) in class mini1.AcrossTheLooperverse to handle and not throw " + exception.getName() + ".", outlawedExceptions.contains( exception ) );
		}

		//		 findNextToLargest(java.lang.String)

		try {
			method = Class.forName("mini1.AcrossTheLooperverse" ).getDeclaredMethod( "findNextToLargest", java.lang.String.class );
		}
		catch( final NoSuchMethodException e ) {
			fail( "You need a findNextToLargest method in class mini1.AcrossTheLooperverse taking 1 argument, having type java.lang.String." );
		}
		assertEquals( "Your method findNextToLargest(java.lang.String) in class mini1.AcrossTheLooperverse has the wrong return type.", int.class, method.getReturnType() );
		assertTrue( "The modifiers for method findNextToLargest(java.lang.String) in class mini1.AcrossTheLooperverse are not correct. " + getModifierDiff( 9, method.getModifiers() ), 9 == method.getModifiers() );
		exceptions = Arrays.asList( method.getExceptionTypes() );
		outlawedExceptions = Arrays.asList( new Class<?>[] { });

		for( final Class<?> exception : exceptions ) {
			assertFalse( "The specification requires method findNextToLargest(java.lang.String) in class mini1.AcrossTheLooperverse to handle and not throw " + exception.getName() + ".", outlawedExceptions.contains( exception ) );
		}

		//		 makeSmallestPalindrome(java.lang.String)

		try {
			method = Class.forName("mini1.AcrossTheLooperverse" ).getDeclaredMethod( "makeSmallestPalindrome", java.lang.String.class );
		}
		catch( final NoSuchMethodException e ) {
			fail( "You need a makeSmallestPalindrome method in class mini1.AcrossTheLooperverse taking 1 argument, having type java.lang.String." );
		}
		assertEquals( "Your method makeSmallestPalindrome(java.lang.String) in class mini1.AcrossTheLooperverse has the wrong return type.", String.class, method.getReturnType() );
		assertTrue( "The modifiers for method makeSmallestPalindrome(java.lang.String) in class mini1.AcrossTheLooperverse are not correct. " + getModifierDiff( 9, method.getModifiers() ), 9 == method.getModifiers() );
		exceptions = Arrays.asList( method.getExceptionTypes() );
		outlawedExceptions = Arrays.asList( new Class<?>[] { });

		for( final Class<?> exception : exceptions ) {
			assertFalse( "The specification requires method makeSmallestPalindrome(java.lang.String) in class mini1.AcrossTheLooperverse to handle and not throw " + exception.getName() + ".", outlawedExceptions.contains( exception ) );
		}

		//		 makePattern(int)

		try {
			method = Class.forName("mini1.AcrossTheLooperverse" ).getDeclaredMethod( "makePattern", int.class );
		}
		catch( final NoSuchMethodException e ) {
			fail( "You need a makePattern method in class mini1.AcrossTheLooperverse taking 1 argument, having type int." );
		}
		// makePattern must return void, since its result is read from printed output.
		assertEquals( "Your method makePattern(int) in class mini1.AcrossTheLooperverse has the wrong return type.", void.class, method.getReturnType() );
		assertTrue( "The modifiers for method makePattern(int) in class mini1.AcrossTheLooperverse are not correct. " + getModifierDiff( 9, method.getModifiers() ), 9 == method.getModifiers() );
		exceptions = Arrays.asList( method.getExceptionTypes() );
		outlawedExceptions = Arrays.asList( new Class<?>[] { });

		for( final Class<?> exception : exceptions ) {
			assertFalse( "The specification requires method makePattern(int) in class mini1.AcrossTheLooperverse to handle and not throw " + exception.getName() + ".", outlawedExceptions.contains( exception ) );
		}

		//		 wordGameChecker(java.lang.String, java.lang.String)

		try {
			method = Class.forName("mini1.AcrossTheLooperverse" ).getDeclaredMethod( "wordGameChecker", java.lang.String.class, java.lang.String.class );
		}
		catch( final NoSuchMethodException e ) {
			fail( "You need a wordGameChecker method in class mini1.AcrossTheLooperverse taking 2 arguments, having types java.lang.String, java.lang.String." );
		}
		assertEquals( "Your method wordGameChecker(java.lang.String, java.lang.String) in class mini1.AcrossTheLooperverse has the wrong return type.", String.class, method.getReturnType() );
		assertTrue( "The modifiers for method wordGameChecker(java.lang.String, java.lang.String) in class mini1.AcrossTheLooperverse are not correct. " + getModifierDiff( 9, method.getModifiers() ), 9 == method.getModifiers() );
		exceptions = Arrays.asList( method.getExceptionTypes() );
		outlawedExceptions = Arrays.asList( new Class<?>[] { });

		for( final Class<?> exception : exceptions ) {
			assertFalse( "The specification requires method wordGameChecker(java.lang.String, java.lang.String) in class mini1.AcrossTheLooperverse to handle and not throw " + exception.getName() + ".", outlawedExceptions.contains( exception ) );
		}
		
		//		 starMaker(java.lang.String)

		try {
			method = Class.forName("mini1.AcrossTheLooperverse" ).getDeclaredMethod( "starMaker", java.lang.String.class);
		}
		catch( final NoSuchMethodException e ) {
			fail( "You need a starMaker method in class mini1.AcrossTheLooperverse taking 1 argument, having type java.lang.String." );
		}
		assertEquals( "Your method starMaker(java.lang.String) in class mini1.AcrossTheLooperverse has the wrong return type.", String.class, method.getReturnType() );
		assertTrue( "The modifiers for method starMaker(java.lang.String) in class mini1.AcrossTheLooperverse are not correct. " + getModifierDiff( 9, method.getModifiers() ), 9 == method.getModifiers() );
		exceptions = Arrays.asList( method.getExceptionTypes() );
		outlawedExceptions = Arrays.asList( new Class<?>[] { });

		for( final Class<?> exception : exceptions ) {
			assertFalse( "The specification requires method starMaker(java.lang.String) in class mini1.AcrossTheLooperverse to handle and not throw " + exception.getName() + ".", outlawedExceptions.contains( exception ) );
		}
		
		//		 countSteps(double, double)

		try {
			method = Class.forName("mini1.AcrossTheLooperverse" ).getDeclaredMethod( "countSteps", double.class, double.class);
		}
		catch( final NoSuchMethodException e ) {
			fail( "You need a countSteps method in class mini1.AcrossTheLooperverse taking 2 arguments, having types double, double." );
		}
		assertEquals( "Your method countSteps(double, double) in class mini1.AcrossTheLooperverse has the wrong return type.", int.class, method.getReturnType() );
		assertTrue( "The modifiers for method countSteps(double, double) in class mini1.AcrossTheLooperverse are not correct. " + getModifierDiff( 9, method.getModifiers() ), 9 == method.getModifiers() );
		exceptions = Arrays.asList( method.getExceptionTypes() );
		outlawedExceptions = Arrays.asList( new Class<?>[] { });

		for( final Class<?> exception : exceptions ) {
			assertFalse( "The specification requires method countSteps(double, double) in class mini1.AcrossTheLooperverse to handle and not throw " + exception.getName() + ".", outlawedExceptions.contains( exception ) );
		}
		

		// Collect declared methods; the specified ones are removed below
		final LinkedList<java.lang.reflect.Method> methods = new LinkedList<java.lang.reflect.Method>();
		// Collects every declared method, private helpers and main included; the specified ones
		// are removed below by Method equality.
		for( final java.lang.reflect.Method actual : Class.forName("mini1.AcrossTheLooperverse" ).getDeclaredMethods() ) {
			methods.add( actual );
		}

		try {
			method = Class.forName( "mini1.AcrossTheLooperverse" ).getDeclaredMethod( "countMatches", java.lang.String.class, java.lang.String.class );
			methods.remove( method );
		} catch( final NoSuchMethodException e ) { }
		try {
			method = Class.forName( "mini1.AcrossTheLooperverse" ).getDeclaredMethod( "findNextToLargest", java.lang.String.class );
			methods.remove( method );
		} catch( final NoSuchMethodException e ) { }
		try {
			method = Class.forName( "mini1.AcrossTheLooperverse" ).getDeclaredMethod( "makeSmallestPalindrome", java.lang.String.class );
			methods.remove( method );
		} catch( final NoSuchMethodException e ) { }
		try {
			method = Class.forName( "mini1.AcrossTheLooperverse" ).getDeclaredMethod( "makePattern", int.class );
			methods.remove( method );
		} catch( final NoSuchMethodException e ) { }
		try {
			method = Class.forName( "mini1.AcrossTheLooperverse" ).getDeclaredMethod( "wordGameChecker", java.lang.String.class, java.lang.String.class );
			methods.remove( method );
		} catch( final NoSuchMethodException e ) { }
		try {
			method = Class.forName( "mini1.AcrossTheLooperverse" ).getDeclaredMethod( "starMaker", java.lang.String.class );
			methods.remove( method );
		} catch( final NoSuchMethodException e ) { }
		try {
			method = Class.forName( "mini1.AcrossTheLooperverse" ).getDeclaredMethod( "countSteps", double.class, double.class );
			methods.remove( method );
		} catch( final NoSuchMethodException e ) { }

		// Any other method fails if it is public or package-private, unless it is a bridge method
		// or named main, so helpers must be private or protected.
		for( final java.lang.reflect.Method m : methods ) {
			if( !m.isBridge() && !Modifier.isPrivate( m.getModifiers() ) && !Modifier.isProtected( m.getModifiers() ) && !m.getName().equals( "main" ) )
				fail( String.format("Method mini1.AcrossTheLooperverse.%1$s(%2$s) is not in the specification. Any methods you add should be private (or possibly protected).", m.getName(), getTypesList( m.getParameterTypes() ).replaceAll( ".class", "" ) ) );
		}
	}
}
