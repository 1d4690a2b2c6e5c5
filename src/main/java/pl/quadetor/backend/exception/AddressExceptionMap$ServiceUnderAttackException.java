/*
 * Checked exception with no message, cause or fields of its own.
 */
package pl.quadetor.backend.exception;

public class AddressExceptionMap$ServiceUnderAttackException extends Exception {
}
