/*
 * Concrete DCL compiler type that supplies defaults and property events for the base contract. An
 * unset command template reads as @{file}, and an unset output switch reads as false. The build
 * directory is kept only as a remote file, and a blank path is normalized to null. createCompiler
 * passes this instance into each DCLCompiler, which ties compiler equality and grouping to this
 * object. prepareJob accepts only DCL data objects; any other object gets an error-reporting
 * compiler.
 */
package com.hp.openvms.netbeans.dclsupport.dcl;

import com.hp.openvms.netbeans.baseclasses.compiler.BogusCompiler;
import com.hp.openvms.netbeans.dclsupport.dcl.datasys.DCLDataObject;

import java.io.File;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.netbeans.modules.distributed.remotefs.core.RemoteFSFile;
import org.openide.ErrorManager;
import org.openide.compiler.CompilerJob;
import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObject;
import org.openide.util.NbBundle;

/** A DCL compiler descriptor defines handling for running all
 * DCL files in one job.
 */
public class DCLCompilerType extends BaseCompilerType {

    /** Property pointing to command to execute, we assume it knows how to compile dcl. */
    private String externalCompilerString;
    /** The output directory to put the DCL in. */
    private java.io.File buildDirectory;
    /** Whether the output is shown in a DECterm. */
    private Boolean outputSwitch;
    private static ResourceBundle bundle;
    private RemoteFSFile buildDirectoryRemote;
    /**
     * Differs from the value in BaseCompilerType, so each class has its own serialization id.
     */
    static final long serialVersionUID = 7207548436731779805L;

    /** Getter for property externalCompiler.
     * @return Property
     */
    public String getExternalCompilerString() {
        // A null value returns a fresh default on each call without storing it, so setting null
        // brings the default back.
        if (externalCompilerString == null) {
            // create new default dcl descriptor
            return createDclDescriptor();
        }

        return this.externalCompilerString;
    }

    public String createDclDescriptor() {
        // The @ prefix runs the file as a DCL command procedure once {file} is replaced by the
        // converted path.
        return "@{file}";
    }

    /** Setter for property externalCompiler.
     * @param ext The compiler to use
     */
    public void setExternalCompilerString(String ext) {
        String oldExt = this.externalCompilerString;
        this.externalCompilerString = ext;

        // The event carries the raw stored values, so the old value can be null even though the
        // getter had shown the default.
        firePropertyChange(PROP_EXTERNAL_COMPILER, oldExt, this.externalCompilerString);
    }

    /** Getter for property outputSwitch.
     * @return Value of property DCL output switch.
     */
    public Boolean getOutputSwitch() {
        if (outputSwitch == null) {
            // Unset reads as false without storing it, so the event from the first set still
            // reports null as the old value.
            return new Boolean(false);
        }

        return this.outputSwitch;
    }

    /** Setter for property outputSwitch.
     * @param newOutputSwitch New output switch.
     */
    public void setOutputSwitch(Boolean newOutputSwitch) {
        Boolean oldOutputSwitch = this.outputSwitch;
        this.outputSwitch = newOutputSwitch;

        firePropertyChange(PROP_OUTPUT_SWITCH, oldOutputSwitch, this.outputSwitch);
    }

    /** Getter for property buildDirectory.
     * @return Value of property build directory.
     */
    public RemoteFSFile getBuildDirectory() {
        // Returns the stored remote directory, or null when none is set.
        if (buildDirectoryRemote != null) {
            return buildDirectoryRemote;
        }

        return null;
    }

    /** Setter for property buildDirectory.
     * @param buildDir New build directory.
     */
    public void setBuildDirectory(RemoteFSFile buildDir) {
        //Little bullet-proofing.
        if (buildDir != null && buildDir.getAbsolutePath().equals("")) {
            // An empty path is stored as null, so getBuildDirectory reports it as unset.
            buildDir = null;
        }
        RemoteFSFile oldDir = buildDirectoryRemote;

        buildDirectoryRemote = buildDir;
        firePropertyChange(PROP_BUILD_DIRECTORY, oldDir, buildDirectoryRemote);
    }

    /**
     * The bundle is loaded once and cached. Looking up an unknown key throws
     * MissingResourceException, as ResourceBundle does.
     */
    public static String getString(String name) {
        if (bundle == null) {
            bundle = NbBundle.getBundle(DCLCompilerType.class);
        }

        return bundle.getString(name);
    }

    /** Creates an appropriate compiler for given source. The type of the compiled
    * object is specified int the method.
    */
    protected org.openide.compiler.Compiler createCompiler(Class type, FileObject fo) {
        // Passing this makes the new compiler's equality and group key depend on this exact type
        // instance.
        return new DCLCompiler(type, fo, getExternalCompiler(), getErrorExpression(), this);
    }

    /** Adds the object to the job, or a compiler reporting an error
    * when the object is not a DCL file.
    */
    public void prepareJob(CompilerJob job, Class type, DataObject obj) {

        // Only DCL data objects go through the normal job preparation.
        if (obj instanceof DCLDataObject) {
            // it is OK, possible
            super.prepareJob(job, type, obj);
        } else {
            // The message is formatted with this type's name and the file's path.
            String message = MessageFormat.format(getString("MSG_InvalidCompiler"), getName(), obj.getPrimaryFile().toString());

            // The error is annotated at user level, and the bogus compiler added to the job
            // reports it, so the file is not run.
            Throwable t = ErrorManager.getDefault().annotate(new IllegalArgumentException("Invalid compiler"), ErrorManager.USER, null, message, null, null);
            BogusCompiler compiler = new BogusCompiler(obj.getPrimaryFile(), t);
            job.add(compiler);
        }
    }

}
