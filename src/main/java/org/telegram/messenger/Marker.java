/*
 * Declares no methods, so implementing it adds only a type.
 */
package org.telegram.messenger;

public interface Marker {}
