/*
 * Declares an empty final class with no fields or methods.
 */
package org.telegram.messenger;

public final class MessagePart {
}
