/*
 * Maps local Unix and Windows paths to OpenVMS file specifications. The first component of an
 * absolute path is the device: /dev/a/b/f.ext becomes dev:[a.b]f.ext, /dev/f.ext becomes
 * dev:[000000]f.ext, a relative a/f.ext becomes [.a]f.ext, and C:\a\f.ext becomes C:[a]f.ext.
 * A dot inside a directory name is escaped as ^. as OpenVMS requires.
 */
package com.hp.openvms.netbeans.utils;

import org.openide.filesystems.FileObject;

public class FileUtility {

    public static String unixPathToOpenVMSPath(String path, boolean isDir) {
        boolean absolute = path.startsWith("/");
        java.util.List parts = new java.util.ArrayList();
        String[] split = path.split("/");
        for (int i = 0; i < split.length; i++) {
            if (!split[i].equals("") && !split[i].equals(".")) {
                parts.add(split[i]);
            }
        }
        if (parts.isEmpty()) {
            return "";
        }
        String name = isDir ? "" : (String) parts.remove(parts.size() - 1);
        StringBuffer sb = new StringBuffer();
        if (absolute) {
            sb.append(parts.remove(0)).append(":[");
            sb.append(parts.isEmpty() ? "000000" : ""); // NOI18N
        } else if (!parts.isEmpty()) {
            sb.append("[.");
        }
        for (int i = 0; i < parts.size(); i++) {
            sb.append(i > 0 ? "." : "").append(((String) parts.get(i)).replace(".", "^."));
        }
        if (absolute || sb.length() > 0) {
            sb.append(']');
        }
        return sb.append(name).toString();
    }

    /** The mounted folder stands for the OpenVMS side as it is, so the file object adds nothing. */
    public static String unixPathToOpenVMSPath(String path, boolean isDir, FileObject fo) {
        return unixPathToOpenVMSPath(path, isDir);
    }

    public static String _winPathToOpenVMSPath(String path, boolean isDir, FileObject fo) {
        String p = path.replace('\\', '/');
        if (p.length() > 1 && p.charAt(1) == ':') {
            p = "/" + p.charAt(0) + p.substring(2);
        }
        return unixPathToOpenVMSPath(p, isDir);
    }
}
