/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.execution;

/** What to execute; this module executes data objects instead. */
public class ExecInfo {
}
