/*
 * Empty class with no members or behaviour.
 */
package pl.quadetor.ui;

public class Navigation {
}
