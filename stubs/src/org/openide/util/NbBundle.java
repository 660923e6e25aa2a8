/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.util;

import java.util.ResourceBundle;

/** Reads the Bundle.properties of a class's package. */
public class NbBundle {
    public static ResourceBundle getBundle(Class clazz) {
        String pkg = clazz.getPackage().getName();
        return ResourceBundle.getBundle(pkg + ".Bundle", java.util.Locale.getDefault(), clazz.getClassLoader());
    }

    public static String getMessage(Class clazz, String key) {
        return getBundle(clazz).getString(key);
    }
}
