/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide;

import java.beans.Introspector;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** A service bean; the host keeps one registered instance of each service class. */
public abstract class ServiceType implements Serializable {
    private static final Map registry = new HashMap();
    private transient PropertyChangeSupport support;

    /** The registered instance of the class, created on first use. */
    public static synchronized ServiceType find(Class clazz) {
        ServiceType s = (ServiceType) registry.get(clazz);
        if (s == null) {
            try {
                s = (ServiceType) clazz.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            registry.put(clazz, s);
        }
        return s;
    }

    /** The display name from the bean descriptor of the service's BeanInfo. */
    public String getName() {
        try {
            return Introspector.getBeanInfo(getClass()).getBeanDescriptor().getName();
        } catch (Exception e) {
            return getClass().getSimpleName();
        }
    }

    private synchronized PropertyChangeSupport support() {
        if (support == null) {
            support = new PropertyChangeSupport(this);
        }
        return support;
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        support().addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        support().removePropertyChangeListener(l);
    }

    protected void firePropertyChange(String name, Object o, Object n) {
        support().firePropertyChange(name, o, n);
    }

    /** A serializable reference that resolves to the registered service of the same class. */
    public static final class Handle implements Serializable {
        private final String className;

        public Handle(ServiceType s) {
            className = s.getClass().getName();
        }

        public ServiceType getServiceType() {
            try {
                return find(Class.forName(className));
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
    }
}
