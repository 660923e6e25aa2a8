/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.filesystems;

import java.util.Enumeration;

/** Every mounted file system serves compilation. */
public class FileSystemCapability {
    public static final FileSystemCapability COMPILE = new FileSystemCapability();

    public Enumeration fileSystems() {
        return Repository.getDefault().fileSystems();
    }
}
