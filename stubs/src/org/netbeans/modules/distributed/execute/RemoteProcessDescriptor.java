/* Stand-in for the remote OpenVMS development module: only the members this module calls. */
package org.netbeans.modules.distributed.execute;

import java.io.File;
import java.io.IOException;

import org.netbeans.modules.distributed.services.RemoteRuntimeType;
import org.netbeans.modules.distributed.util.FileUtility;
import org.openide.execution.NbProcessDescriptor;

/** A command run on a remote server; the server's shell here is this machine's /bin/sh. */
public class RemoteProcessDescriptor extends NbProcessDescriptor {
    public RemoteProcessDescriptor(String process, String arguments) {
        super(process, arguments);
    }

    public RemoteProcessDescriptor(String process, String arguments, String info) {
        super(process, arguments, info);
    }

    /**
     * Runs the command lines, one after another, in the OpenVMS working directory mapped back to
     * its local folder (or the current one when it is null).
     */
    public Process exec(String[] cmds, RemoteRuntimeType rrt, String[] envp, String workingDirectory, boolean useXterm, String clientAddress, Object securityContext) throws IOException {
        if (rrt == null || rrt.getRemoteRuntime() == null) {
            throw new IOException("No connected remote server"); // NOI18N
        }
        File dir = workingDirectory == null ? null : new File(FileUtility.openVMSPathToUnixPath(workingDirectory, true));
        return rrt.getRemoteRuntime().exec(new String[] {"/bin/sh", "-c", String.join("\n", cmds)}, envp, dir); // NOI18N
    }

    public String toString() {
        return (getProcessName() + " " + getArguments()).trim();
    }
}
