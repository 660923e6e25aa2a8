/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.loaders;

import org.openide.filesystems.FileObject;

public class DataObjectNotFoundException extends java.io.IOException {
    public DataObjectNotFoundException(FileObject fo) {
        super("No loader recognizes " + fo);
    }
}
