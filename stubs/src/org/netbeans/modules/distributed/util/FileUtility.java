/* Stand-in for the remote OpenVMS development module: only the members this module calls. */
package org.netbeans.modules.distributed.util;

/** The path mapping of com.hp.openvms.netbeans.utils.FileUtility, and its reverse. */
public class FileUtility {
    public static String unixPathToOpenVMSPath(String path, boolean isDir) {
        return com.hp.openvms.netbeans.utils.FileUtility.unixPathToOpenVMSPath(path, isDir);
    }

    public static String unixPathToOpenVMSPath(String path, boolean isDir, org.openide.filesystems.FileObject fo) {
        return com.hp.openvms.netbeans.utils.FileUtility.unixPathToOpenVMSPath(path, isDir, fo);
    }

    public static String __unixPathToOpenVMSPath(String path, boolean isDir) {
        return unixPathToOpenVMSPath(path, isDir);
    }

    public static String _winPathToOpenVMSPath(String path, boolean isDir, org.openide.filesystems.FileObject fo) {
        return com.hp.openvms.netbeans.utils.FileUtility._winPathToOpenVMSPath(path, isDir, fo);
    }

    public static String __winPathToOpenVMSPath(String path, boolean isDir) {
        return _winPathToOpenVMSPath(path, isDir, null);
    }

    /** dev:[a.b]f.ext gives /dev/a/b/f.ext, [.a]f gives a/f; a path without brackets is kept. */
    public static String openVMSPathToUnixPath(String path, boolean isDir) {
        int open = path.indexOf('[');
        int close = path.indexOf(']', open);
        if (open < 0 || close < 0) {
            return path;
        }
        String dev = open > 0 ? path.substring(0, open - 1) : "";
        String dirs = path.substring(open + 1, close);
        String name = path.substring(close + 1);
        StringBuffer sb = new StringBuffer();
        if (!dev.equals("")) {
            sb.append('/').append(dev);
        }
        String[] parts = dirs.startsWith(".") ? dirs.substring(1).split("(?<!\\^)\\.") : dirs.split("(?<!\\^)\\.");
        for (int i = 0; i < parts.length; i++) {
            if (!parts[i].equals("") && !parts[i].equals("000000")) {
                sb.append(sb.length() > 0 ? "/" : "").append(parts[i].replace("^.", "."));
            }
        }
        if (!name.equals("")) {
            sb.append(sb.length() > 0 ? "/" : "").append(name);
        }
        return sb.toString();
    }
}
