/* Stand-in for the remote OpenVMS development module: only the members this module calls. */
package org.netbeans.modules.distributed.remotefs;

import java.io.File;

import org.netbeans.modules.distributed.services.RemoteRuntimeType;
import org.netbeans.modules.distributed.settings.DistributedProjectSettings;
import org.openide.filesystems.FileSystem;

/** A local folder mounted as if it were the OpenVMS side of a remote server. */
public abstract class AbstractNetworkFileSystem extends FileSystem {
    protected AbstractNetworkFileSystem(File root) {
        super(root);
    }

    /** The server named by distributed.server (default this machine), or null when it is set empty. */
    public RemoteRuntimeType getRemoteRuntimeType() {
        String server = System.getProperty("distributed.server", "localhost"); // NOI18N
        return server.equals("") ? null : new RemoteRuntimeType(server);
    }

    public boolean getUseXtermExecution() {
        return DistributedProjectSettings.getDefault().getUseXtermExecution();
    }

    public int getXDisplayDeviceNumber() {
        return DistributedProjectSettings.getDefault().getXDisplayDeviceNumber();
    }
}
