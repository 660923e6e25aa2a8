/* Stand-in for the remote OpenVMS development module: only the members this module calls. */
package org.netbeans.modules.distributed.remotefs.core;

import org.openide.loaders.ExtensionList;

public interface RemoteFileSystem {
    ExtensionList getServerOnlyFileExts();
}
