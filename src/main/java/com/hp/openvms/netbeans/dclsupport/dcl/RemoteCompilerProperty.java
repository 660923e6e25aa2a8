/*
 * Exposes the remote compiler chosen for one file as an Executor-typed property of a
 * SurrogateNode. The choice is stored as a ServiceType.Handle in the "remoteCompilerType"
 * attribute of the wrapped node's primary file. getValue resolves that handle back to a service
 * and falls back to the DistributedProjectSettings default when the attribute is absent. setValue
 * accepts only RemoteExecutor instances, and restoreDefaultValue passes the project default
 * through setValue, so the same check applies there.
 */
package com.hp.openvms.netbeans.dclsupport.dcl;

import java.io.IOException;

import org.netbeans.modules.distributed.execute.RemoteExecutor;
import org.netbeans.modules.distributed.settings.DistributedProjectSettings;
import org.openide.ServiceType;
import org.openide.execution.Executor;
import org.openide.loaders.DataObject;
import org.openide.nodes.PropertySupport;

class RemoteCompilerProperty extends PropertySupport.ReadWrite {

    public RemoteCompilerProperty(SurrogateNode surrogate) {
        super("Remote Compiler",
                executorClass == null ? executorClass = classForName("org.openide.execution.Executor") : executorClass,
                "Remote Compiler",
                "Remote Compiler");
        this.surrogate = surrogate;

    }

    /**
     * With no attribute there is no per-file choice, so the project-wide remote compiler type is
     * returned. A stored value must be a ServiceType.Handle or the cast below fails.
     */
    public Object getValue() {
        DataObject dobj = (DataObject) surrogate.realNode.getCookie(
                dataObjectClass == null ? dataObjectClass = classForName("org.openide.loaders.DataObject") : dataObjectClass);
        Object obj = dobj.getPrimaryFile().getAttribute("remoteCompilerType");
        if (obj != null) {
            ServiceType.Handle svcHandle = (ServiceType.Handle) obj;
            return svcHandle.getServiceType();
        } else {
            return DistributedProjectSettings.getDefault().getRemoteCompilerType();
        }
    }

    public void setValue(Object val) throws java.lang.reflect.InvocationTargetException {
        // Storing a Handle rather than the executor itself lets the attribute be saved and later
        // resolved by getServiceType. Any other value, including null, is rejected wrapped in
        // InvocationTargetException, and so is an IOException from writing the attribute.
        if (val instanceof RemoteExecutor) {
            try {
                DataObject dobj = (DataObject) surrogate.realNode.getCookie(
                        dataObjectClass == null ? dataObjectClass = classForName("org.openide.loaders.DataObject") : dataObjectClass);
                dobj.getPrimaryFile().setAttribute("remoteCompilerType", new ServiceType.Handle((Executor) val));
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
        // If the project default is not a RemoteExecutor, setValue rejects it and this method
        // throws.
        setValue(DistributedProjectSettings.getDefault().getRemoteCompilerType());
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
