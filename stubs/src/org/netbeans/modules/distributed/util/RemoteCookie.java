/* Stand-in for the remote OpenVMS development module: only the members this module calls. */
package org.netbeans.modules.distributed.util;

public interface RemoteCookie extends org.openide.nodes.Node.Cookie {
    void operations();
}
