package app.ui.callback;

import app.topics.ChoiceHandler;

/**
 * The callback type the choice dialogs hold; onChoice comes from ChoiceHandler.
 */
public interface ChoiceCallback extends ChoiceHandler {

}
