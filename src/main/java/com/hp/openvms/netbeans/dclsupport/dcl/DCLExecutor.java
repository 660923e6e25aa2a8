/*
 * Process executor whose default external command runs the JDK's java launcher with -version;
 * needsIO returns false.
 */
package com.hp.openvms.netbeans.dclsupport.dcl;

import org.openide.execution.NbProcessDescriptor;
import org.openide.execution.ProcessExecutor;

public class DCLExecutor extends ProcessExecutor{

  private static final NbProcessDescriptor DEFAULT = new NbProcessDescriptor("{java.home}{/}bin{/}java", "-version", null);

  /** Create a new executor. */
  public DCLExecutor() {
    setExternalExecutor (DEFAULT);
  }

  public boolean needsIO() {
    return false;
  }

}
