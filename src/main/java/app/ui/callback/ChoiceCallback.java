/*
 * One-method callback reporting which of two buttons was pressed.
 */
package app.ui.callback;

/**
 * Receives the user's pick from a two-button choice: true for the accept button, false for the
 * decline button.
 */
public interface ChoiceCallback {

    void onChoice(boolean choice);
}
