/*
 * Runs a set of DCL compilers as one job. createProcess collects the file of each compiler and
 * builds a DCLFormat. The format turns each file that has a DCL build support cookie into a "set
 * default" line for its build directory, followed by a command expanded from the cookie's
 * template. The resulting list is then either sent to a remote runtime found through the file's
 * network file system, or handed to DCLExecutor locally. add copies the compiler type and remote
 * flag from each added compiler, so the last compiler added decides whether the whole group runs
 * remotely.
 */
package com.hp.openvms.netbeans.dclsupport.dcl;

import com.hp.openvms.netbeans.baseclasses.compiler.AlphaVMSCompilerGroup;
import com.hp.openvms.netbeans.baseclasses.compiler.AlphaVMSCompilerType;
import com.hp.openvms.netbeans.dclsupport.dcl.datasys.DCLBuildSupport;
import com.hp.openvms.netbeans.utils.DCLExecutor;
import com.hp.openvms.netbeans.utils.FileUtility;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Vector;

import org.netbeans.modules.distributed.DistributedModule;
import org.netbeans.modules.distributed.execute.RemoteProcessDescriptor;
import org.netbeans.modules.distributed.remotefs.AbstractNetworkFileSystem;
import org.netbeans.modules.distributed.services.RemoteRuntimeType;
import org.netbeans.modules.distributed.settings.DistributedSettings;
import org.netbeans.modules.distributed.util.Utils;
import org.openide.DialogDisplayer;
import org.openide.ErrorManager;
import org.openide.NotifyDescriptor;
import org.openide.compiler.ExternalCompiler;
import org.openide.compiler.ExternalCompilerGroup;
import org.openide.execution.NbProcessDescriptor;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.loaders.DataObject;
import org.openide.loaders.DataObjectNotFoundException;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;
import org.openide.util.Utilities;

/** Compiler group that runs DCL procedures
*
*/
public class DCLCompilerGroup extends AlphaVMSCompilerGroup {

    /**
     * Looks up a localized message from this class's bundle.
     */
    private static String getString(String key) {
        return NbBundle.getMessage(DCLCompilerGroup.class, key);
    }

    /**
     * Builds the full command list in its constructor. The map inherited from the base format
     * supplies the {file} and {arguments} substitutions used by format.
     */
    public static class DCLFormat extends ExternalCompilerGroup.Format {

        public static final String TAG_DCL = "file"; // NOI18N
        public static final String TAG_ARG = "arguments"; // NOI18N
        public static final String TAG_TARGET = "target"; // NOI18N
        private Vector Cmds;
        private boolean useDECterm = false;
        private boolean isRemote = false;

        /** Creates new format */
        public DCLFormat(ExternalCompiler[] files, boolean isRemote) {
            super(new String[0]);
            this.isRemote = isRemote;
            composeCmds(files);
        }

        /** Gets the remote flag
        */
        private boolean getIsRemote() {
            return isRemote;
        }

        /**
         * Quotes inside the argument are doubled before it is substituted for {arguments}. For
         * example, say "hi" becomes say ""hi"". A null argument is substituted as an empty string.
         */
        private String createDCLArgument(String argument, String descArg) {
            Map map = getMap();
            if (argument != null) {
                if ((argument.indexOf('\"') >= 0)) {
                    // double every quote for DCL
                    StringBuffer sb = new StringBuffer(argument);
                    int beginIndex = 0;
                    // The index moves past both the inserted quote and the original one. Otherwise
                    // the original quote would be found again and the loop would never end.
                    while ((beginIndex = sb.toString().indexOf('\"', beginIndex)) >= 0) {
                        sb.insert(beginIndex++, '\"');
                        beginIndex++;
                    }
                    argument = sb.toString();
                }
            }
            map.put(TAG_ARG, (argument == null) ? "" : argument); // NOI18N
            return format(descArg);
        }

        private String createProcessName(String argument, String filePath) {
            Map map = getMap();
            map.put(TAG_DCL, filePath); // NOI18N
            return format(argument);
        }

        private String createDCLCmdLine(String processName) {
            return processName;
        }

        /**
         * Each processed file adds exactly two entries in a fixed order: a "set default" line,
         * then its command. Files without a data object or without a DCLBuildSupport cookie are
         * skipped silently, so the list may end up empty.
         */
        protected void composeCmds(ExternalCompiler[] files) {
            Cmds = new Vector(files.length);
            DataObject doj;
            for (int i = 0; i < files.length; i++) {
                FileObject fo = ((DCLCompiler) files[i]).getFileObject0();
                try {
                    doj = DataObject.find(fo);
                } catch (DataObjectNotFoundException ex) {
                    continue;
                }
                // create script from source file
                Node.Cookie cookie = doj.getCookie(DCLBuildSupport.class);
                if (cookie != null) {
                    DCLBuildSupport dclSupport = (DCLBuildSupport) cookie;

                    File file = FileUtil.toFile(fo);
                    String filePath;
                    // For remote runs, a host that is neither Unix nor VMS gets the Windows-path
                    // conversion, and any other host gets the Unix-path conversion. Both use the
                    // absolute local path and the file object.
                    if (getIsRemote()) {
                        if (((!Utilities.isUnix()) && (Utilities.getOperatingSystem() != Utilities.OS_VMS))) {
                            filePath = FileUtility._winPathToOpenVMSPath(file.getAbsolutePath(), false, fo);
                        } else {
                            filePath = FileUtility.unixPathToOpenVMSPath(file.getAbsolutePath(), false, fo);
                        }
                    } else {
                        // For local runs, only a VMS host converts the compiler's file name; other
                        // hosts pass the name through unchanged.
                        if (Utilities.getOperatingSystem() == Utilities.OS_VMS) {
                            filePath = FileUtility.unixPathToOpenVMSPath(files[i].getFileName(), false);
                        } else {
                            filePath = files[i].getFileName();
                        }
                    }

                    String desc = dclSupport.getExternalCompiler();
                    String processName = createProcessName(desc, filePath);
                    String buildDirectory;
                    // A missing build directory becomes an empty string, which makes
                    // calculateObjectDir fall back to the file's parent folder.
                    if (dclSupport.getBuildDirectory() == null) {
                        buildDirectory = "";
                    } else {
                        buildDirectory = dclSupport.getBuildDirectory().getAbsolutePath();
                    }
                    String buildDir = calculateObjectDir(buildDirectory, fo, filePath);
                    // The set default line must come before the command so the procedure runs with
                    // the build directory as its default.
                    Cmds.add("set default " + buildDir); // NOI18N
                    Cmds.add(createDCLCmdLine(processName));
                    // Overwritten for each file with a cookie, so the last such file alone decides
                    // whether DECterm output is used.
                    useDECterm = dclSupport.getOutputSwitch();
                }
            }
        }

        /** Uses the parent folder of the file when no build directory is set. */
        private String calculateObjectDir(String buildDir, FileObject fobj, String filePath) {
            // A blank or "." build directory, with a non-empty file path, is replaced by the
            // parent folder converted as a directory. Otherwise, remote runs convert only values
            // starting with "/" and keep other values as given, while local runs always convert.
            // When the file path is empty, the fallback is skipped and the blank value goes
            // through the later branches.
            String buildDirectory = buildDir.trim();
            if (((buildDirectory.trim().equals("")) ||
                    buildDirectory.trim().equals(".")) &&
                    !(filePath == null || filePath.equals(""))) {
                String pname;
                File pfile = FileUtil.toFile(fobj.getParent());
                if (getIsRemote()) {
                    if (Utilities.isWindows()) {
                        pname = FileUtility._winPathToOpenVMSPath(pfile.getAbsolutePath(), true, fobj.getParent());
                    } else {
                        pname = FileUtility.unixPathToOpenVMSPath(pfile.getAbsolutePath(), true, fobj.getParent());
                    }
                } else {
                    pname = FileUtility.unixPathToOpenVMSPath(pfile.getAbsolutePath(), true);
                }
                return pname;
            } else if (getIsRemote()) {
                if (buildDirectory.startsWith("/")) {
                    buildDirectory = FileUtility.unixPathToOpenVMSPath(buildDirectory, true);
                }
            } else {
                buildDirectory = FileUtility.unixPathToOpenVMSPath(buildDirectory, true);
            }
            return buildDirectory;
        }

        /**
         * Returns a new array on each call, so callers cannot change the stored list.
         */
        public String[] getCmds() {
            String[] strs = new String[Cmds.size()];
            System.arraycopy(Cmds.toArray(), 0, strs, 0, Cmds.size());
            return strs;
        }

        public boolean getUseDECterm() {
            return useDECterm;
        }
    }
    private AlphaVMSCompilerType compilerSvcType = null;
    protected boolean isRemote = false;

    /** Return the name for the executing
    */
    protected String getStatusLineText() {
        // Several compilers give a generic text, and a single compiler shows its own file name.
        ExternalCompiler[] cs = getAllCompilers();
        if (cs.length > 1) {
            return "Executing ..."; // No I18N
        } else {
            return "Executing " + cs[0].getFileName(); // No I18N
        }
    }

    public boolean getIsRemote() {
        return this.isRemote;
    }

    /**
     * Each add overwrites the type and remote flag with those of the newly added compiler. The
     * cast means only DCLCompiler instances can be added without a ClassCastException.
     */
    public void add(org.openide.compiler.Compiler c) throws IllegalArgumentException {
        super.add(c);
        this.compilerSvcType = ((DCLCompiler) c).getCompilerSvcType();
        this.isRemote = ((DCLCompiler) c).isRemote();
    }

    /** Creates a new process.
     *
     */
    protected Process createProcess(NbProcessDescriptor desc, String[] files) throws IOException {
        ExternalCompiler[] ec = getAllCompilers();
        FileObject[] fileObjects = new FileObject[ec.length];

        RemoteRuntimeType rrt = null;
        boolean useX = false;
        // For remote groups, each file's network file system supplies the runtime and the xterm
        // flag. Later files overwrite earlier values. Any exception, including a failed cast for a
        // non-network file system, is ignored and leaves the earlier values in place, so rrt stays
        // null if no file succeeds.
        for (int i = 0; i < ec.length; i++) {
            fileObjects[i] = ((DCLCompiler) ec[i]).getFileObject0();
            FileObject fo = fileObjects[i];

            if (this.getIsRemote()) {
                try {
                    AbstractNetworkFileSystem nfs = (AbstractNetworkFileSystem) fo.getFileSystem();
                    rrt = nfs.getRemoteRuntimeType();

                    // A per-file attribute overrides the file system's default xterm setting.
                    Boolean bobj = (Boolean) fo.getAttribute("useXtermExecution");
                    if (bobj != null) {
                        useX = bobj.booleanValue();
                    } else {
                        useX = nfs.getUseXtermExecution();
                    }
                } catch (Exception e) {
                }
            }
        }

        // The format is built after the loop and reads the same compiler array, so the command
        // order follows the compiler order.
        DCLFormat dclformat = new DCLFormat(ec, getIsRemote());
        if (getIsRemote()) {
            String clientIP = Utils.getIntendedHostAddress();

            // Only on Windows, and only when DECterm output is requested, the configured X server
            // command is started. A failure to start it is ignored.
            if ((dclformat.getUseDECterm()) && Utilities.isWindows()) {
                // start the local X server for the DECterm
                String cmd = DistributedSettings.getDefault().getXServer();
                try {
                    Runtime.getRuntime().exec(cmd);
                } catch (IOException ef) {
                }
            }

            // Every remote run pauses for 2500 ms, whether or not an X server was started; an
            // interruption just ends the wait early.
            try {
                Thread.sleep(2500L);
            } catch (InterruptedException ex) {
            }

            // don't let NullPointerException to happen below
            if (rrt == null) {
                IOException ioe = new IOException("");
                DialogDisplayer.getDefault().notify(
                        new NotifyDescriptor.Message("No matching remote server is found.\n" + "Please go to Runtime Tab and create remote server", NotifyDescriptor.WARNING_MESSAGE));

                DistributedModule.err.annotate(ioe, ErrorManager.INFORMATIONAL, null, null, null, null);
                throw ioe;
            }
            // A runtime whose connection is gone is handled the same way, with its own message.
            if (rrt.getRemoteRuntime() == null) {
                IOException ioe = new IOException("");
                DialogDisplayer.getDefault().notify(
                        new NotifyDescriptor.Message("Remote server is diconnected.\n" + "Please go to Runtime Tab and make connection", NotifyDescriptor.WARNING_MESSAGE));

                DistributedModule.err.annotate(ioe, ErrorManager.INFORMATIONAL, null, null, null, null);
                throw ioe;
            }

            RemoteProcessDescriptor rpd;
            rpd = new RemoteProcessDescriptor("", "");
            // The whole command list is run as one remote process, using the xterm flag, the
            // client address and the runtime's security context.
            return rpd.exec(dclformat.getCmds(), rrt, null, null, useX, clientIP, rrt.getSecurityContext());

        } else {
            // A temporary file with a .bat suffix is created and marked for deletion on exit. Its
            // path and the commands go to DCLExecutor, whose third argument is 0 when DECterm
            // output is requested and 1 otherwise.
            File tmpDCLFile = File.createTempFile("compilerparams", ".bat");
            tmpDCLFile.deleteOnExit();
            return DCLExecutor.execute(tmpDCLFile.getAbsolutePath(),
                    dclformat.getCmds(), dclformat.getUseDECterm() ? 0 : 1);
        }
    }

    /** Make the group to abstract group. Abstract compiler groups are waiting for compilers
    * that must be compiled before any other compilation begins.
    *
    */
    public void makeAbstract() {
    }

}
