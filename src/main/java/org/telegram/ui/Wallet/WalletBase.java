/*
 * Abstract base type with no members; subclasses supply all behaviour.
 */
package org.telegram.ui.Wallet;

public abstract class WalletBase {
}
