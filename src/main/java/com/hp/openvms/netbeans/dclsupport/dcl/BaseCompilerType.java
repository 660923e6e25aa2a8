/*
 * Abstract compiler type that fixes the property names and the getter and setter contract for
 * three DCL settings: the external command template, the output switch and the build directory.
 * Subclasses such as DCLCompilerType keep the values and fire property changes under these names.
 * The build directory is typed as a remote file system file, while the command string and the
 * switch are plain values.
 */
package com.hp.openvms.netbeans.dclsupport.dcl;

import com.hp.openvms.netbeans.baseclasses.compiler.AlphaVMSCompilerType;

import java.io.File;
import java.util.ResourceBundle;

import org.netbeans.modules.distributed.remotefs.core.RemoteFSFile;

public abstract class BaseCompilerType extends AlphaVMSCompilerType {

    /** Constants used to update properties. */
    public final static String PROP_EXTERNAL_COMPILER = "externalCompilerString";
    /**
     * These names are the event names that subclass setters pass to firePropertyChange, so
     * listeners must match these exact strings.
     */
    public final static String PROP_BUILD_DIRECTORY = "buildDirectory";
    public final static String PROP_OUTPUT_SWITCH = "outputSwitch";
    /** Property pointing to command to execute, we assume it knows how to compile dcl. */
    private String externalCompilerString;
    /** The output directory to put the DCL in. */
    private java.io.File buildDirectory;
    /** Whether the output is shown in a DECterm. */
    private Boolean outputSwitch;
    private static ResourceBundle bundle;
    private RemoteFSFile buildDirectoryRemote;
    /**
     * Fixed serialization id for this class; DCLCompilerType declares its own, different value.
     */
    static final long serialVersionUID = 7207548436731777805L;

    /**
     * Only delegates to the superclass constructor; subclasses provide all state and property
     * handling.
     */
    public BaseCompilerType() {
        super();
    }

    /** Getter for property externalCompiler.
     * @return Property
     */
    public abstract String getExternalCompilerString();

    /** Setter for property externalCompiler.
     * @param ext The compiler to use
     */
    public abstract void setExternalCompilerString(String ext);

    /** Getter for property outputSwitch.
     * @return Value of property DCL output switch.
     */
    public abstract Boolean getOutputSwitch();

    /** Setter for property outputSwitch.
     * @param newOutputSwitch New output switch.
     */
    public abstract void setOutputSwitch(Boolean newOutputSwitch);

    /** Getter for property buildDirectory.
     * @return Value of property build directory.
     */
    public abstract RemoteFSFile getBuildDirectory();

    /** Setter for property buildDirectory.
     * @param buildDir New build directory.
     */
    public abstract void setBuildDirectory(RemoteFSFile buildDir);
}
