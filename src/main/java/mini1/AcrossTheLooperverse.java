package mini1;

import java.util.Scanner;

/**
 * Loop exercises for mini1: string matching, Newton's method, scanning numbers, bracket masking,
 * palindromes, a printed pattern and a word-game checker.
 */
public class AcrossTheLooperverse {

	private AcrossTheLooperverse() {
	}

	/**
	 * Returns the number of positions, up to the shorter length, where s and t hold the same
	 * character.
	 */
	public static int countMatches(String s, String t) {
		int count = 0;
		// Positions past the shorter string never count, so "abc" and "ab" give 2.
		int size = Math.min(s.length(), t.length());
		for (int i = 0; i < size; i++) {
			if (s.charAt(i) == t.charAt(i)) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Returns how many steps of Newton's method, starting from the guess x, it takes until the
	 * square of the guess is within err of x.
	 */
	public static int countSteps(double x, double err) {
		double guess = x;
		int steps = 0;
		// With x = 4 and err = 0.01 the guesses run 4, 2.5, 2.05, 2.0006, giving 3 steps; x = 0
		// gives 0 steps.
		while (Math.abs(guess * guess - x) > err) {
			guess = (guess + x / guess) / 2;
			steps++;
		}
		return steps;
	}

	/**
	 * Returns the second largest of the whitespace-separated integers in nums; repeats count, so
	 * "5 5 3" gives 5.
	 */
	public static int findNextToLargest(String nums) {
		int largest = Integer.MIN_VALUE;
		int next = Integer.MIN_VALUE;
		Scanner scan = new Scanner(nums);
		// Reading stops at the first token that is not an int; with fewer than two numbers read,
		// the result stays Integer.MIN_VALUE.
		while (scan.hasNextInt()) {
			int n = scan.nextInt();
			// A repeat of the largest fails this strict test and becomes next, which is how "5 5
			// 3" gives 5.
			if (n > largest) {
				next = largest;
				largest = n;
			} else if (n > next) {
				next = n;
			}
		}
		scan.close();
		return next;
	}

	/**
	 * Drops the parentheses and replaces each character between a '(' and the next ')' with '*'.
	 * After a '(' with no ')' later in s, the text stays as it is.
	 */
	public static String starMaker(String s) {
		String result = "";
		boolean inside = false;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '(') {
				// Every '(' is dropped, but only one with a ')' after it starts masking. Nesting
				// is not tracked, so "a(b(c)d)" gives "a**d".
				if (s.indexOf(')', i) >= 0) {
					inside = true;
				}
			} else if (c == ')') {
				inside = false;
			} else if (inside) {
				result += "*";
			} else {
				result += c;
			}
		}
		return result;
	}

	/**
	 * Returns the shortest palindrome that starts with s, by mirroring the part before the longest
	 * palindromic suffix onto the end.
	 */
	public static String makeSmallestPalindrome(String s) {
		int start = 0;
		// A one-character suffix is always a palindrome, so for non-empty s start stops below
		// s.length(); "abc" stops at 2 and gives "abcba".
		while (start < s.length() && !isPalindrome(s.substring(start))) {
			start++;
		}
		String result = s;
		for (int i = start - 1; i >= 0; i--) {
			result += s.charAt(i);
		}
		return result;
	}

	/**
	 * Prints n rows: row r is indented 2(n - r) spaces, then holds the letters from 'a' up to the
	 * r-th letter and back down to 'a', each followed by a space.
	 */
	public static void makePattern(int n) {
		for (int row = 1; row <= n; row++) {
			String line = "";
			for (int i = 0; i < 2 * (n - row); i++) {
				line += " ";
			}
			for (int i = 0; i < row; i++) {
				line += (char) ('a' + i) + " ";
			}
			// Starting at row - 2 keeps the middle letter from printing twice.
			for (int i = row - 2; i >= 0; i--) {
				line += (char) ('a' + i) + " ";
			}
			System.out.println(line);
		}
	}

	/**
	 * Compares a guess a with the answer b, one character per position: '*' where they agree, '?'
	 * where a's letter stands in b at a position that a does not already match, '-' otherwise.
	 * Returns null when the lengths differ.
	 */
	public static String wordGameChecker(String a, String b) {
		if (a.length() != b.length()) {
			return null;
		}
		String result = "";
		for (int i = 0; i < a.length(); i++) {
			char c = a.charAt(i);
			if (c == b.charAt(i)) {
				result += "*";
			} else if (isElsewhere(c, a, b)) {
				result += "?";
			} else {
				result += "-";
			}
		}
		return result;
	}

	private static boolean isPalindrome(String s) {
		int last = s.length() - 1;
		for (int i = 0; i < s.length() / 2; i++) {
			if (s.charAt(i) != s.charAt(last - i)) {
				return false;
			}
		}
		return true;
	}

	private static boolean isElsewhere(char c, String a, String b) {
		for (int j = 0; j < b.length(); j++) {
			if (b.charAt(j) == c && a.charAt(j) != c) {
				return true;
			}
		}
		return false;
	}
}
