/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.compiler;

import org.openide.ServiceType;
import org.openide.loaders.DataObject;

/** A service that puts the compilers for a data object into a job. */
public abstract class CompilerType extends ServiceType {
    public abstract void prepareJob(CompilerJob job, Class type, DataObject obj);
}
