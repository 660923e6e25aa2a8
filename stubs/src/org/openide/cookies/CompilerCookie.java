/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.cookies;

import org.openide.compiler.CompilerJob;

public interface CompilerCookie extends org.openide.nodes.Node.Cookie {
    /** Adds the compilers of this cookie to the job; type is the kind of job, e.g. Compile.class. */
    void addToJob(CompilerJob job, Class type);

    interface Compile extends CompilerCookie {
    }

    interface Build extends CompilerCookie {
    }
}
