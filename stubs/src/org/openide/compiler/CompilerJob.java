/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.compiler;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Collects compilers, groups them by group key and starts each group. */
public class CompilerJob {
    private final Set compilers = new LinkedHashSet();

    public void add(Compiler c) {
        compilers.add(c);
    }

    /** @return true when every group succeeded */
    public boolean start() {
        Map groups = new LinkedHashMap();
        for (Object o : compilers) {
            Compiler c = (Compiler) o;
            if (c.isUpToDate()) {
                continue;
            }
            ExternalCompilerGroup g = (ExternalCompilerGroup) groups.get(c.compilerGroupKey());
            if (g == null) {
                try {
                    g = (ExternalCompilerGroup) c.compilerGroupClass().getDeclaredConstructor().newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                groups.put(c.compilerGroupKey(), g);
            }
            g.add(c);
        }
        boolean ok = true;
        for (Object g : groups.values()) {
            ok &= ((ExternalCompilerGroup) g).start();
        }
        return ok;
    }
}
