/*
 * Provides the remote-execution cookie for DCL files. start hands the data object to a new
 * RemoteDCLExecutor with an empty argument string, instead of running the inherited local
 * execution.
 */
package com.hp.openvms.netbeans.dclsupport.dcl.datasys;

import com.hp.openvms.netbeans.dclsupport.dcl.DCLExecutor;
import com.hp.openvms.netbeans.dclsupport.dcl.RemoteDCLExecutor;

import java.io.IOException;

import org.netbeans.modules.distributed.DistributedModule;
import org.netbeans.modules.distributed.util.RemoteExecCookie;
import org.openide.execution.Executor;
import org.openide.loaders.DataObject;
import org.openide.loaders.ExecSupport;
import org.openide.loaders.MultiDataObject;

/** This is the remote execution service hook into the net beans
 */
public class DCLRemoteExecSupport extends ExecSupport 
            implements RemoteExecCookie
{
    public DCLRemoteExecSupport (MultiDataObject.Entry entry) {
        super (entry);
    }

    protected Executor defaultExecutor () {
        return new DCLExecutor ();
    }

    /* Starts execution. */
    public void start () {
        DataObject obj = entry.getDataObject ();
        RemoteDCLExecutor re = new RemoteDCLExecutor();
        try {
          String args="";
          // A failed remote run is reported through the module's error manager; start returns
          // normally.
          re.execute(obj,args);
        }
        catch (IOException e) {
          DistributedModule.err.notify(e);
        }
    }

}
