/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.filesystems;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

/** The mounted file systems. */
public class Repository {
    private static final Repository DEFAULT = new Repository();
    private final Vector mounted = new Vector();

    public static Repository getDefault() {
        return DEFAULT;
    }

    public void mount(FileSystem fs) {
        mounted.add(fs);
    }

    public Enumeration fileSystems() {
        return Collections.enumeration(new Vector(mounted));
    }

    /** The host has no system file system of its own here. */
    public FileSystem getDefaultFileSystem() {
        return null;
    }
}
