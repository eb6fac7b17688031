/*
 * Holds a single string key constant, declared public but not final, so it can be reassigned.
 */
package app.dialogs;

public class ContinuationKeys {
    public static String LEARN_CONTINUATION = "FLASH_CARD_LEARN_CONTINUATION";
}
