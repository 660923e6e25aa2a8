/* Stand-in for the remote OpenVMS development module: only the members this module calls. */
package org.netbeans.modules.distributed.remotefs;

import java.io.File;

public class NetworkFileSystem extends AbstractNetworkFileSystem {
    public NetworkFileSystem(File root) {
        super(root);
    }
}
