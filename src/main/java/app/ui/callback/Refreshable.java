/*
 * Single-method callback: implementers supply refresh(), which takes nothing and returns nothing.
 */
package app.ui.callback;

public interface Refreshable {

	void refresh();

}
