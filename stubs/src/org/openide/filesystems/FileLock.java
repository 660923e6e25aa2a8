/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.filesystems;

public class FileLock {
    private final FileObject file;

    FileLock(FileObject file) {
        this.file = file;
    }

    public void releaseLock() {
        file.unlock(this);
    }

    boolean isValid(FileObject fo) {
        return fo == file && fo.lock == this;
    }
}
