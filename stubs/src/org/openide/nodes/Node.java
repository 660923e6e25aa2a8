/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.nodes;

import java.beans.FeatureDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.lang.reflect.InvocationTargetException;

import org.openide.util.HelpCtx;

public abstract class Node extends FeatureDescriptor {
    private final Children children;

    protected Node(Children children) {
        this.children = children;
    }

    public Node.Cookie getCookie(Class type) {
        return null;
    }

    public abstract PropertySet[] getPropertySets();

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    /**
     * This stub notifies no one, unlike the host API, where property change listeners registered
     * on the node receive the event.
     */
    protected void firePropertyChange(String name, Object o, Object n) {
    }

    /**
     * Likewise a no-op in this stub.
     */
    protected void firePropertySetsChange(PropertySet[] o, PropertySet[] n) {
    }

    /** Marker of what a node or data object can do. */
    public interface Cookie {
    }

    public abstract static class PropertySet extends FeatureDescriptor {
        public abstract Property[] getProperties();
    }

    public abstract static class Property extends FeatureDescriptor {
        private final Class type;

        protected Property(Class type) {
            this.type = type;
        }

        public Class getValueType() {
            return type;
        }

        public abstract Object getValue() throws IllegalAccessException, InvocationTargetException;

        public abstract void setValue(Object val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException;

        public boolean supportsDefaultValue() {
            return false;
        }

        public void restoreDefaultValue() throws IllegalAccessException, InvocationTargetException {
        }

        public PropertyEditor getPropertyEditor() {
            return PropertyEditorManager.findEditor(type);
        }
    }
}
