/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.filesystems;

public class FileStateInvalidException extends java.io.IOException {
    public FileStateInvalidException(String msg) {
        super(msg);
    }
}
