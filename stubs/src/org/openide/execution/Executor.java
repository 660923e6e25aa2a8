/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.execution;

import java.io.IOException;

import org.openide.ServiceType;
import org.openide.loaders.DataObject;

public abstract class Executor extends ServiceType {
    public abstract ExecutorTask execute(DataObject obj) throws IOException;

    public boolean needsIO() {
        return true;
    }
}
