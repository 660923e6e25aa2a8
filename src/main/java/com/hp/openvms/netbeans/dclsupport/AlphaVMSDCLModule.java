/*
 * Registers the DCL file extensions in the distributed settings' remote object list each time the
 * module starts. A first install goes through the same path as a later session restore.
 */
package com.hp.openvms.netbeans.dclsupport;

import com.hp.openvms.netbeans.utils.Constants;

import org.netbeans.modules.distributed.settings.DistributedSettings;
import org.openide.ErrorManager;
import org.openide.modules.ModuleInstall;

/**
 * Responsible for adding DCL for distributed.
 */
public class AlphaVMSDCLModule extends ModuleInstall {

    public static final ErrorManager err = ErrorManager.getDefault().getInstance("com.hp.openvms.netbeans.dclsupport"); // NOI18N

    /** Called on install of the module.
     */
    public void installed() {
        // Delegating to restored keeps install and restore doing exactly the same registration.
        restored();
    }

    /** Called after the module is loaded into a new session.
     * Registers the DCL extensions as remote objects.
     */
    public void restored() {
        DistributedSettings.getDefault().addToRemoteObjList(Constants.DCL_EXTENSIONS);
    }
}
