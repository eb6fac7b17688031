/*
 * Two fixed tables of attribute id integers: themeAttrs holds two and layoutAttrs holds eleven.
 */
package app.util;

public final class ThemeAttrs {

	public static final int[] themeAttrs = {
	2130968781,
	2130968994
	};

	public static final int[] layoutAttrs = {
	2130968632,
	2130968923,
	2130968924,
	2130969005,
	2130969381,
	2130969384,
	2130969387,
	2130969388,
	2130969389,
	2130969560,
	2130969563
	};
}
