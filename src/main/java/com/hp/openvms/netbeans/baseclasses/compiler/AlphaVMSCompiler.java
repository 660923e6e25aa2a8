/*
 * An external compiler for one file that remembers whether it was created for a build. Two such
 * compilers are equal when they compile the same file.
 */
package com.hp.openvms.netbeans.baseclasses.compiler;

import org.openide.compiler.ExternalCompiler;
import org.openide.execution.NbProcessDescriptor;
import org.openide.filesystems.FileObject;

public abstract class AlphaVMSCompiler extends ExternalCompiler {

    private final boolean building;

    public AlphaVMSCompiler(boolean building, FileObject fo, NbProcessDescriptor desc, ErrorExpression err) {
        super(fo, desc, err);
        this.building = building;
    }

    public boolean getBuilding() {
        return building;
    }
}
