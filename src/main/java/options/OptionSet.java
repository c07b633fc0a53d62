/*
 * An empty final class that declares no fields, constructors or methods.
 */
package options;

public final class OptionSet {
}
