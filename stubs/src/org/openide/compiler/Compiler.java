/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.compiler;

/** Compiles one file; compilers with equal group keys run together in one group. */
public abstract class Compiler {
    public abstract Class compilerGroupClass();

    public Object compilerGroupKey() {
        return compilerGroupClass();
    }

    public abstract boolean isUpToDate();
}
