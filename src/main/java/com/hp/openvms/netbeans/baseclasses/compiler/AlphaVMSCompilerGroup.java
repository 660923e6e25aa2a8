/*
 * Base of the module's compiler groups; the host's external compiler group runs the process that
 * a subclass creates and reports its result.
 */
package com.hp.openvms.netbeans.baseclasses.compiler;

import org.openide.compiler.ExternalCompilerGroup;

public abstract class AlphaVMSCompilerGroup extends ExternalCompilerGroup {
}
