/*
 * Fixed table of five attribute id integers, exposed as toolbarAttrs.
 */
package app.ui;

public final class StyleableIds {

	public static final int[] toolbarAttrs = {
			2130968710,
			2130968847,
			2130969335,
			2130969336,
			2130969337,
	};

}
