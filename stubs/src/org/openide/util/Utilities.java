/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.util;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

/** Tells the operating system from the os.name property. */
public class Utilities {
    public static final int OS_VMS = 8192;
    private static final int OS_WINDOWS = 1;
    private static final int OS_UNIX = 2;
    private static final int OS_OTHER = 4;

    /**
     * Returns just three coarse codes, whereas NetBeans returns a constant for each specific
     * system.
     */
    public static int getOperatingSystem() {
        String os = System.getProperty("os.name", "").toLowerCase();
        if (os.startsWith("windows")) {
            return OS_WINDOWS;
        } else if (os.contains("vms")) {
            return OS_VMS;
        } else if (os.contains("linux") || os.contains("mac") || os.contains("sunos") || os.contains("bsd") || os.contains("aix") || os.contains("hp-ux")) {
            return OS_UNIX;
        }
        return OS_OTHER;
    }

    public static boolean isWindows() {
        return getOperatingSystem() == OS_WINDOWS;
    }

    public static boolean isUnix() {
        return getOperatingSystem() == OS_UNIX;
    }

    public static Image loadImage(String resource) {
        URL u = Utilities.class.getClassLoader().getResource(resource);
        return u == null ? null : Toolkit.getDefaultToolkit().createImage(u);
    }
}
