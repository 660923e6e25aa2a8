/* Stand-in for the remote OpenVMS development module: only the members this module calls. */
package org.netbeans.modules.distributed.propertyeditors;

import org.openide.compiler.ExternalCompiler;

public class ErrorExpressionEditor {
    /** Lines such as "file:12: message". */
    public static final ExternalCompiler.ErrorExpression antErrorExpression =
            new ExternalCompiler.ErrorExpression("Ant", "^([^:]+):([0-9]+):(.*)$", 1, 2, 0, 3); // NOI18N
}
