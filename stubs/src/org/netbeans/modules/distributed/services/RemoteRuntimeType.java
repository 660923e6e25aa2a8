/* Stand-in for the remote OpenVMS development module: only the members this module calls. */
package org.netbeans.modules.distributed.services;

/** A remote server; the server is this machine, connected unless distributed.connected is false. */
public class RemoteRuntimeType {
    private final String server;

    public RemoteRuntimeType(String server) {
        this.server = server;
    }

    /** The runtime that runs the server's processes, or null while disconnected. */
    public Runtime getRemoteRuntime() {
        return Boolean.parseBoolean(System.getProperty("distributed.connected", "true")) ? Runtime.getRuntime() : null; // NOI18N
    }

    public Object getSecurityContext() {
        return System.getProperty("user.name"); // NOI18N
    }

    public String toString() {
        return server;
    }
}
