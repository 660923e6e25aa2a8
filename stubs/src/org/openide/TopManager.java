/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide;

public class TopManager {
    private static final TopManager DEFAULT = new TopManager();

    public static TopManager getDefault() {
        return DEFAULT;
    }

    public Object notify(NotifyDescriptor d) {
        return DialogDisplayer.getDefault().notify(d);
    }
}
