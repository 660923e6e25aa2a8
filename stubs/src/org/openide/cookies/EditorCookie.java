/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.cookies;

import java.io.IOException;

import javax.swing.text.StyledDocument;

public interface EditorCookie extends org.openide.nodes.Node.Cookie {
    StyledDocument openDocument() throws IOException;

    void saveDocument() throws IOException;
}
