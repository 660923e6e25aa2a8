/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.execution;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.openide.filesystems.FileUtil;
import org.openide.loaders.DataObject;
import org.openide.util.MapFormat;

/** Runs an outside command for a data object and waits for it. */
public class ProcessExecutor extends Executor {
    private NbProcessDescriptor descriptor;

    public void setExternalExecutor(NbProcessDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    /** Keys: the system properties, {/} the file separator and {file} the file's path. */
    public ExecutorTask execute(DataObject obj) throws IOException {
        Map map = new HashMap(System.getProperties());
        map.put("/", File.separator);
        map.put("file", FileUtil.toFile(obj.getPrimaryFile()).getAbsolutePath());
        ExecutorTask task = new ExecutorTask(descriptor.exec(new MapFormat(map)));
        task.result();
        return task;
    }
}
