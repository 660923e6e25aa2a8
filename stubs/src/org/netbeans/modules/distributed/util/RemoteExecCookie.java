/* Stand-in for the remote OpenVMS development module: only the members this module calls. */
package org.netbeans.modules.distributed.util;

public interface RemoteExecCookie extends org.openide.nodes.Node.Cookie {
    void start();
}
