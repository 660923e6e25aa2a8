/*
 * Exposes the remote executor chosen for one file as an Executor-typed property of a
 * SurrogateNode. It is kept as a ServiceType.Handle in the primary file's "remoteExecutorType"
 * attribute. getValue resolves the handle, and falls back to the DistributedProjectSettings
 * executor type when the attribute is unset. setValue stores only RemoteExecutor instances, and
 * restoreDefaultValue reuses setValue, so the project default goes through the same type check.
 */
package com.hp.openvms.netbeans.dclsupport.dcl;

import java.io.IOException;

import org.netbeans.modules.distributed.execute.RemoteExecutor;
import org.netbeans.modules.distributed.settings.DistributedProjectSettings;
import org.openide.ServiceType;
import org.openide.execution.Executor;
import org.openide.loaders.DataObject;
import org.openide.nodes.PropertySupport;

class RemoteExecutorProperty extends PropertySupport.ReadWrite {

    public RemoteExecutorProperty(SurrogateNode surrogate) {
        super("Remote Executor",
                executorClass == null ? executorClass = classForName("org.openide.execution.Executor") : executorClass,
                "Remote Executor",
                "Remote Executor");
        this.surrogate = surrogate;

    }

    /**
     * With no per-file attribute the project-wide executor type applies. A stored attribute must
     * be a ServiceType.Handle for the cast to succeed.
     */
    public Object getValue() {
        DataObject dobj = (DataObject) surrogate.realNode.getCookie(
                dataObjectClass == null ? dataObjectClass = classForName("org.openide.loaders.DataObject") : dataObjectClass);
        Object obj = dobj.getPrimaryFile().getAttribute("remoteExecutorType");
        if (obj != null) {
            ServiceType.Handle svcHandle = (ServiceType.Handle) obj;
            return svcHandle.getServiceType();
        } else {
            return DistributedProjectSettings.getDefault().getRemoteExecutorType();
        }
    }

    public void setValue(Object val) throws java.lang.reflect.InvocationTargetException {
        // The Handle form is what getValue expects to read back. Null or any other type is refused
        // wrapped in InvocationTargetException, as is an IOException from saving the attribute.
        if (val instanceof RemoteExecutor) {
            try {
                DataObject dobj = (DataObject) surrogate.realNode.getCookie(
                        dataObjectClass == null ? dataObjectClass = classForName("org.openide.loaders.DataObject") : dataObjectClass);
                dobj.getPrimaryFile().setAttribute("remoteExecutorType", new ServiceType.Handle((Executor) val));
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
        // Throws when the project default executor is not a RemoteExecutor, because setValue
        // refuses it.
        setValue(DistributedProjectSettings.getDefault().getRemoteExecutorType());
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
