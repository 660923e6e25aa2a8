/* Stand-in for the remote OpenVMS development module: only the members this module calls. */
package org.netbeans.modules.distributed.remotefs.core;

import java.io.File;

/** A path on the remote side. */
public class RemoteFSFile extends File {
    public RemoteFSFile(String path) {
        super(path);
    }
}
