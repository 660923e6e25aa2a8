/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.compiler;

import java.io.Serializable;

import org.openide.execution.NbProcessDescriptor;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;

/** A compiler run as an outside process on one file. */
public abstract class ExternalCompiler extends Compiler {
    private final FileObject file;
    private final NbProcessDescriptor descriptor;

    protected ExternalCompiler(FileObject file, NbProcessDescriptor descriptor, ErrorExpression err) {
        this.file = file;
        this.descriptor = descriptor;
    }

    public FileObject getFileObject() {
        return file;
    }

    /** The absolute local path of the file. */
    public String getFileName() {
        return FileUtil.toFile(file).getAbsolutePath();
    }

    public NbProcessDescriptor getCompilerDescriptor() {
        return descriptor;
    }

    public boolean equals(Object o) {
        return o instanceof ExternalCompiler && ((ExternalCompiler) o).file == file;
    }

    public int hashCode() {
        return file.hashCode();
    }

    /** How error lines of the compiler's output look. */
    public static class ErrorExpression implements Serializable {
        private final String name;
        private final String regex;

        public ErrorExpression(String name, String regex, int filePos, int linePos, int columnPos, int descriptionPos) {
            this.name = name;
            this.regex = regex;
        }

        public String getName() {
            return name;
        }

        public String toString() {
            return name;
        }
    }
}
