package com.dalbevia.sahih.muslim.urdu;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArabicUtilitiesTest {

	@Test
	public void lettersTakeTheFormOfTheirPositionAndDiacriticsDoNotBreakAJoin() {
		// beh seen meem: initial, medial, final; a lone beh is isolated
		assertEquals("\uFE91\uFEB4\uFEE2", ArabicUtilities.reshape("\u0628\u0633\u0645"));
		assertEquals("\uFE8F", ArabicUtilities.reshape("\u0628"));
		// alef joins only the letter before it, so the beh after it stands alone
		assertEquals("\uFE91\uFE8E\uFE8F", ArabicUtilities.reshape("\u0628\u0627\u0628"));
		// beh fatha seen: the fatha stays and the letters still join
		assertEquals("\uFE91\u064E\uFEB2", ArabicUtilities.reshape("\u0628\u064E\u0633"));
	}

	@Test
	public void urduLettersAreShapedFromPresentationFormsA() {
		// keheh farsi-yeh (کی), heh-goal yeh-barree (ہے), tteh alone (ٹ)
		assertEquals("\uFB90\uFBFD \uFBA8\uFBAF \uFB66",
				ArabicUtilities.reshape("\u06A9\u06CC \u06C1\u06D2 \u0679"));
	}

	@Test
	public void lamFollowedByAlefBecomesTheLigature() {
		// Lam then alef with nothing before it gives the isolated ligature, one character for two.
		assertEquals("\uFEFB", ArabicUtilities.reshape("\u0644\u0627"));
		// seen lam alef meem: the ligature takes its final form after a joining letter
		assertEquals("\uFEB3\uFEFC\uFEE1", ArabicUtilities.reshape("\u0633\u0644\u0627\u0645"));
	}

	@Test
	public void textThatIsNotArabicIsLeftAlone() {
		// Latin letters, digits, spaces and punctuation come back unchanged.
		assertEquals("Sahih Muslim, 2: (1-3).", ArabicUtilities.reshape("Sahih Muslim, 2: (1-3)."));
	}
}
