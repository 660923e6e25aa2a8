/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.cookies;

public interface OpenCookie extends org.openide.nodes.Node.Cookie {
}
