/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.actions;

/** A plain menu action of the host; nothing here performs it. */
public class RenameAction extends org.openide.util.actions.SystemAction {
}
