/* Stand-in for the remote OpenVMS development module: only the members this module calls. */
package org.netbeans.modules.distributed.settings;

import org.openide.execution.Executor;

/** Project settings; values come from system properties, and no remote service type is preset. */
public class DistributedProjectSettings {
    private static final DistributedProjectSettings DEFAULT = new DistributedProjectSettings();

    public static DistributedProjectSettings getDefault() {
        return DEFAULT;
    }

    /** distributed.xterm, default false. */
    public boolean getUseXtermExecution() {
        return Boolean.getBoolean("distributed.xterm"); // NOI18N
    }

    /** distributed.xdisplay, default 0. */
    public int getXDisplayDeviceNumber() {
        return Integer.getInteger("distributed.xdisplay", 0).intValue(); // NOI18N
    }

    public Executor getRemoteCompilerType() {
        return null;
    }

    public Executor getRemoteDebuggerType() {
        return null;
    }

    public Executor getRemoteExecutorType() {
        return null;
    }
}
