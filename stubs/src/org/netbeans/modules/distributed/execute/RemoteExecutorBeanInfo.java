/* Stand-in for the remote OpenVMS development module: only the members this module calls. */
package org.netbeans.modules.distributed.execute;

/** Owns the bundle with the remote process property's texts. */
public class RemoteExecutorBeanInfo extends java.beans.SimpleBeanInfo {
}
