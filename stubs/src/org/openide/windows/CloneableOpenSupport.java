/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.windows;

public abstract class CloneableOpenSupport {
}
