/*
 * An empty, non-final class that declares no fields, constructors or methods.
 */
package model;

public class ItemInfo {
}
