/*
 * Plain mutable holder; senders set both fields before posting.
 */
package event;

/**
 * An EventBus message: type says what happened, value carries its number (a colour, a size).
 */
public class MessageEvent {

    public int type;

    public int value;
}
