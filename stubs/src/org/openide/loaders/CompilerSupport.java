/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.loaders;

import org.openide.ServiceType;
import org.openide.compiler.CompilerJob;
import org.openide.compiler.CompilerType;
import org.openide.cookies.CompilerCookie;

/** Lets the compiler type of a data object's entry prepare a job. */
public class CompilerSupport implements CompilerCookie {
    /** The file attribute that holds a per-file compiler type. */
    private static final String COMPILER_ATTR = "compiler";

    private final MultiDataObject.Entry entry;

    protected CompilerSupport(MultiDataObject.Entry entry, Class cookie) {
        this.entry = entry;
    }

    /** The compiler type stored on the entry's file, or null. */
    public static CompilerType getCompilerType(MultiDataObject.Entry entry) {
        Object h = entry.getFile().getAttribute(COMPILER_ATTR);
        return h instanceof ServiceType.Handle ? (CompilerType) ((ServiceType.Handle) h).getServiceType() : null;
    }

    protected CompilerType getCompilerType() {
        CompilerType t = getCompilerType(entry);
        return t != null ? t : defaultCompilerType();
    }

    protected CompilerType defaultCompilerType() {
        return null;
    }

    public void addToJob(CompilerJob job, Class type) {
        getCompilerType().prepareJob(job, type, entry.getDataObject());
    }
}
