/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.nodes;

public abstract class PropertySupport extends Node.Property {
    public PropertySupport(String name, Class type, String displayName, String shortDescription) {
        super(type);
        setName(name);
        setDisplayName(displayName);
        setShortDescription(shortDescription);
    }

    public abstract static class ReadOnly extends PropertySupport {
        public ReadOnly(String name, Class type, String displayName, String shortDescription) {
            super(name, type, displayName, shortDescription);
        }

        public void setValue(Object val) throws IllegalAccessException, java.lang.reflect.InvocationTargetException {
            throw new IllegalAccessException(getName() + " is read-only");
        }
    }

    public abstract static class ReadWrite extends PropertySupport {
        public ReadWrite(String name, Class type, String displayName, String shortDescription) {
            super(name, type, displayName, shortDescription);
        }
    }
}
