/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.loaders;

import java.util.HashSet;
import java.util.Set;

/** A set of file extensions, compared without regard to case. */
public class ExtensionList {
    private final Set extensions = new HashSet();

    public void addExtension(String ext) {
        extensions.add(ext.toLowerCase());
    }

    public boolean isRegistered(String ext) {
        return extensions.contains(ext.toLowerCase());
    }
}
