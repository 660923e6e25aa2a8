/* Stand-in for the remote OpenVMS development module: only the members this module calls. */
package org.netbeans.modules.distributed.util;

import java.net.InetAddress;

public class Utils {
    /** The address the server reaches this client at: distributed.client, default this machine. */
    public static String getIntendedHostAddress() {
        return System.getProperty("distributed.client", InetAddress.getLoopbackAddress().getHostAddress()); // NOI18N
    }
}
