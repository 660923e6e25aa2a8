/*
 * Runs a build for a DCL-supported data object on a remote host through the inherited
 * RemoteExecutor. execute(DataObject, String) is the working entry: it reads the build support
 * cookie, records its build directory as the working directory, builds the remote process
 * descriptor, prepares the format map with target and file, pauses on network file systems, then
 * delegates. The inherited fields remoteExecutor, workingDirectory and format carry that state
 * between these steps and the getters called during the run.
 */
package com.hp.openvms.netbeans.dclsupport.dcl;

import com.hp.openvms.netbeans.dclsupport.dcl.datasys.DCLBuildSupport;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ResourceBundle;

import org.netbeans.modules.distributed.execute.RemoteProcessDescriptor;
import org.netbeans.modules.distributed.propertyeditors.ErrorExpressionEditor;
import org.netbeans.modules.distributed.remotefs.AbstractNetworkFileSystem;
import org.netbeans.modules.distributed.remotefs.NetworkFileSystem;
import org.netbeans.modules.distributed.remotefs.core.RemoteFSFile;
import org.netbeans.modules.distributed.util.FileUtility;
import org.openide.cookies.CompilerCookie;
import org.openide.execution.ExecInfo;
import org.openide.execution.ExecutorTask;
import org.openide.filesystems.FileStateInvalidException;
import org.openide.filesystems.FileSystem;
import org.openide.loaders.DataObject;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.MapFormat;
import org.openide.util.NbBundle;
import org.openide.util.Utilities;

public class RemoteDCLExecutor extends org.netbeans.modules.distributed.execute.RemoteExecutor {

    /**
     * The target of the action in the buildfile which the build support is supposed to execute
     */
    private String target= "";

    private static final long serialVersionUID = 4921782425419448222L;

    /**
     * Every instance changes into the working directory before running and starts with the error
     * expression named antErrorExpression.
     */
    public RemoteDCLExecutor(){
	setChangeWorkingDir(true);
	setErrorExpression(ErrorExpressionEditor.antErrorExpression);
    }

    /**
     * Returns the descriptor built by the latest execute call, or null before the first.
     */
    public synchronized RemoteProcessDescriptor getExternalExecutor() {
	return remoteExecutor;
    }

    protected void createDefaultMapFormat(DataObject obj,String target) throws IOException {

	AbstractNetworkFileSystem nfs = null;
	// The cast assumes the primary file lives on an AbstractNetworkFileSystem.
	// FileStateInvalidException is an IOException and is thrown on, like any other.
	try {
	    nfs = (AbstractNetworkFileSystem)obj.getPrimaryFile().getFileSystem();
	    // create the default map 
	    MapFormat mf = super.createMapFormat(obj, nfs);
	    // An empty target is filled only for an MMSDataObject whose build support cookie is
	    // present; other objects keep whatever the inherited map holds under target, and a
	    // non-empty argument always overrides.
	    if ( target.equals("") ) {
		if(obj instanceof com.hp.openvms.netbeans.dclsupport.dcl.datasys.MMSDataObject) {
		    Node.Cookie cookie = obj.getCookie(DCLBuildSupport.class);
		    if(cookie != null) {
			DCLBuildSupport dclSupport = (DCLBuildSupport)cookie;
			mf.getMap().put("target", dclSupport.getTarget());
		    }
		}
	    }
	    else 
		mf.getMap().put("target",target);

	    // For SH objects a file value not starting with "/" is taken as an OpenVMS path and
	    // converted to Unix form; absolute Unix paths pass through unchanged.
	    if( obj instanceof com.hp.openvms.netbeans.dclsupport.dcl.datasys.SHDataObject ) {
		String file = (String)mf.getMap().get("file");
		if(file != null && file.startsWith("/") == false ) {
		    file = FileUtility.openVMSPathToUnixPath(file, false);
		    mf.getMap().put("file", file);
		}
	    }
	    // Assigned only after the map is complete, so a failure earlier leaves the old format in
	    // place.
	    this.format = mf;
	}
	catch (FileStateInvalidException exp) {
	    throw exp;
	}
	catch (IOException e) {
	    throw e;
	}
    }

    // first param is ExecInfo format 
    public ExecutorTask  execute(ExecInfo info) throws IOException {
	// Always fails; callers must use the DataObject overload.
	throw new IOException ("unimplemented");
    }

    // first param is data object format
    public ExecutorTask execute(DataObject obj,String target) throws IOException {

	// The object must supply a CompilerCookie that is a DCLBuildSupport; a null cookie would fail
	// on the next call.
	DCLBuildSupport dclrb = (DCLBuildSupport) obj.getCookie (CompilerCookie.class); 

	// get the current working directory
	workingDirectory = dclrb.getBuildDirectory();

	// The descriptor's command is the cookie's external compiler with empty arguments and a
	// localized hint from this class's bundle.
	remoteExecutor= new RemoteProcessDescriptor(dclrb.getExternalCompiler(),
						    "",
						    NbBundle.getBundle(
									RemoteDCLExecutor.class
									  ).getString ("MSG_RemoteDCLExecutorHint")
						    );

	// create the default map 
	this.createDefaultMapFormat(obj,target);

	// Any exception while checking the file system only skips the pause; an interrupted sleep
	// keeps the thread's interrupt and stops the run.
	try {
	    FileSystem fs = obj.getPrimaryFile().getFileSystem();
	    // on a network file system wait two seconds before executing
	    if( fs instanceof NetworkFileSystem ) {
		// Pauses for 2000 ms before running when the file is on a NetworkFileSystem.
		Thread.sleep(2000);
	    }
	}
	catch (InterruptedException exp) {
	    Thread.currentThread().interrupt();
	    throw new InterruptedIOException();
	}
	catch (Exception exp) {
	    // ignored
	}
	// Delegates with remoteExecutor, workingDirectory and format already set, which
	// getExternalExecutor and getWorkingDirectory read during the run.
	return super.execute(obj);
    }

    public HelpCtx getHelpCtx() {
	return new HelpCtx("org.netbeans.modules.distributed.RemoteDCLExecutor"); // NOI18N
    }

    /**
     * Builds the OpenVMS form of the directory from workingDirectory when one is set, otherwise
     * from file together with the primary file's parent folder. The conversion depends on the
     * host: Windows paths and Unix paths use different converters, and on a host that is neither
     * Windows, Unix nor OpenVMS, null is returned.
     */
    public String getWorkingDirectory(File file, DataObject obj) {
	String cwd = null;
	if (workingDirectory != null) {
	    if( Utilities.isWindows() ) {
		if ( workingDirectory instanceof RemoteFSFile ) {
		    // A remote file whose path starts with "/" is in Unix form and is converted; otherwise
		    // it is taken as already in OpenVMS form.
		    if (workingDirectory.getAbsolutePath().startsWith("/"))
			cwd = FileUtility.unixPathToOpenVMSPath(workingDirectory.getAbsolutePath(), true);
		    else 
			cwd = workingDirectory.getAbsolutePath();
		}
		else
		    cwd = FileUtility.__winPathToOpenVMSPath(workingDirectory.getAbsolutePath(), true);
	    }
	    else if( Utilities.isUnix() || Utilities.getOperatingSystem() == Utilities.OS_VMS) {
		cwd = FileUtility.__unixPathToOpenVMSPath(workingDirectory.getAbsolutePath(), true);
	    }
	}
	else {
	    if( Utilities.isWindows() ) {
		cwd = FileUtility._winPathToOpenVMSPath(file.getAbsolutePath(), true,obj.getPrimaryFile().getParent());
	    }
	    else if( Utilities.isUnix() || Utilities.getOperatingSystem() == Utilities.OS_VMS) {
		cwd = FileUtility.unixPathToOpenVMSPath(file.getAbsolutePath(), true,obj.getPrimaryFile().getParent());
	    }
	}
	return cwd;
    }



    private static ResourceBundle bundle;



}
