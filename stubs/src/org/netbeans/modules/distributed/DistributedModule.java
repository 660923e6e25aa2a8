/* Stand-in for the remote OpenVMS development module: only the members this module calls. */
package org.netbeans.modules.distributed;

import java.util.logging.Logger;

import org.openide.ErrorManager;

public class DistributedModule {
    public static final ErrorManager err = ErrorManager.getDefault().getInstance("org.netbeans.modules.distributed"); // NOI18N
    public static final Logger logger = Logger.getLogger("org.netbeans.modules.distributed"); // NOI18N
}
