/*
 * Exposes the remote debugger chosen for one file as an Executor-typed property of a
 * SurrogateNode. The choice lives in the "remoteDebuggerType" attribute of the wrapped primary
 * file as a ServiceType.Handle. getValue turns that handle back into the service, or returns the
 * DistributedProjectSettings debugger type when nothing is stored. setValue accepts only
 * RemoteExecutor instances, and restoreDefaultValue sends the project default through setValue, so
 * the default must pass the same check.
 */
package com.hp.openvms.netbeans.dclsupport.dcl;

import java.io.IOException;

import org.netbeans.modules.distributed.execute.RemoteExecutor;
import org.netbeans.modules.distributed.settings.DistributedProjectSettings;
import org.openide.ServiceType;
import org.openide.execution.Executor;
import org.openide.loaders.DataObject;
import org.openide.nodes.PropertySupport;

class RemoteDebuggerProperty extends PropertySupport.ReadWrite {

    public RemoteDebuggerProperty(SurrogateNode surrogate) {
        super("Remote Debugger",
                executorClass == null ? executorClass = classForName("org.openide.execution.Executor") : executorClass,
                "Remote Debugger",
                "Remote Debugger");
        this.surrogate = surrogate;

    }

    /**
     * A missing attribute means the file follows the project-wide debugger setting. A present one
     * must be a ServiceType.Handle, or the cast fails.
     */
    public Object getValue() {
        DataObject dobj = (DataObject) surrogate.realNode.getCookie(
                dataObjectClass == null ? dataObjectClass = classForName("org.openide.loaders.DataObject") : dataObjectClass);
        Object obj = dobj.getPrimaryFile().getAttribute("remoteDebuggerType");
        if (obj != null) {
            ServiceType.Handle svcHandle = (ServiceType.Handle) obj;
            return svcHandle.getServiceType();
        } else {
            return DistributedProjectSettings.getDefault().getRemoteDebuggerType();
        }
    }

    public void setValue(Object val) throws java.lang.reflect.InvocationTargetException {
        // Wrapping the executor in a Handle makes the stored attribute resolvable later through
        // getServiceType. A null or non-RemoteExecutor value is rejected wrapped in
        // InvocationTargetException, and so is an IOException from the attribute write.
        if (val instanceof RemoteExecutor) {
            try {
                DataObject dobj = (DataObject) surrogate.realNode.getCookie(
                        dataObjectClass == null ? dataObjectClass = classForName("org.openide.loaders.DataObject") : dataObjectClass);
                dobj.getPrimaryFile().setAttribute("remoteDebuggerType", new ServiceType.Handle((Executor) val));
            } catch (IOException ex) {
                throw new java.lang.reflect.InvocationTargetException(ex);
            }
        } else {
            throw new java.lang.reflect.InvocationTargetException(new Exception("Only RemoteExecutor, please"));
        }
    }

    public boolean supportsDefaultValue() {
        return true;
    }

    public void restoreDefaultValue() throws java.lang.reflect.InvocationTargetException {
        // Throws if the project default debugger is not a RemoteExecutor, since setValue rejects
        // it.
        setValue(DistributedProjectSettings.getDefault().getRemoteDebuggerType());
    }
    private final SurrogateNode surrogate;
    private static Class dataObjectClass;
    private static Class executorClass;

    static Class classForName(String className) {
        Class clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return clazz;
    }
}
