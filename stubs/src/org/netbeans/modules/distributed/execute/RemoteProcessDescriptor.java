/* Stand-in for the remote OpenVMS development module: only the members this module calls. */
package org.netbeans.modules.distributed.execute;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.netbeans.modules.distributed.services.RemoteRuntimeType;
import org.netbeans.modules.distributed.util.FileUtility;
import org.openide.execution.NbProcessDescriptor;

/** A command run on a remote server; the server's shell here is this machine's /bin/sh. */
public class RemoteProcessDescriptor extends NbProcessDescriptor {
    private static final Pattern SET_DEFAULT = Pattern.compile("(?i)\\s*set\\s+default\\s+(\\S+)\\s*"); // NOI18N
    private static final Pattern FILE_SPEC = Pattern.compile("([\\w$-]+:)?\\[[^\\]\\s]*\\][^\\s'\"]*"); // NOI18N

    public RemoteProcessDescriptor(String process, String arguments) {
        super(process, arguments);
    }

    public RemoteProcessDescriptor(String process, String arguments, String info) {
        super(process, arguments, info);
    }

    /**
     * Runs the command lines, one after another, in the OpenVMS working directory mapped back to
     * its local folder (or the current one when it is null). A set default line changes to the
     * folder its directory maps back to; each OpenVMS file specification in another line is
     * replaced by its local path.
     */
    public Process exec(String[] cmds, RemoteRuntimeType rrt, String[] envp, String workingDirectory, boolean useXterm, String clientAddress, Object securityContext) throws IOException {
        if (rrt == null || rrt.getRemoteRuntime() == null) {
            throw new IOException("No connected remote server"); // NOI18N
        }
        File dir = workingDirectory == null ? null : new File(FileUtility.openVMSPathToUnixPath(workingDirectory, true));
        StringBuffer script = new StringBuffer();
        for (int i = 0; i < cmds.length; i++) {
            Matcher m = SET_DEFAULT.matcher(cmds[i]);
            if (m.matches()) {
                script.append("cd ").append(FileUtility.openVMSPathToUnixPath(m.group(1), true)).append('\n'); // NOI18N
                continue;
            }
            m = FILE_SPEC.matcher(cmds[i]);
            while (m.find()) {
                m.appendReplacement(script, Matcher.quoteReplacement(FileUtility.openVMSPathToUnixPath(m.group(), false)));
            }
            m.appendTail(script).append('\n');
        }
        return rrt.getRemoteRuntime().exec(new String[] {"/bin/sh", "-c", script.toString()}, envp, dir); // NOI18N
    }

    public String toString() {
        return (getProcessName() + " " + getArguments()).trim();
    }
}
