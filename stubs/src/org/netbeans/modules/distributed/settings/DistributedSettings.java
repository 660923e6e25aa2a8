/* Stand-in for the remote OpenVMS development module: only the members this module calls. */
package org.netbeans.modules.distributed.settings;

import java.util.LinkedHashSet;
import java.util.Set;

/** Global settings; values come from system properties. */
public class DistributedSettings {
    private static final DistributedSettings DEFAULT = new DistributedSettings();
    private final Set remoteObjects = new LinkedHashSet();

    public static DistributedSettings getDefault() {
        return DEFAULT;
    }

    /** Registers file extensions as objects that can live on the remote side. */
    public synchronized void addToRemoteObjList(String[] extensions) {
        for (int i = 0; i < extensions.length; i++) {
            remoteObjects.add(extensions[i]);
        }
    }

    public synchronized String[] getRemoteObjList() {
        return (String[]) remoteObjects.toArray(new String[0]);
    }

    /** The command that starts the local X server (distributed.xserver). */
    public String getXServer() {
        return System.getProperty("distributed.xserver", "xwin"); // NOI18N
    }

    /** Whether modified files are saved before a remote run (distributed.saveall, default true). */
    public boolean getSaveAll() {
        return Boolean.parseBoolean(System.getProperty("distributed.saveall", "true")); // NOI18N
    }
}
