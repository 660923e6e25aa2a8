/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.actions;

/** No customizers exist in this host, so the action is never enabled. */
public class CustomizeAction extends org.openide.util.actions.SystemAction {
    public boolean isEnabled() {
        return false;
    }
}
