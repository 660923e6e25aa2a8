/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.modules;

/** The lifecycle of an installed module. */
public class ModuleInstall {
    public void installed() {
    }

    public void restored() {
    }
}
