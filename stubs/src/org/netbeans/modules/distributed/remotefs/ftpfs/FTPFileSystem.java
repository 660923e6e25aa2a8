/* Stand-in for the remote OpenVMS development module: only the members this module calls. */
package org.netbeans.modules.distributed.remotefs.ftpfs;

import java.io.File;

import org.netbeans.modules.distributed.remotefs.NetworkFileSystem;
import org.netbeans.modules.distributed.remotefs.core.RemoteFileSystem;
import org.openide.loaders.ExtensionList;

/** The FTP mount of a remote folder; here the folder is local. */
public class FTPFileSystem extends NetworkFileSystem implements RemoteFileSystem {
    private final ExtensionList serverOnly = new ExtensionList();

    /** @param serverOnlyExts extensions of files that stay on the server only */
    public FTPFileSystem(File root, String[] serverOnlyExts) {
        super(root);
        for (int i = 0; i < serverOnlyExts.length; i++) {
            serverOnly.addExtension(serverOnlyExts[i]);
        }
    }

    public ExtensionList getServerOnlyFileExts() {
        return serverOnly;
    }
}
