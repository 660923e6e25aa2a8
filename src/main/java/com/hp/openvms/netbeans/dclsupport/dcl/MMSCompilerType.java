/*
 * Compiler type for MMS descriptions with three bound properties: each setter fires a change event
 * carrying old and new values, and two getters substitute a default when unset. createCompiler
 * hands the external compiler, the error expression and this instance to a DCLCompiler, and
 * prepareJob decides per data object whether a normal compile is prepared. Localized strings come
 * from one static bundle loaded on first use.
 */
package com.hp.openvms.netbeans.dclsupport.dcl;

import com.hp.openvms.netbeans.baseclasses.compiler.BogusCompiler;

import java.io.File;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.openide.ErrorManager;
import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObject;
import org.openide.util.NbBundle;

public class MMSCompilerType extends BaseCompilerType {

    /** Getter for property externalCompiler.
     * @return Value of property externalCompiler.
     *
     */
    public String getExternalCompilerString() {
        // The default template is returned but not stored, so the field stays null and a later
        // setter reports null as the old value; the return below runs only when the field is set.
        if (externalCompilerString == null)
            return createDclDescriptor();
            return externalCompilerString;
    }

    public String createDclDescriptor() {
        // The braced names file and target are placeholders to be filled from a format map.
        return "mms/desc={file} {target}";
    }

    
    /** Setter for property externalCompiler.
     * @param ext New value of property externalCompiler.
     *
     */
    public void setExternalCompilerString(String ext) {
	    String oldExt = externalCompilerString;
        externalCompilerString = ext;
        firePropertyChange ("externalCompilerString", oldExt, externalCompilerString); 	// NOI18N
    }

   /**
     * Getter for property outputSwitch.
     * @return Value of property outputSwitch.
     *
     */
    public java.lang.Boolean getOutputSwitch() {
	    // Unset means false; a fresh Boolean is built on each call rather than cached.
	    if ( outputSwitch == null)
            return new Boolean(false);
        else
		    return this.outputSwitch;
    }
 
    /**
     * Setter for property outputSwitch.
     * @param newOutputSwitch New value of property outputSwitch.
     *
     */
    public void setOutputSwitch(java.lang.Boolean newOutputSwitch) {
	    Boolean oldOutputSwitch= outputSwitch;
        outputSwitch = newOutputSwitch;
	    firePropertyChange ("outputSwitch", oldOutputSwitch, outputSwitch); 	// NOI18N
    }

    /**
     * Get the build directory
     */

    public org.netbeans.modules.distributed.remotefs.core.RemoteFSFile getBuildDirectory() {
	    // Null until setBuildDirectory is called.
	    if (buildDirectoryRemote != null)
		    return buildDirectoryRemote;
        else
            return null;
    }

    /**
     * Set the build directory.
     */

    public void setBuildDirectory(org.netbeans.modules.distributed.remotefs.core.RemoteFSFile buildDir) {

	    org.netbeans.modules.distributed.remotefs.core.RemoteFSFile oldDir= buildDirectoryRemote;
	    buildDirectoryRemote = buildDir;
        firePropertyChange ("buildDirectory", oldDir, buildDirectoryRemote); 	// NOI18N
    }

    /**
     * The bundle is found through the DCLCompilerType class, so this type shares that bundle; a
     * key it lacks makes getString throw MissingResourceException.
     */
    public static String getString (String name) {
        if (bundle == null) {
            bundle = NbBundle.getBundle (DCLCompilerType.class); // NOI18N
        }
        return bundle.getString (name);
    }

    protected org.openide.compiler.Compiler createCompiler(Class type, FileObject fo) {
        // Passing this lets the compiler reach this type's other properties.
        return new DCLCompiler (type, fo, getExternalCompiler(), getErrorExpression(), this);
    }

    public void prepareJob(org.openide.compiler.CompilerJob job, Class type, DataObject obj) {
        // Only an MMSDataObject gets the inherited job preparation.
        if (obj instanceof com.hp.openvms.netbeans.dclsupport.dcl.datasys.MMSDataObject) 
            super.prepareJob(job,type,obj);
        else {
            // In MSG_InvalidCompiler, {0} receives this compiler's name and {1} the primary file.
            String message = MessageFormat.format(getString("MSG_InvalidCompiler"),new Object[] {this.getName(),obj.getPrimaryFile().toString()});
            Throwable t = ErrorManager.getDefault().annotate(new IllegalArgumentException("Invalid compiler"),ErrorManager.USER,null,message,null,null);
            // The job still gets an entry for this file: a BogusCompiler holding the annotated
            // throwable in place of a real compile.
            BogusCompiler  compiler = new BogusCompiler(obj.getPrimaryFile(),t);
            job.add(compiler);
        }
    }


    private String externalCompilerString;
    private File buildDirectory;
    private Boolean outputSwitch;

    private static ResourceBundle bundle;
    private org.netbeans.modules.distributed.remotefs.core.RemoteFSFile buildDirectoryRemote;

    /**
     * Fixed so that serialized instances stay readable as the class changes.
     */
    static final long serialVersionUID = 7207548436731779801L;

}
