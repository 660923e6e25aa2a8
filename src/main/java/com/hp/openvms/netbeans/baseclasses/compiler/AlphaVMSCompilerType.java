/*
 * Base of the module's compiler types. It keeps the error expression that the compilers of a
 * type use, turns the external command string into a process descriptor, and prepares a job by
 * adding the compiler that createCompiler makes for the object's primary file.
 */
package com.hp.openvms.netbeans.baseclasses.compiler;

import org.netbeans.modules.distributed.propertyeditors.ErrorExpressionEditor;
import org.openide.compiler.CompilerJob;
import org.openide.compiler.CompilerType;
import org.openide.compiler.ExternalCompiler;
import org.openide.execution.NbProcessDescriptor;
import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObject;

public abstract class AlphaVMSCompilerType extends CompilerType {

    public static final String PROP_ERROR_EXPRESSION = "errorExpression"; // NOI18N
    private ExternalCompiler.ErrorExpression errorExpression = ErrorExpressionEditor.antErrorExpression;

    public abstract String getExternalCompilerString();

    public NbProcessDescriptor getExternalCompiler() {
        return new NbProcessDescriptor(getExternalCompilerString(), ""); // NOI18N
    }

    public ExternalCompiler.ErrorExpression getErrorExpression() {
        return errorExpression;
    }

    public void setErrorExpression(ExternalCompiler.ErrorExpression expr) {
        ExternalCompiler.ErrorExpression old = errorExpression;
        errorExpression = expr;
        firePropertyChange(PROP_ERROR_EXPRESSION, old, expr);
    }

    protected abstract org.openide.compiler.Compiler createCompiler(Class type, FileObject fo);

    public void prepareJob(CompilerJob job, Class type, DataObject obj) {
        job.add(createCompiler(type, obj.getPrimaryFile()));
    }
}
