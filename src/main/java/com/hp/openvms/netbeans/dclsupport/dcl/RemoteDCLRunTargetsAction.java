/*
 * Offers a popup submenu listing the targets of a single DCL build file and runs the chosen target
 * on a remote system. The action is enabled for exactly one node carrying DCLBuildSupport whose
 * DataObject is a plain file with a RemoteCookie. When the submenu is about to show,
 * SpecialSubMenu asks ActSubMenuModel to read the node's DataObject and target names. Picking an
 * item posts a background task that refreshes the writable network file systems, executes the
 * target through RemoteDCLExecutor, and refreshes them again. The model's dobj and targets fields
 * are written on the showing thread and read later by that task.
 */
package com.hp.openvms.netbeans.dclsupport.dcl;

import com.hp.openvms.netbeans.dclsupport.dcl.datasys.DCLBuildSupport;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.event.ChangeListener;

import org.netbeans.modules.distributed.DistributedModule;
import org.netbeans.modules.distributed.remotefs.AbstractNetworkFileSystem;
import org.netbeans.modules.distributed.settings.DistributedSettings;
import org.netbeans.modules.distributed.util.RemoteCookie;
import org.openide.LifecycleManager;
import org.openide.awt.Actions;
import org.openide.filesystems.FileSystem;
import org.openide.filesystems.FileSystemCapability;
import org.openide.filesystems.Repository;
import org.openide.loaders.DataObject;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.RequestProcessor;
import org.openide.util.actions.CookieAction;
import org.openide.util.actions.NodeAction;
import org.openide.util.actions.Presenter;
import org.openide.util.actions.SystemAction;

/**
 * A CookieAction that runs a chosen DCL target remotely.
 */
public class RemoteDCLRunTargetsAction extends CookieAction implements Presenter.Popup {

  public RemoteDCLRunTargetsAction() {
    super();

  }

  public String getName() {
    return NbBundle.getMessage(RemoteDCLRunTargetsAction.class, "LBL_run_targets_action");
  }

 public HelpCtx getHelpCtx() {
    return HelpCtx.DEFAULT_HELP;
  }



  public JMenuItem getPopupPresenter() {
    // Each call creates a fresh model, so each presenter has its own target list and DataObject.
    return new SpecialSubMenu(this, new ActSubMenuModel(this), true);
  }

  protected int mode() {
      return MODE_EXACTLY_ONE;
  }

  protected Class[] cookieClasses() {
    return new Class[] {
      DCLBuildSupport.class
    };
  }


  protected void performAction(Node[] activatedNodes) {
    // we use only the submenu so we don't need this
  }
  /**
   * This policy ensures, that this action is enabled
   * only if the Node has a RemoteCookie attached and the Node
   * represents a DataObject that is no folder.
   *
   * @return true if the Node is enabled, false otherwise.
   */
  protected boolean enable(org.openide.nodes.Node[] nodes) {
    // Rejects a node without a DataObject, or whose DataObject is a folder or a root, or lacks a
    // RemoteCookie; an empty array passes the loop and yields true.
    for (int i = 0; i < nodes.length; i++) {
      DataObject dobj =
	(DataObject) nodes[i].
	getCookie(DataObject.class);
      
      if (dobj == null || dobj.getPrimaryFile().isFolder() || dobj.getPrimaryFile().isRoot())
	return false;
      
      
      if (dobj.
	  getCookie( RemoteCookie.class) 
	  == null)
	return false;
      
    }
    
    return true;


  }












  /**
   * Inner class that implements model for SpecialSubMenu.
   */
  private static final class  ActSubMenuModel implements Actions.SubMenuModel {
    /** Action used to delegate performing action etc.
    */
    private final NodeAction action;

    /**
     * Contents of this submenu.
     * Contains the target names of the submenu items.
     */
    private List targets = new ArrayList();

    private DataObject dobj = null;


    /**
    * Creates new model.
    * @param action Action that originated submenu


    */
    ActSubMenuModel(final NodeAction action

                    ) {
      this.action = action;

    }

    public int getCount() {
      return targets.size();
    }

    public String getLabel(final int index) {
      return (String)targets.get(index);
    }

    public HelpCtx getHelpCtx(final int index) {
      return HelpCtx.DEFAULT_HELP;
    }

    /**
     * Refreshes only file systems that have the compile capability, are writable, are not the
     * default system file system, and are network file systems, so files changed on the remote
     * side are rescanned.
     */
    private static void refreshFS () {
      Enumeration e = FileSystemCapability.COMPILE.fileSystems ();
      FileSystem defaultFS = Repository.getDefault ().getDefaultFileSystem ();
      while (e.hasMoreElements ()) {
        FileSystem fs = (FileSystem)e.nextElement();
        if (!fs.isReadOnly() && fs != defaultFS && fs instanceof AbstractNetworkFileSystem) {
          fs.refresh(false);
        }
      }

    }


    public void performActionAt(final int index) {
      DistributedModule.logger.info 
	("Invoking remote run target command ");

      // Saves all modified documents first when the distributed settings ask for it, so the remote
      // run sees current files.
      if (DistributedSettings.getDefault().getSaveAll())
	LifecycleManager.getDefault().saveAll();

      // The run happens on a RequestProcessor thread, keeping the menu thread free; the target is
      // read by index from the list at run time.
      RequestProcessor.postRequest(new Runnable () {
	    public void run () {
	      refreshFS ();
	      String  target = (String)targets.get(index);
	      
	      RemoteDCLExecutor ret = new RemoteDCLExecutor();
	      // An IOException is reported through the module's error manager and does not skip the
	      // second refresh.
	      try {
		ret.execute(dobj,target);
	      }
	      catch (IOException ioe) {
		DistributedModule.err.notify(ioe);
	      }
	      refreshFS ();

	    }
	  });
    }

    /**
     * Listener registration is a no-op: the model never announces changes, and its content is
     * refreshed only through addNotify.
     */
    public synchronized void addChangeListener(final ChangeListener l) {
    }

    public synchronized void removeChangeListener(final ChangeListener l) {
    }

    /** Acquires contents of the submenu from models
    * passed in to the constructor.
    * Should be called before submenu is shown to user.
    */
    void addNotify() {
      final Node[] nodes = action.getActivatedNodes();
      // With any count other than one node, the model keeps its previous dobj and targets.
      if (nodes.length != 1) { // give up??? is this possible when invoked via keyboard??
	return;
      }
      dobj =
	(DataObject) nodes[0].
	getCookie(DataObject.class);

      DCLBuildSupport dclSupport = 
       (DCLBuildSupport)  nodes[0].getCookie
	(DCLBuildSupport.class);


	 // A single target gets an empty label in front of it: getTargets returning {"build"} yields
	 // the items "" and "build", while {"a","b"} yields just those two.
	 String []  tars = dclSupport.getTargets();
	 targets.clear();
	 if (tars.length == 1)
	   targets.add("");
	 for (int i = 0; i < tars.length; i++)
	   targets.add(tars[i]);
    }


  }

  private static final class SpecialSubMenu extends Actions.SubMenu {
    private final ActSubMenuModel model;
    SpecialSubMenu(SystemAction action, ActSubMenuModel model, boolean popup) {
      super(action, model, popup);
      this.model = model;
    }

    /**
     * The model is filled before the superclass's addNotify runs, so anything that reads getCount
     * or getLabel there already sees the targets.
     */
    public void addNotify() {
        model.addNotify();
	super.addNotify();
    }

  }


}
