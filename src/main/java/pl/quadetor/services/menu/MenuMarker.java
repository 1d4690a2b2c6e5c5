/*
 * Empty marker type with no members; MenuRepositoryImpl accepts one in its constructor.
 */
package pl.quadetor.services.menu;

public interface MenuMarker {
}
