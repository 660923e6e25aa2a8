/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.util;

public class HelpCtx {
    public static final HelpCtx DEFAULT_HELP = new HelpCtx("default");
    private final String id;

    public HelpCtx(String id) {
        this.id = id;
    }

    public String toString() {
        return id;
    }
}
