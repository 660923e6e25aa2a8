/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.util.actions;

import java.util.HashMap;
import java.util.Map;

import org.openide.util.HelpCtx;

/** An action kept as one shared instance per class. */
public abstract class SystemAction {
    private static final Map instances = new HashMap();

    public static synchronized SystemAction get(Class clazz) {
        SystemAction a = (SystemAction) instances.get(clazz);
        if (a == null) {
            try {
                a = (SystemAction) clazz.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            instances.put(clazz, a);
        }
        return a;
    }

    public String getName() {
        return getClass().getSimpleName();
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    public boolean isEnabled() {
        return true;
    }

    protected String iconResource() {
        return null;
    }
}
