/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.cookies;

public interface SaveCookie extends org.openide.nodes.Node.Cookie {
    void save() throws java.io.IOException;
}
