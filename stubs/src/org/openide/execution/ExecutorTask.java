/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.execution;

import java.io.IOException;
import java.io.InputStream;

/** A started process: its output is copied to standard output, result waits for its end. */
public class ExecutorTask {
    private final Process process;
    private final Thread out;
    private final Thread err;

    public ExecutorTask(Process process) {
        this.process = process;
        out = copy(process.getInputStream());
        err = copy(process.getErrorStream());
    }

    private static Thread copy(InputStream in) {
        Thread t = new Thread(() -> {
            byte[] buf = new byte[4096];
            try {
                for (int n; (n = in.read(buf)) > 0; ) {
                    synchronized (System.out) {
                        System.out.write(buf, 0, n);
                        System.out.flush();
                    }
                }
            } catch (IOException e) {
            }
        });
        t.start();
        return t;
    }

    /** Waits for the process and its output; @return its exit code */
    public int result() {
        try {
            int code = process.waitFor();
            out.join();
            err.join();
            return code;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }
}
