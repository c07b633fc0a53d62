package picker;

/**
 * Limits of the recipient picker.
 */
public final class PickerLimits {

    public static long maxRecipients() {
        return 100;
    }
}
