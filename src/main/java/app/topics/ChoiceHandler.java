package app.topics;

/**
 * Receives the user's pick from a two-button choice: true for the accept button, false for the
 * decline button.
 */
public interface ChoiceHandler {

    void onChoice(boolean choice);
}
