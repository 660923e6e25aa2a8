/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.util.actions;

public abstract class CookieAction extends NodeAction {
    public static final int MODE_EXACTLY_ONE = 8;
}
