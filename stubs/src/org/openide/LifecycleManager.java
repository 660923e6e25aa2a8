/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide;

import org.openide.loaders.DataObject;

public class LifecycleManager {
    private static final LifecycleManager DEFAULT = new LifecycleManager();

    public static LifecycleManager getDefault() {
        return DEFAULT;
    }

    /** Saves every modified data object through its save cookie. */
    public void saveAll() {
        DataObject.saveAll();
    }
}
