/*
 * Shows the properties of the selected nodes in a modal dialog, wrapping each node in a
 * SurrogateNode before placing it on a PropertySheet. The action is enabled only when every
 * selected node's DataObject is a plain file on an AbstractNetworkFileSystem. Its popup form puts
 * the Customize action ahead of it when that action is enabled. ShowPropertiesInvoker is a
 * separate path that shows the standard property window for nodes handed to it through the
 * thread-local activated, which must be set on the same thread before it runs.
 */
package com.hp.openvms.netbeans.dclsupport.dcl;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JMenuItem;

import org.netbeans.modules.distributed.remotefs.AbstractNetworkFileSystem;
import org.openide.actions.CustomizeAction;
import org.openide.awt.Actions;
import org.openide.awt.JInlineMenu;
import org.openide.explorer.propertysheet.PropertySheet;
import org.openide.filesystems.FileStateInvalidException;
import org.openide.loaders.DataObject;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.nodes.NodeOperation;
import org.openide.util.HelpCtx;
import org.openide.util.actions.NodeAction;
import org.openide.util.actions.SystemAction;

public class RemotePropertiesAction extends NodeAction {

  static final long serialVersionUID =5485687384586248747L;
  
  static class ShowPropertiesInvoker implements Runnable {
    public void run() {
      // The nodes are taken and the slot cleared at once, so each setting of activated is consumed
      // by one run; an unset slot causes an IllegalStateException.
      final org.openide.nodes.Node[] activatedNodes = (org.openide.nodes.Node[])activated.get();
      activated.set(null);
      if (activatedNodes == null) {
	throw new IllegalStateException();
      }
      // One node is shown alone; several are shown together in one window.
      if (activatedNodes.length == 1) {
	
	
	NodeOperation.getDefault().showProperties(activatedNodes[0]);
    
      } else {
	NodeOperation.getDefault().showProperties(activatedNodes);
      }
    }
  }
    
  protected void performAction(Node[] activatedNodes) {
    doAction(activatedNodes);
  }

  static public void doAction(org.openide.nodes.Node[] activatedNodes) {
    // wrap each node in a SurrogateNode for the property sheet
    PropertySheet ps = new PropertySheet();
    SurrogateNode[] nds = new SurrogateNode [activatedNodes.length];
    for (int i = 0; i < activatedNodes.length; i++) {
      nds[i] = new SurrogateNode(new Children.Array(),
				 activatedNodes [i]);
    }
    
    ps.setNodes(nds);
    
    JDialog d = new JDialog();
    // More than one node gets a generic title; otherwise the first node's name is used.
    if (activatedNodes.length > 1)
      d.setTitle ("Remote Properties of Multiple Objects");
    else
      d.setTitle ("Remote Properties of " + activatedNodes [0].getName());
    d.setModal (true);
    d.getContentPane().setLayout(new BorderLayout());
    d.getContentPane().add(ps,BorderLayout.CENTER);
    d.pack();
    
    // Because the dialog is modal, show blocks until the user closes it, and dispose then releases
    // its window resources.
    d.show();
    d.dispose();
    
  }


  /** This policy ensures, that this action is enabled
   * only if every Node has a DataObject that is no
   * folder and lies on a network file system.
   *
   * @return true if the Node is enabled, false otherwise.
   */
  protected boolean enable(final org.openide.nodes.Node[] activatedNodes) {
    // A null or empty selection disables the action.
    if (activatedNodes == null || activatedNodes.length == 0) return false;
      for (int i = 0; i < activatedNodes.length; i++) {
	DataObject dobj =
	  (DataObject) activatedNodes[i].
	  getCookie(DataObject.class);

	if (dobj == null || dobj.getPrimaryFile().isFolder() || dobj.getPrimaryFile().isRoot())
	  return false;

	// If the file system cannot be determined, the exception is swallowed and the node still
	// counts as acceptable.
	try {
	  if (dobj.getPrimaryFile().getFileSystem() instanceof
	      AbstractNetworkFileSystem) {
	    // all's O.K., no breaking needed
	  } else {
	    return false;
	  }
	} catch (FileStateInvalidException e){
	  // don't change result
	}

      }
      return true;
  }
  

  /**
   * Per-thread hand-off of the nodes that ShowPropertiesInvoker will display.
   */
  static ThreadLocal activated = new ThreadLocal();

  public JMenuItem getPopupPresenter() {
    JMenuItem prop = new Actions.MenuItem(this, false);
    CustomizeAction customizeAction =
      (CustomizeAction) SystemAction.get(CustomizeAction.class);

    // When Customize applies, both items are returned in one JInlineMenu with Customize first;
    // otherwise only the Remote Properties item is returned.
    if (customizeAction.isEnabled()) {
      JInlineMenu mi = new JInlineMenu ();
      mi.setMenuItems(new JMenuItem[] { new Actions.MenuItem (customizeAction, false), prop });
      return mi;
    } else {
      return prop;
    }
  }

  public String getName() {
     return "Remote Properties";
  }

  public HelpCtx getHelpCtx() {
    return HelpCtx.DEFAULT_HELP;
  }

  protected String iconResource () {
    return "org/openide/resources/actions/properties.gif"; // NOI18N
  }






}
