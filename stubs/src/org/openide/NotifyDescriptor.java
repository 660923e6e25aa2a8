/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide;

/**
 * Only message and type; openide's public constructor also takes title, options, initial value.
 */
public class NotifyDescriptor {
    public static final int INFORMATION_MESSAGE = 1;
    public static final int WARNING_MESSAGE = 2;

    private final Object message;
    private final int type;

    NotifyDescriptor(Object message, int type) {
        this.message = message;
        this.type = type;
    }

    public Object getMessage() {
        return message;
    }

    public int getMessageType() {
        return type;
    }

    public static class Message extends NotifyDescriptor {
        public Message(Object message) {
            this(message, INFORMATION_MESSAGE);
        }

        public Message(Object message, int type) {
            super(message, type);
        }
    }
}
