/*
 * Runs a DCL file, compiling it first when the execute action will not do so itself.
 */
package com.hp.openvms.netbeans.dclsupport.dcl.datasys;

import com.hp.openvms.netbeans.dclsupport.dcl.DCLExecutor;

import java.util.Collections;
import java.util.HashSet;

import org.openide.actions.AbstractCompileAction;
import org.openide.actions.ExecuteAction;
import org.openide.cookies.CompilerCookie;
import org.openide.execution.Executor;
import org.openide.loaders.DataObject;
import org.openide.loaders.ExecSupport;
import org.openide.loaders.MultiDataObject;

public class DCLExecSupport extends ExecSupport {
  
  public DCLExecSupport (MultiDataObject.Entry entry) {
    super (entry);
  }
  
  protected Executor defaultExecutor () {
    // Supplies DCLExecutor as the executor that the inherited execution uses by default.
    return new DCLExecutor ();
  }
  
  
  /* Starts compilation and execution. */
  public void start () {
    // When the execute action's run-compilation setting is off, the file is compiled here first.
    // Its CompilerCookie.Compile cookie is placed in a one-element set, turned into an
    // enumeration, and labelled with the file's name and extension. Execution follows in
    // super.start in either case.
    if (!ExecuteAction.getRunCompilation()) {
      HashSet compile = new HashSet();
      DataObject obj = entry.getDataObject ();
      CompilerCookie ac = (CompilerCookie)obj.getCookie (CompilerCookie.Compile.class);
      compile.add(ac);
      AbstractCompileAction.compile(Collections.enumeration(compile), obj.getPrimaryFile ().getNameExt ());
    }
    
    super.start ();
  }
  
  
  
}
