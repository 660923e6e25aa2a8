/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.actions;

import java.util.Enumeration;

import org.openide.compiler.CompilerJob;
import org.openide.cookies.CompilerCookie;

/** Puts compiler cookies into one job of the given kind and runs it. */
public class AbstractCompileAction {
    public static boolean compile(Enumeration cookies, String name) {
        return compile(cookies, name, CompilerCookie.Compile.class);
    }

    /** @param type CompilerCookie.Compile for a compile, CompilerCookie.Build for a build */
    public static boolean compile(Enumeration cookies, String name, Class type) {
        CompilerJob job = new CompilerJob();
        while (cookies.hasMoreElements()) {
            ((CompilerCookie) cookies.nextElement()).addToJob(job, type);
        }
        boolean ok = job.start();
        System.out.println((ok ? "Finished " : "Failed ") + name);
        return ok;
    }
}
