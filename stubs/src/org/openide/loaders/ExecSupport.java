/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.loaders;

import java.io.IOException;

import org.openide.execution.Executor;
import org.openide.nodes.Node;

/** Executes a data object with its default executor. */
public class ExecSupport implements Node.Cookie {
    protected MultiDataObject.Entry entry;

    public ExecSupport(MultiDataObject.Entry entry) {
        this.entry = entry;
    }

    protected Executor defaultExecutor() {
        return null;
    }

    public void start() {
        try {
            defaultExecutor().execute(entry.getDataObject());
        } catch (IOException e) {
            System.out.println(e.getMessage());
        }
    }
}
