/*
 * Compiler type for shell scripts that keeps three bean properties: the external command string,
 * an output switch and a remote build directory. Each setter fires a property change with the old
 * and new value. When no command is set, the default command bash {file} is reported. Compilation
 * is delegated to a DCLCompiler built from the inherited compiler and error settings. prepareJob
 * accepts only DCL data objects and puts a BogusCompiler carrying a user-facing error into the job
 * for anything else.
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

public class SHCompilerType extends BaseCompilerType {
  private String externalCompilerString;

  private File buildDirectory;
  
  private Boolean outputSwitch;

  private static ResourceBundle bundle;
  private RemoteFSFile buildDirectoryRemote;
  
  static final long serialVersionUID =7207548436731779804L;

  
  /** Get the external compiler location
  * @return external compiler string
  */
  public String getExternalCompilerString() {
    // A null field means unset, so the default is returned; setting null later restores the
    // default.
    if (externalCompilerString == null)
      return createDclDescriptor();
    
    return externalCompilerString;
  }
  
  
  
  public String createDclDescriptor() {
    
    return "bash {file}";
    
    
  }
  
  
  
  
  
  /** Set the external compiler location
  * @param ext external compiler string
  */
  public void setExternalCompilerString(String ext) {
    String oldExt = externalCompilerString;
    externalCompilerString = ext;
    firePropertyChange("externalCompilerString",oldExt, externalCompilerString);
  }
  
  public Boolean getOutputSwitch() {
    // Unset means false.
    if (outputSwitch == null)
      return new Boolean(false);
    return outputSwitch;
  }
  
  public void setOutputSwitch(Boolean newOutputSwitch) {
    Boolean oldOutputSwitch = outputSwitch;
    outputSwitch = newOutputSwitch;
    firePropertyChange("outputSwitch", oldOutputSwitch, outputSwitch);
  }
  
  public RemoteFSFile getBuildDirectory() {
    if (buildDirectoryRemote != null)
      return buildDirectoryRemote;
    return null;
  }
  
  public void setBuildDirectory(RemoteFSFile buildDir) {
    RemoteFSFile oldDir = buildDirectoryRemote;
    buildDirectoryRemote = buildDir;
    firePropertyChange("buildDirectory",oldDir, buildDirectoryRemote);
  }
  
  
  
  public static String getString (String name) {
    if (bundle == null) {
      // Messages come from the bundle of the DCLCompilerType class, loaded once and kept in the
      // static field.
      bundle = NbBundle.getBundle (DCLCompilerType.class);
    }
    return bundle.getString (name);
  }
  
  protected org.openide.compiler.Compiler createCompiler (Class type, FileObject fo) {
    return new DCLCompiler(type,fo, getExternalCompiler(), getErrorExpression(),this);
  }
  
  public void prepareJob (CompilerJob job, Class type, DataObject obj) {
    if (obj instanceof com.hp.openvms.netbeans.dclsupport.dcl.datasys.SHDataObject)
      super.prepareJob(job, type, obj);
    else {
      // The message pattern gets the compiler's name as its first argument and the file's path as
      // the second.
      String message = MessageFormat.format(getString("MSG_InvalidCompiler"), getName(), obj.getPrimaryFile().toString());
      // The exception is annotated at USER severity with that message and wrapped in a
      // BogusCompiler, which is added to the job in place of a real compiler.
      Throwable t = ErrorManager.getDefault().annotate(new IllegalArgumentException ("Invalid compiler"), ErrorManager.USER, null, message, null, null);
      BogusCompiler compiler = new BogusCompiler(obj.getPrimaryFile(), t);
      job.add(compiler);
    }
  }


 

 

 


}
