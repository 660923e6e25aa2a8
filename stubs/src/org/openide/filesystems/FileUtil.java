/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.filesystems;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;

public class FileUtil {
    public static File toFile(FileObject fo) {
        return fo.getFile();
    }

    /** The name, or the name with the lowest free number appended, that no file in the folder has. */
    public static String findFreeFileName(FileObject folder, String name, String ext) {
        String candidate = name;
        for (int i = 1; new File(folder.getFile(), ext.equals("") ? candidate : candidate + "." + ext).exists(); i++) {
            candidate = name + "_" + i;
        }
        return candidate;
    }

    public static void copyAttributes(FileObject source, FileObject dest) throws IOException {
        Enumeration e = source.getAttributes();
        while (e.hasMoreElements()) {
            String name = (String) e.nextElement();
            dest.setAttribute(name, source.getAttribute(name));
        }
    }
}
