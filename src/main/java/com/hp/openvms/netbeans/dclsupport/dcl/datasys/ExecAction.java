/*
 * Execute action for DCL nodes that points to the DCL execution help topic and stays disabled on
 * Unix and Windows hosts.
 */
package com.hp.openvms.netbeans.dclsupport.dcl.datasys;

import org.openide.actions.ExecuteAction;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.Utilities;

public class ExecAction extends ExecuteAction {
  
  public HelpCtx getHelpCtx () {
    return new HelpCtx ("com.hp.openvms.netbeans.dclsupport.DCLExecute");
  }
  
  /**
   * Enabled only when not running on Unix or Windows.
   */
  protected boolean enable (Node[] activatedNodes) {
    // The inherited checks on the selected nodes come first; the host test can only narrow their
    // result.
    if (super.enable (activatedNodes)) {
      if (Utilities.isUnix () || Utilities.isWindows ()) {
        return false;
      } else {
        return true;
      }
    }
    return false;
  }
  
}
