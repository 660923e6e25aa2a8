/*
 * Compiler for one DCL command procedure file. The constructor marks it remote only when the
 * requested compile type is CompilerCookie.Compile, and it keeps the compiler type that created
 * it. That type, the file location and the building flag decide equality. The type also forms part
 * of the group key that decides which compilers are run together by DCLCompilerGroup. isUpToDate
 * always reports false, so a procedure is run on every request.
 */
package com.hp.openvms.netbeans.dclsupport.dcl;

import com.hp.openvms.netbeans.baseclasses.compiler.AlphaVMSCompiler;
import com.hp.openvms.netbeans.baseclasses.compiler.AlphaVMSCompilerType;

import java.util.ArrayList;
import java.util.List;

import org.openide.compiler.ExternalCompiler;
import org.openide.cookies.CompilerCookie;
import org.openide.execution.NbProcessDescriptor;
import org.openide.filesystems.FileObject;

public class DCLCompiler extends AlphaVMSCompiler {

    private static final String COMPILER_NAME = "DCL compiler"; // NOI18N
    private AlphaVMSCompilerType compilerSvcType;
    private boolean isRemote = false;


    /** Create a new compiler object for given data object and
     * system compiler.
     */
    public DCLCompiler(Class type, final FileObject primFile, NbProcessDescriptor compiler, ExternalCompiler.ErrorExpression errExpr, AlphaVMSCompilerType compilerSvcType) {
        super(false, primFile, compiler, errExpr);
        // A request of exactly the CompilerCookie.Compile type sets isRemote; any other type
        // leaves the compiler local.
        if (type.equals(CompilerCookie.Compile.class)) {
            this.isRemote = true;
        }
        this.compilerSvcType = compilerSvcType;
    }

    public boolean isRemote() {
        return isRemote;
    }

    /** Returns the compiler name for all the compilers archived
     * by this group.
     */
    public Class compilerGroupClass() {
        // The framework uses this class to create the group that runs compilers of this class, so
        // every DCLCompiler is run through DCLCompilerGroup.
        return DCLCompilerGroup.class;
    }

    /** Returns the hash object that helps identify compilers that belong
     * to the same group.
     */
    public Object compilerGroupKey() {
        // The key is a list of the superclass key, the DCLCompiler class and the compiler type
        // instance. Lists compare element by element, so compilers from two compiler type objects
        // that are not equal get different keys and land in different groups.
        List l = new ArrayList(3);
        l.add(super.compilerGroupKey());
        l.add(DCLCompiler.class);
        l.add(compilerSvcType);
        return l;
    }

    /**
     * @param o the object to compare with
     * @return true if this remote compiler has an identical source file
     * as o
     */
    public boolean equals(Object o) {
        if ( !super.equals(o) ) {
            return false; //is the location the same
        }
        if ( !(o instanceof DCLCompiler) ) {
            return false;
        }
        DCLCompiler other = (DCLCompiler) o;
        // The compiler type is compared by reference, so two compilers from distinct but
        // equal-looking type objects are never equal. The building flag must match as well.
        return (other.compilerSvcType == compilerSvcType) && (getBuilding() == other.getBuilding());
    }

    /**
     * @return an int based on the file being compiled
     */
    public int hashCode() {
        // The hash depends only on the file's slash-separated path with its extension, for example
        // dir/run.com. Compilers that differ only in type or building flag share a hash, and
        // equals tells them apart.
        return 0x2694 ^ getFileObject().getPackageNameExt('/', '.').hashCode();
    }

    public String getCompilerName() {
        return COMPILER_NAME;
    }

    public AlphaVMSCompilerType getCompilerSvcType() {
        return compilerSvcType;
    }

    /** DCL procedures are never considered up to date, so they are
     * always run again.
     *
     * @return <CODE>false</CODE> always
     */
    public boolean isUpToDate() {
        return false;
    }

    // for package protected access from group
    final FileObject getFileObject0() {
        // Lets DCLCompilerGroup in the same package reach the file through a package-level method
        // instead of calling getFileObject directly.
        return getFileObject();
    }

}
