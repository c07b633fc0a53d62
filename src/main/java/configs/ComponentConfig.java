/*
 * An empty, non-final config type that ContextComponent holds.
 */
package configs;

public class ComponentConfig {
}
