/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.compiler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.openide.execution.ExecutorTask;
import org.openide.execution.NbProcessDescriptor;
import org.openide.util.MapFormat;

/** Runs its compilers as one process, prints its output and reports success. */
public class ExternalCompilerGroup {
    private final List compilers = new ArrayList();

    public void add(Compiler c) throws IllegalArgumentException {
        compilers.add(c);
    }

    protected ExternalCompiler[] getAllCompilers() {
        return (ExternalCompiler[]) compilers.toArray(new ExternalCompiler[0]);
    }

    protected String getStatusLineText() {
        return "Compiling ...";
    }

    protected Process createProcess(NbProcessDescriptor desc, String[] files) throws IOException {
        return desc.exec(new Format(files));
    }

    /** @return true when the process ends with exit code 0 */
    public boolean start() {
        ExternalCompiler[] cs = getAllCompilers();
        String[] files = new String[cs.length];
        for (int i = 0; i < cs.length; i++) {
            files[i] = cs[i].getFileName();
        }
        System.out.println(getStatusLineText());
        try {
            return new ExecutorTask(createProcess(cs[0].getCompilerDescriptor(), files)).result() == 0;
        } catch (IOException e) {
            System.out.println(e.getMessage());
            return false;
        }
    }

    /** The format of a compiler command: {files} is the space-separated list of files. */
    public static class Format extends MapFormat {
        public Format(String[] files) {
            super(new java.util.HashMap());
            getMap().put("files", String.join(" ", files));
        }
    }
}
