// Stand-in for the BubbleNavigation library's change listener (com.gauravk.bubblenavigation).
package com.gauravk.bubblenavigation.listener;

/** Told the index of the item the user picked. */
public interface BubbleNavigationChangeListener {
    /**
     * The library's method also receives the clicked View.
     */
    void onNavigationChanged(int position);
}
