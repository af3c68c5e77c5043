package com.dalbevia.sahih.muslim.urdu;

public class ArabicUtilities {

	/**
	 * Each shaped letter: the letter, its isolated presentation form and how many
	 * forms follow it in order (isolated, final, initial, medial). Letters with four
	 * forms join on both sides, those with two only to the letter before them.
	 */
	private static final int[][] LETTERS = {
			{ 0x0621, 0xFE80, 1 }, { 0x0622, 0xFE81, 2 }, { 0x0623, 0xFE83, 2 },
			{ 0x0624, 0xFE85, 2 }, { 0x0625, 0xFE87, 2 }, { 0x0626, 0xFE89, 4 },
			{ 0x0627, 0xFE8D, 2 }, { 0x0628, 0xFE8F, 4 }, { 0x0629, 0xFE93, 2 },
			{ 0x062A, 0xFE95, 4 }, { 0x062B, 0xFE99, 4 }, { 0x062C, 0xFE9D, 4 },
			{ 0x062D, 0xFEA1, 4 }, { 0x062E, 0xFEA5, 4 }, { 0x062F, 0xFEA9, 2 },
			{ 0x0630, 0xFEAB, 2 }, { 0x0631, 0xFEAD, 2 }, { 0x0632, 0xFEAF, 2 },
			{ 0x0633, 0xFEB1, 4 }, { 0x0634, 0xFEB5, 4 }, { 0x0635, 0xFEB9, 4 },
			{ 0x0636, 0xFEBD, 4 }, { 0x0637, 0xFEC1, 4 }, { 0x0638, 0xFEC5, 4 },
			{ 0x0639, 0xFEC9, 4 }, { 0x063A, 0xFECD, 4 }, { 0x0641, 0xFED1, 4 },
			{ 0x0642, 0xFED5, 4 }, { 0x0643, 0xFED9, 4 }, { 0x0644, 0xFEDD, 4 },
			{ 0x0645, 0xFEE1, 4 }, { 0x0646, 0xFEE5, 4 }, { 0x0647, 0xFEE9, 4 },
			{ 0x0648, 0xFEED, 2 }, { 0x0649, 0xFEEF, 2 }, { 0x064A, 0xFEF1, 4 },
			// Urdu letters, in Presentation Forms-A
			{ 0x0679, 0xFB66, 4 }, { 0x067E, 0xFB56, 4 }, { 0x0686, 0xFB7A, 4 },
			{ 0x0688, 0xFB88, 2 }, { 0x0691, 0xFB8C, 2 }, { 0x0698, 0xFB8A, 2 },
			{ 0x06A9, 0xFB8E, 4 }, { 0x06AF, 0xFB92, 4 }, { 0x06BA, 0xFB9E, 2 },
			{ 0x06BE, 0xFBAA, 4 }, { 0x06C1, 0xFBA6, 4 }, { 0x06CC, 0xFBFC, 4 },
			{ 0x06D2, 0xFBAE, 2 } };

	/** Alef with madda, hamza above, hamza below, plain alef: the isolated lam-alef ligature of each */
	private static final int[][] LAM_ALEF = { { 0x0622, 0xFEF5 }, { 0x0623, 0xFEF7 },
			{ 0x0625, 0xFEF9 }, { 0x0627, 0xFEFB } };

	private static final char LAM = 0x0644;
	private static final char TATWEEL = 0x0640;

	/** Returns the text with every Arabic-script letter in the presentation form its position needs. */
	public static String reshape(String text) {
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			int[] letter = find(LETTERS, c);
			if (letter == null) {
				out.append(c);
				continue;
			}
			int prev = neighbour(text, i, -1);
			int next = neighbour(text, i, 1);
			boolean joinsPrev = letter[2] > 1 && prev >= 0 && joinsNext(text.charAt(prev));
			int[] ligature = c == LAM && next >= 0 ? find(LAM_ALEF, text.charAt(next)) : null;
			if (ligature != null) {
				// the ligature has only isolated and final forms; marks between lam and alef stay
				out.append((char) (ligature[1] + (joinsPrev ? 1 : 0)));
				out.append(text, i + 1, next);
				i = next;
				continue;
			}
			boolean joinsNext = joinsNext(c) && next >= 0 && joinsPrev(text.charAt(next));
			int form;
			if (joinsPrev && joinsNext)
				form = 3;
			else if (joinsNext)
				form = 2;
			else if (joinsPrev)
				form = 1;
			else
				form = 0;
			out.append((char) (letter[1] + form));
		}
		return out.toString();
	}

	private static int[] find(int[][] table, char c) {
		for (int[] row : table) {
			if (row[0] == c)
				return row;
		}
		return null;
	}

	/** Index of the nearest character before (step -1) or after (step 1) that is not a diacritic, or -1. */
	private static int neighbour(String text, int i, int step) {
		for (int j = i + step; j >= 0 && j < text.length(); j += step) {
			if (!isDiacritic(text.charAt(j)))
				return j;
		}
		return -1;
	}

	private static boolean isDiacritic(char c) {
		return (c >= 0x0610 && c <= 0x061A) || (c >= 0x064B && c <= 0x065F) || c == 0x0670
				|| (c >= 0x06D6 && c <= 0x06DC) || (c >= 0x06DF && c <= 0x06E4)
				|| c == 0x06E7 || c == 0x06E8 || (c >= 0x06EA && c <= 0x06ED);
	}

	private static boolean joinsNext(char c) {
		int[] letter = find(LETTERS, c);
		return c == TATWEEL || (letter != null && letter[2] == 4);
	}

	private static boolean joinsPrev(char c) {
		int[] letter = find(LETTERS, c);
		return c == TATWEEL || (letter != null && letter[2] > 1);
	}
}
