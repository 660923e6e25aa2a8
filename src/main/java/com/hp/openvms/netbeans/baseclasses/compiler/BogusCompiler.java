/*
 * Stands in a job for a file that cannot be compiled: when its group starts, it reports the error
 * it was created with, and the job fails.
 */
package com.hp.openvms.netbeans.baseclasses.compiler;

import org.openide.ErrorManager;
import org.openide.compiler.ExternalCompiler;
import org.openide.compiler.ExternalCompilerGroup;
import org.openide.filesystems.FileObject;

public class BogusCompiler extends ExternalCompiler {

    private final Throwable error;

    public BogusCompiler(FileObject fo, Throwable error) {
        super(fo, null, null);
        this.error = error;
    }

    public Class compilerGroupClass() {
        return Group.class;
    }

    public boolean isUpToDate() {
        return false;
    }

    public static class Group extends ExternalCompilerGroup {
        public boolean start() {
            ExternalCompiler[] cs = getAllCompilers();
            for (int i = 0; i < cs.length; i++) {
                ErrorManager.getDefault().notify(((BogusCompiler) cs[i]).error);
            }
            return false;
        }
    }
}
