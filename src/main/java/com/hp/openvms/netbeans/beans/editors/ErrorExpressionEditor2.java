/*
 * Property editor for a compiler's error expression, shown by its name.
 */
package com.hp.openvms.netbeans.beans.editors;

import java.beans.PropertyEditorSupport;

import org.openide.compiler.ExternalCompiler;

public class ErrorExpressionEditor2 extends PropertyEditorSupport {

    public String getAsText() {
        return getValue() == null ? "" : ((ExternalCompiler.ErrorExpression) getValue()).getName();
    }
}
