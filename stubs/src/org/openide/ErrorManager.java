/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide;

import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.WeakHashMap;

/** Keeps the localized message annotated on a throwable and prints it on notify. */
public class ErrorManager {
    public static final int INFORMATIONAL = 1;
    public static final int USER = 256;

    private static final ErrorManager DEFAULT = new ErrorManager();
    private static final Map messages = Collections.synchronizedMap(new WeakHashMap());

    public static ErrorManager getDefault() {
        return DEFAULT;
    }

    public ErrorManager getInstance(String name) {
        return DEFAULT;
    }

    public Throwable annotate(Throwable t, int severity, String message, String localizedMessage, Throwable stackTrace, Date date) {
        if (localizedMessage != null) {
            messages.put(t, localizedMessage);
        }
        return t;
    }

    public void notify(Throwable t) {
        Object msg = messages.get(t);
        System.out.println(msg != null ? msg : t.toString());
    }
}
