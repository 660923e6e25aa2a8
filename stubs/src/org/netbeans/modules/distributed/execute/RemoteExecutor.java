/* Stand-in for the remote OpenVMS development module: only the members this module calls. */
package org.netbeans.modules.distributed.execute;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.netbeans.modules.distributed.remotefs.AbstractNetworkFileSystem;
import org.netbeans.modules.distributed.services.RemoteRuntimeType;
import org.netbeans.modules.distributed.util.FileUtility;
import org.netbeans.modules.distributed.util.Utils;
import org.openide.compiler.ExternalCompiler;
import org.openide.execution.Executor;
import org.openide.execution.ExecutorTask;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.loaders.DataObject;
import org.openide.util.MapFormat;

/** Runs a data object's command on the remote server of its network file system and waits for it. */
public class RemoteExecutor extends Executor {
    protected File workingDirectory;
    protected RemoteProcessDescriptor remoteExecutor;
    protected MapFormat format;
    private boolean changeWorkingDir;
    private ExternalCompiler.ErrorExpression errorExpression;

    public void setChangeWorkingDir(boolean change) {
        changeWorkingDir = change;
    }

    public void setErrorExpression(ExternalCompiler.ErrorExpression expr) {
        errorExpression = expr;
    }

    public RemoteProcessDescriptor getRemoteExecutor() {
        return getExternalExecutor();
    }

    public void setRemoteExecutor(RemoteProcessDescriptor d) {
        remoteExecutor = d;
    }

    public RemoteProcessDescriptor getExternalExecutor() {
        return remoteExecutor;
    }

    /** The map of a run: {file} is the OpenVMS path of the primary file. */
    protected MapFormat createMapFormat(DataObject obj, AbstractNetworkFileSystem nfs) {
        FileObject fo = obj.getPrimaryFile();
        Map map = new HashMap();
        map.put("file", FileUtility.unixPathToOpenVMSPath(FileUtil.toFile(fo).getAbsolutePath(), false, fo)); // NOI18N
        return new MapFormat(map);
    }

    /** The OpenVMS working directory for the folder of the file. */
    public String getWorkingDirectory(File file, DataObject obj) {
        return FileUtility.unixPathToOpenVMSPath(file.getAbsolutePath(), true);
    }

    public ExecutorTask execute(DataObject obj) throws IOException {
        FileObject fo = obj.getPrimaryFile();
        AbstractNetworkFileSystem nfs = (AbstractNetworkFileSystem) fo.getFileSystem();
        RemoteRuntimeType rrt = nfs.getRemoteRuntimeType();
        if (format == null) {
            format = createMapFormat(obj, nfs);
        }
        RemoteProcessDescriptor d = getExternalExecutor();
        String cmd = format.format(d.getProcessName() + " " + d.getArguments()).trim();
        String cwd = changeWorkingDir ? getWorkingDirectory(FileUtil.toFile(fo.getParent()), obj) : null;
        ExecutorTask task = new ExecutorTask(d.exec(new String[] {cmd}, rrt, null, cwd, nfs.getUseXtermExecution(),
                Utils.getIntendedHostAddress(), rrt == null ? null : rrt.getSecurityContext()));
        task.result();
        return task;
    }
}
