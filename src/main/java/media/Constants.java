package media;

/**
 * Shared media constants.
 */
public final class Constants {

    public static final String DEFAULT_VALUE = "";
}
