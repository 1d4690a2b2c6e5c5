/*
 * Event type with no data, where the class alone is the message.
 */
package pl.quadetor.shared.bus.events;

public class EmptyEvent {
}
