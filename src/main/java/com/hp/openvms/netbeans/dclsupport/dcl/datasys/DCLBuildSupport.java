/*
 * Supplies build support for a file entry and exposes its per-file build settings as node
 * properties: build directory, external compiler string, output switch, X display device number,
 * and a make target for MMS files. Each setting is kept as an attribute on the entry's file, and a
 * null attribute falls back to the project compiler type picked by sType (DCL, MMS or SH), which
 * the constructor fixes from the data object's class. Creating most properties also registers a
 * listener on that compiler type, once for each, so a change to a project default is re-fired on
 * the file's node while the file holds no value of its own. Target names are parsed from the
 * primary file by TargetParser each time they are asked for.
 */
package com.hp.openvms.netbeans.dclsupport.dcl.datasys;

import com.hp.openvms.netbeans.beans.editors.StringEditor2;
import com.hp.openvms.netbeans.dclsupport.dcl.BaseCompilerType;
import com.hp.openvms.netbeans.dclsupport.dcl.DCLCompilerType;
import com.hp.openvms.netbeans.dclsupport.dcl.MMSCompilerType;
import com.hp.openvms.netbeans.dclsupport.dcl.SHCompilerType;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.netbeans.modules.distributed.propertyeditors.FileEditor;
import org.netbeans.modules.distributed.remotefs.AbstractNetworkFileSystem;
import org.netbeans.modules.distributed.remotefs.core.RemoteFSFile;
import org.netbeans.modules.distributed.settings.DistributedProjectSettings;
import org.openide.NotifyDescriptor;
import org.openide.TopManager;
import org.openide.compiler.CompilerType;
import org.openide.cookies.CompilerCookie;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileStateInvalidException;
import org.openide.filesystems.FileSystem;
import org.openide.filesystems.FileUtil;
import org.openide.loaders.CompilerSupport;
import org.openide.loaders.MultiDataObject;
import org.openide.nodes.Node;
import org.openide.nodes.PropertySupport;
import org.openide.nodes.Sheet;
import org.openide.util.NbBundle;

/**
 * Extends CompilerSupport so the framework can ask it for the entry's compiler type; the nested
 * Compile and RemoteCompile classes bind it to the CompilerCookie.Compile cookie.
 */
public class DCLBuildSupport extends CompilerSupport {
    
    /**
     * Attribute keys for the per-file values; the keys used below double as node property names,
     * so changing a key changes both where the value is stored and which property it is.
     */
    public static final String PROP_FILE_PARAMS ="cpqDclCompileParams";
    public static final String PROP_BUILD_DIR ="cpqDclBuildDirectory";
    public static final String PROP_EXTERNAL_COMPILER ="cqpDclExternalCompiler";
    public static final String PROP_OUTPUT_SWITCH ="cqpDclOutputSwitch";
    public static final String PROP_RESET ="cpqDclReset";
    public static final String PROP_TARGET ="cpqDclTarget";
    
    /**
     * Values held in sType; DCL_TYPE stays in force when the data object is neither an MMS nor an
     * SH object.
     */
    public static final int DCL_TYPE = 0;
    public static final int MMS_TYPE = 1;
    public static final int SH_TYPE = 2;
    
    
    /**
     * Shared bundle for display names, hints and the attribute-write message; getString throws
     * MissingResourceException for an absent key.
     */
    protected static final ResourceBundle bundle = NbBundle.getBundle(DCLBuildSupport.class);
    
    /**
     * The entry whose file carries every override attribute; the listeners and anonymous property
     * classes read it directly.
     */
    protected MultiDataObject.Entry entry;
    /**
     * Chosen once in the constructor and read by every node cast and compiler type lookup in this
     * class.
     */
    int sType = DCL_TYPE;
    /**
     * The attributes whose listener is already registered on the project compiler type.
     */
    private final Set listened = new HashSet();
   
    
    /**
     * MMSDataObject gives MMS_TYPE, SHDataObject gives SH_TYPE, and any other data object keeps
     * DCL_TYPE.
     */
    public DCLBuildSupport(MultiDataObject.Entry entry, java.lang.Class cookie) {
        super(entry, cookie);
        this.entry = entry;
        if ( entry.getDataObject() instanceof MMSDataObject)
            sType = MMS_TYPE;
        else if ( entry.getDataObject() instanceof SHDataObject)
            sType = SH_TYPE;
    }

    /**
     * Fetches the registered compiler type matching sType through CompilerType.find; any sType
     * other than DCL_TYPE or MMS_TYPE resolves to SHCompilerType. All project-wide fallback values
     * are read from this object.
     */
    final BaseCompilerType getProjCompilerType() {
        if ( sType == DCL_TYPE)
            return  (DCLCompilerType) CompilerType.find(DCLCompilerType.class);
        else if ( sType == MMS_TYPE)
            return  (MMSCompilerType) CompilerType.find(MMSCompilerType.class);
        else
            return  (SHCompilerType) CompilerType.find(SHCompilerType.class);
    }
    

    /**
     * Adds the properties in display order, the target only for MMS files. The build, external
     * compiler and output switch creators each add a listener to the project compiler type on
     * the first call here; later calls add none.
     */
    public void addProperties(Sheet.Set set) {
        set.put(createBuildProperty());        
        set.put(createExternalCompilerProperty());
         if ( sType == MMS_TYPE)
            set.put(createTargetProperty());
        set.put(createOutputSwitchProperty ());
        set.put(createXDisplayDeviceNumber ());
        
    }

    
    protected String getString(String s) {
        return bundle.getString(s);
    }

    /**
     * Same result as getCompilerType: the entry's stored compiler type or a new DCLCompilerType.
     */
    protected CompilerType defaultCompilerType() {
        return getCompilerType();
    }

    /**
     * Asks CompilerSupport for the type recorded on the entry; when there is none the fallback is
     * the project compiler type of the file's kind (DCL, MMS or SH).
     */
    protected CompilerType getCompilerType() {
        CompilerType ct = CompilerSupport.getCompilerType(entry);
        if (ct == null) 
            return getProjCompilerType();
        else
            return ct;
    }
    /**
     * Builds a new DCLCompilerType on each call; nothing is written to the entry, so repeated
     * calls give distinct objects.
     */
    CompilerType setDefaultDCLCompilerType() {
        CompilerType compilerType = new DCLCompilerType();
        return compilerType;
    }

    /**
     * The result is always dispName; the attribute name argument does not affect it.
     */
    final String getFlaggedNameOutputSwitch(String dispName, String name) {
        return dispName;
    }
    
    /**
     * Builds a listener for the project compiler type, where sprop is the compiler type's property
     * name and prop the matching file attribute. Only events named sprop are handled, the branch
     * being chosen by event name, testing externalCompilerString, buildDirectory and outputSwitch
     * before sprop; each branch re-fires the new value on the node, with null as the old value,
     * only when the file has no value of its own, so the node shows the new project default.
     */
    protected PropertyChangeListener createListener(final String sprop, final String prop) { 
        return new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                if (!event.getPropertyName().equals(sprop))
                    return;
                if (event.getPropertyName().equals(
                "externalCompilerString")) {
                    
                    // This branch tests the external compiler attribute itself; a non-null value
                    // means the file keeps its own setting and the event is ignored.
                    String val = (String) entry.getFile().getAttribute(PROP_EXTERNAL_COMPILER);
                    if ( val == null) {
                        try {
                            // The node delegate is cast below to the node class that matches
                            // sType.
                            Node node = entry.getDataObject().getNodeDelegate();
                            entry.getFile().setAttribute(prop, null);
                            if (sType == DCL_TYPE)
                                ((DCLDataNode) node).firePropertyChange2(prop, null, (String)event.getNewValue());
                            else if (sType == MMS_TYPE)
                                ((MMSDataNode) node).firePropertyChange2(prop, null, (String)event.getNewValue());
                            else
                                ((SHDataNode) node).firePropertyChange2(prop, null, (String)event.getNewValue());

                        } catch (IOException ex) {
                            // A failed attribute write is shown to the user with the file's name;
                            // the stack trace is printed only when the netbeans.debug.exceptions
                            // system property is true.
                            String msg = MessageFormat.format(getString("MSG_CANT_WRITE_ATTR_FILE"), 
                                new Object[]{ entry.getFile().getNameExt() }); 
                            TopManager.getDefault().notify( 
                                new NotifyDescriptor.Message(msg)); 
                            if ( Boolean.getBoolean("netbeans.debug.exceptions")) 
                                ex.printStackTrace();
                        }
                    }                   
                } else if (event.getPropertyName().equals(
                "buildDirectory")) {
                    Node node = entry.getDataObject().getNodeDelegate();
                    // A file that has its own build directory attribute ignores the project
                    // change.
                    Object val = entry.getFile().getAttribute(prop);
                    if ( val == null) {
                        try {
                            entry.getFile().setAttribute(prop, null);
                            // The new value is passed on as a File.
                            if (sType == DCL_TYPE)
                                ((DCLDataNode) node).firePropertyChange2(prop, 
                                null, (File)event.getNewValue());
                            else if (sType == MMS_TYPE) {
                                ((MMSDataNode) node).firePropertyChange2(prop, 
                                null, (File)event.getNewValue());
                            }
                            else
                                ((SHDataNode) node).firePropertyChange2(prop, 
                                null, (File)event.getNewValue());
                        } catch (IOException ex) {
                            ex.printStackTrace();
                            String msg = MessageFormat.format(getString("MSG_CANT_WRITE_ATTR_FILE"), 
                                new Object[]{ entry.getFile().getNameExt() }); 
                            TopManager.getDefault().notify( 
                                new NotifyDescriptor.Message(msg)); 
                            if ( Boolean.getBoolean("netbeans.debug.exceptions")) 
                                ex.printStackTrace();
                        }
                    }
                } else if (event.getPropertyName().equals(
                "outputSwitch")) {
                    Node node = entry.getDataObject().getNodeDelegate();
                    // Same check as above, with the new value passed on as a Boolean.
                    Object val = entry.getFile().getAttribute(prop);
                    if ( val == null) {
                        try {
                            entry.getFile().setAttribute(prop, null);
                            if (sType == DCL_TYPE)
                                ((DCLDataNode) node).firePropertyChange2(prop, null, (Boolean)event.getNewValue());
                            else if (sType == MMS_TYPE)
                                ((MMSDataNode) node).firePropertyChange2(prop, null, (Boolean)event.getNewValue());
                            else
                                ((SHDataNode) node).firePropertyChange2(prop, null, (Boolean)event.getNewValue());
                        } catch (IOException ex) {
                            ex.printStackTrace();
                            String msg = MessageFormat.format(getString("MSG_CANT_WRITE_ATTR_FILE"), 
                                new Object[]{ entry.getFile().getNameExt() }); 
                            TopManager.getDefault().notify( 
                                new NotifyDescriptor.Message(msg)); 
                            if ( Boolean.getBoolean("netbeans.debug.exceptions")) 
                                ex.printStackTrace();
                        }
                    }
                } else if (event.getPropertyName().equals(sprop)) {
                    Node node = entry.getDataObject().getNodeDelegate();
                    String val = (String)entry.getFile().getAttribute(prop);
                    // Here a blank string also counts as no value, so an attribute holding "  "
                    // still lets the new project value through.
                    if ( val == null || val.trim().length() == 0) {
                        try {
                            entry.getFile().setAttribute(prop, null);
                            if (sType == DCL_TYPE)
                                ((DCLDataNode) node).firePropertyChange2(prop, null, (String)event.getNewValue());
                            else if (sType == MMS_TYPE)
                                ((MMSDataNode) node).firePropertyChange2(prop, null, (String)event.getNewValue());
                            else
                                ((SHDataNode) node).firePropertyChange2(prop, null, (String)event.getNewValue());
                        } catch ( IOException ex) {
                            String msg = MessageFormat.format(bundle.getString("MSG_CANT_WRITE_ATTR_FILE"),
                                new Object[] { entry.getFile().getNameExt()});
                            TopManager.getDefault().notify(
                                new NotifyDescriptor.Message( msg));
                            if ( Boolean.getBoolean("netbeans.debug.exceptions"))
                                ex.printStackTrace();
                        }
                    }
                }
            }
        };
    }
    
    /**
     * Passing null clears the file's value so getBuildDirectory falls back to the project default.
     */
    public void setBuildDirectory(RemoteFSFile buildDir) throws IOException {
        entry.getFile().setAttribute(PROP_BUILD_DIR, buildDir);
    }
    
    /**
     * A stored RemoteFSFile wins; a missing attribute gives the project build directory; a stored
     * value of another type is erased, with any IOException from that ignored, and the project
     * default returned. getTargets runs first, reading and parsing the whole primary file, and its
     * result is not used.
     */
    public RemoteFSFile getBuildDirectory() {
        getTargets();
        Object buildDir = entry.getFile().getAttribute(PROP_BUILD_DIR);
        if ( buildDir == null) 
            return getProjCompilerType().getBuildDirectory();
        else {
            if ( buildDir != null && !(buildDir instanceof RemoteFSFile)) {
                try {
                    entry.getFile().setAttribute(PROP_BUILD_DIR, null);
                } catch (IOException ex) { }
                return getProjCompilerType().getBuildDirectory();
            } else
                return (RemoteFSFile) buildDir;
        }
    }
    
     public void setOutputSwitch(Boolean outputSwitch) throws IOException {
        entry.getFile().setAttribute(PROP_OUTPUT_SWITCH, outputSwitch);
    }
    
    /**
     * A stored Boolean wins; null falls back to the project output switch. A stored value of
     * another type fails the cast with ClassCastException.
     */
    public Boolean getOutputSwitch() {
        Boolean outputSwitch = (Boolean) entry.getFile().getAttribute(PROP_OUTPUT_SWITCH);
        if (outputSwitch == null) 
            return getProjCompilerType().getOutputSwitch();
        else
            return outputSwitch;
    }
    
    /**
     * Joins the absolute local path of the file system root with the parent folder's package name,
     * e.g. root /work and package a/b give /work/a/b. Any exception, such as a root with no local
     * File, makes it return an empty string.
     */
    private String getCurrentFileDir() {
        try {
            String rootDir = FileUtil.toFile(
                entry.getDataObject().getPrimaryFile().getFileSystem().getRoot()).
                getAbsolutePath();
            String fileDir = entry.getDataObject().getPrimaryFile().
                getParent().getPackageName('/');
            return new StringBuffer(rootDir).append('/').append(fileDir).toString();
        } catch ( Exception ex) {
        }
        return "";
    }

    /**
     * Returns the stored target, else the first target parsed from the file, else an empty string;
     * e.g. with nothing stored and a first rule "all : foo" the result is "all".
     */
    public String getTarget() {
        String target = (String) entry.getFile().getAttribute(PROP_TARGET);
        if (target != null)
            return target;
        else {
            String[] ts = getTargets();
            if (ts.length > 0)
                return ts[0];
            else
                return "";
            
        }
    }
    
    /**
     * Null clears the stored target, after which getTarget returns the first parsed target again.
     */
    public void setTarget(String target) throws IOException {
        entry.getFile().setAttribute(PROP_TARGET,target);
    }
    
    
    /**
     * Opens and parses the primary file on every call, so the list follows the file's current
     * content. Any exception yields an empty array, and the stream is closed on both paths.
     */
    public String[] getTargets() {
        InputStream istrm = null;
        try {
            istrm = entry.getDataObject().getPrimaryFile().getInputStream();
            TargetParser tp = new TargetParser();
            String[] strs = tp.parse(istrm);
            istrm.close();
            return strs;
        } catch ( Exception e) {
            if ( istrm != null) {
                try { istrm.close(); } catch ( IOException ie) { } }
                return new String[0];
        } 
    }
    
    /**
     * A stored string, even an empty one, wins; only a missing attribute falls back to the project
     * compiler type's external compiler string.
     */
    public String getExternalCompiler() {
        String ec = (String) entry.getFile().getAttribute(PROP_EXTERNAL_COMPILER);
        if (ec == null) 
            return getProjCompilerType().getExternalCompilerString();
        else
            return ec;
            
    }
    
    final void setExternalCompiler(String externalCompiler) throws IOException {
        entry.getFile().setAttribute(PROP_EXTERNAL_COMPILER, externalCompiler);
    }
   
    /**
     * Attaches to the property the data for reading its stored value: the reflective
     * FileObject.getAttribute(String) method as "method", the attribute name as "param", the
     * entry's file as "object", plus a help ID. NoSuchMethodException is checked and must be
     * caught; it is only printed.
     */
    protected void setDefaultFunction(PropertySupport ps, String propName, String helpID ) {
        try {
            ps.setValue("method", 
                FileObject.class.getMethod(
                    "getAttribute", 
                    new Class[] { String.class }));
            ps.setValue("param", propName);
        } catch ( NoSuchMethodException ex) {
            ex.printStackTrace();
        }
        ps.setValue("object", entry.getFile());
        ps.setValue("helpID", helpID);
    }
    
    /**
     * The result is always dispName, whatever attribute name is given.
     */
    final String getFlaggedName(String dispName, String name) {
        return dispName;
    }
    
    /**
     * Has no body; the property setters call it after each successful write.
     */
    final void flagProperty(String dispProp, String prop) {
    }
    
    
     /**
      * Uses literal English name and hint strings. On a network file system a stored
      * xDisplayDeviceNumber attribute wins, else the file system's own number; on any other file
      * system, or when getFileSystem throws and leaves fs null, the global distributed project
      * setting is returned.
      */
     private PropertySupport createXDisplayDeviceNumber () {
            
        return new PropertySupport.ReadWrite ("X Display Device Number",
                                              Integer.class,
                                              "X Display Device Number",
                                              "Defines the screen associated with the display device") {
            public Object getValue () {                
                FileSystem fs = null;
                try {
                    fs = entry.getFile().getFileSystem();
                } catch (FileStateInvalidException ex) {}
                if ( fs instanceof AbstractNetworkFileSystem) {      
                    Integer obj = (Integer) entry.getFile().getAttribute("xDisplayDeviceNumber");
                    if (obj != null)
                        return obj;
                    else
                        return new Integer ( ((AbstractNetworkFileSystem) fs).getXDisplayDeviceNumber());
                } else {
                    
                    return (new Integer( DistributedProjectSettings.getDefault().getXDisplayDeviceNumber()));
                }
            }
            
            // Writes the attribute on any file system; an IOException is wrapped in
            // InvocationTargetException as a property set must do.
            public void setValue (Object val) throws InvocationTargetException {
                try {
                entry.getFile().setAttribute("xDisplayDeviceNumber", val);
                                
                } catch ( IOException ex) {   
                    throw new InvocationTargetException(ex);
                }
            }
            
            public boolean supportsDefaultValue () {
                return false ;
            }
           
        };
    }

    /**
     * Listens for buildDirectory on the project compiler type, then builds a property that reads
     * through getBuildDirectory and writes through setBuildDirectory.
     */
    private PropertySupport createBuildProperty() {
        if (listened.add(PROP_BUILD_DIR))
            getProjCompilerType().addPropertyChangeListener(
            createListener("buildDirectory", PROP_BUILD_DIR));

        return new PropertySupport.ReadWrite (
        PROP_BUILD_DIR,
        RemoteFSFile.class,
        getFlaggedName(bundle.getString("PROP_buildDirectory"),
        DCLBuildSupport.PROP_BUILD_DIR), 
        bundle.getString("HINT_buildDirectory")
        ) {
            {
                 // The instance initializer sets hints for the editor: directories only, the
                 // file's name, the remote file system when the file is on one, the project
                 // default as projvalue when that is non-null, and the default-function data.
                 // Exceptions while testing the file system are ignored.
                 setValue("directories", Boolean.TRUE);
                 setValue("files", Boolean.FALSE);
                 setValue("3gl", Boolean.TRUE);       
                 setValue("fileName", entry.getFile().getNameExt());         
                 try {
                     if ( entry.getFile().getFileSystem() instanceof AbstractNetworkFileSystem)
                         setValue("remoteFS", entry.getFile().getFileSystem());
                 } catch (Exception e) { } 
                if (getProjCompilerType().getBuildDirectory() != null)
                    setValue("projvalue", getProjCompilerType().getBuildDirectory());
                setDefaultFunction(this, PROP_BUILD_DIR, 
                "com.hp.openvms.netbeans.dclsupport.settings.DCLFileExecuteSettings"); //NOI18N
                
            }
            public Object getValue () {
                return (getBuildDirectory());
            } 
            
            public void setValue (Object val) 
            throws InvocationTargetException {
                // Only a RemoteFSFile or null is accepted; any other value throws
                // IllegalArgumentException before anything is written.
                if (!(val instanceof RemoteFSFile) && val != null)
                    throw new IllegalArgumentException ();
                else
                    try {
                        setBuildDirectory((RemoteFSFile)val);
                        flagProperty(getFlaggedName(bundle.getString(
                            "PROP_buildDirectory"), 
                            DCLBuildSupport.PROP_BUILD_DIR),
                            DCLBuildSupport.PROP_BUILD_DIR);
                    } catch (IOException e) {
                        throw new InvocationTargetException(e);
                    }
            }
            public boolean supportsDefaultValue () {
                return false;
            }    
            // Clears the file's value so getBuildDirectory yields the project default, then stores
            // that default as the file's own value. Once stored, the listener no longer passes on
            // project changes to this file, unless the default was null and the attribute stayed
            // cleared.
            public void restoreDefaultValue () throws InvocationTargetException {
                try {
                    setBuildDirectory(null);
                    setBuildDirectory(getBuildDirectory());
                } catch ( IOException e) { 
                    throw new InvocationTargetException(e); }
            }
            // Gives a new FileEditor on each request.
            public PropertyEditor getPropertyEditor() {
                return new FileEditor();
            }

        };
    }
    
    /**
     * Listens for externalCompilerString on the project compiler type and builds a string property
     * backed by the PROP_EXTERNAL_COMPILER attribute.
     */
    private PropertySupport createExternalCompilerProperty() {
        if (listened.add(PROP_EXTERNAL_COMPILER))
            getProjCompilerType().addPropertyChangeListener(
            createListener("externalCompilerString", PROP_EXTERNAL_COMPILER));

        return new PropertySupport.ReadWrite(
        PROP_EXTERNAL_COMPILER,
        java.lang.String.class,
        getFlaggedName(bundle.getString("PROP_EXTERNAL_COMPILER"), 
        DCLBuildSupport.PROP_EXTERNAL_COMPILER),
        bundle.getString("HINT_EXTERNAL_COMPILER")) {

            {
                setDefaultFunction(this, PROP_EXTERNAL_COMPILER, 
                "com.hp.openvms.netbeans.dclsupport.settings.DCLFileExecuteSettings"); //NOI18N
            }
            public Object getValue () {
                return getExternalCompiler();
            } 

            public void setValue (Object val) 
            throws InvocationTargetException {

                try {
                    // The value is cast to String, so any other type fails with
                    // ClassCastException, which is not wrapped.
                    setExternalCompiler((String)val);
                    flagProperty(getFlaggedName(bundle.getString("PROP_EXTERNAL_COMPILER"), 
                        DCLBuildSupport.PROP_EXTERNAL_COMPILER), 
                        DCLBuildSupport.PROP_EXTERNAL_COMPILER);
                } catch (IOException e) {
                    throw new InvocationTargetException(e);
                }
            }
            public boolean supportsDefaultValue () {
                return false;
            }   

            // Same pattern as the build directory: clear, read the project string, then store it
            // on the file, which pins it; a null project string leaves the attribute cleared.
            public void restoreDefaultValue () throws InvocationTargetException {
                try {
                    setExternalCompiler(null);
                    setExternalCompiler(getExternalCompiler());
                    flagProperty(getFlaggedName(bundle.getString("PROP_EXTERNAL_COMPILER"), 
                    DCLBuildSupport.PROP_EXTERNAL_COMPILER), 
                    DCLBuildSupport.PROP_EXTERNAL_COMPILER);
                } catch ( IOException e) {  
                    throw new InvocationTargetException(e); }
            } 
            public PropertyEditor getPropertyEditor() {
                 return new StringEditor2();   
             }
        };
    }
    /**
     * Registers no listener, since targets come from the file itself and not from the project
     * compiler type.
     */
    private PropertySupport createTargetProperty() {

        return new PropertySupport.ReadWrite(
        PROP_TARGET,
        java.lang.String.class,
        getFlaggedName(bundle.getString("PROP_target"), 
        DCLBuildSupport.PROP_TARGET),
        bundle.getString("HINT_target")) {

            public Object getValue () {
                return getTarget();
            } 

            public void setValue (Object val) 
            throws InvocationTargetException {
                // Null is accepted and clears the stored target; any value that is not a String
                // throws IllegalArgumentException.
                if (!(val instanceof String) && val != null)
                    throw new IllegalArgumentException();
                else
                    try {
                        setTarget((String) val);
                        flagProperty(getFlaggedName(bundle.getString("PROP_target"), 
                        DCLBuildSupport.PROP_TARGET),
                        DCLBuildSupport.PROP_TARGET);
                    } catch (IOException e) {
                        throw new InvocationTargetException(e);
                    }
            }
            public boolean supportsDefaultValue () {
                return false;
            }   
            public PropertyEditor getPropertyEditor() {
		// Offers the parsed targets as a choice list through an editor bound to this support
		// instance.
		return new TagEditor(DCLBuildSupport.this);
            }
        };
    }
    /**
     * Its tags are fetched again from the file on each getTags call, so the choices follow edits
     * to the make file. Typed text becomes the value as is; it is not checked against the tags.
     */
    private static class TagEditor extends PropertyEditorSupport {
            private final DCLBuildSupport support;

            TagEditor(DCLBuildSupport support) {
                this.support = support;
            }

            public String getAsText() {
                return (String)getValue();
            }

            public void setAsText(String v) throws IllegalArgumentException {
                setValue(v);
            }

            public String[] getTags() {
                return support.getTargets();
            }
    }
        
    /**
     * Listens for outputSwitch on the project compiler type and builds a Boolean property whose
     * storage depends on the file system type.
     */
    private PropertySupport createOutputSwitchProperty() {
        if (listened.add(PROP_OUTPUT_SWITCH))
            getProjCompilerType().addPropertyChangeListener(
            createListener("outputSwitch", PROP_OUTPUT_SWITCH));

        return new PropertySupport.ReadWrite(
        PROP_OUTPUT_SWITCH,
        java.lang.Boolean.class,
        getFlaggedNameOutputSwitch(bundle.getString("PROP_OUTPUT_SWITCH"), 
        DCLBuildSupport.PROP_OUTPUT_SWITCH),
        bundle.getString("HINT_OUTPUT_SWITCH")) {
            
            {
                setDefaultFunction(this, PROP_OUTPUT_SWITCH, 
                "com.hp.openvms.netbeans.hpsupport.settings.DCLFileExecuteSettings"); //NOI18N
            }
            // On a network file system the value is the useXtermExecution attribute, else the file
            // system's own setting; elsewhere getOutputSwitch reads PROP_OUTPUT_SWITCH and then
            // the project. The two paths use different attribute names.
            public Object getValue () {
                FileSystem fs = null;
                try {
                    fs = entry.getFile().getFileSystem();
                } catch (FileStateInvalidException ex) {}
                if ( fs instanceof AbstractNetworkFileSystem) {      
                    Boolean bobj = (Boolean) entry.getFile().getAttribute("useXtermExecution");
                    if (bobj != null)
                        return bobj;
                    else
                        return new Boolean ( ((AbstractNetworkFileSystem) fs).getUseXtermExecution());
                } else {
                    return getOutputSwitch();
                }
            } 

            // Matches getValue: network files write useXtermExecution, others go through
            // setOutputSwitch, where a non-Boolean value fails the cast with ClassCastException.
            public void setValue (Object val) 
            throws InvocationTargetException {

                try {
                    FileSystem fs = null;
                    try {
                        fs = entry.getFile().getFileSystem();
                    } catch (FileStateInvalidException ex) {}
                    if ( fs instanceof AbstractNetworkFileSystem) { 
                        entry.getFile().setAttribute("useXtermExecution", val);
                    } else
                        setOutputSwitch((Boolean)val);
                    flagProperty(getFlaggedNameOutputSwitch(bundle.getString("PROP_OUTPUT_SWITCH"), 
                        DCLBuildSupport.PROP_OUTPUT_SWITCH),
                        DCLBuildSupport.PROP_OUTPUT_SWITCH);
                } catch (IOException e) {
                    throw new InvocationTargetException(e);
                }
            }
            public boolean supportsDefaultValue () {
                return false;
            }   

        };
    }
    /**
     * Built with CompilerCookie.Compile as the cookie class passed to CompilerSupport.
     */
    public static class Compile extends DCLBuildSupport implements CompilerCookie.Compile {
        public Compile (MultiDataObject.Entry entry) {
            super (entry, CompilerCookie.Compile.class);
        }
    }   
    /**
     * Built exactly like Compile and for the same cookie; only its class differs.
     */
    public static class RemoteCompile extends DCLBuildSupport implements CompilerCookie.Compile {
        public RemoteCompile (MultiDataObject.Entry entry) {
            super (entry, CompilerCookie.Compile.class);
        }
    }   

    // Collects target names from make-style dependency lines, joining '-' or '\' continuation lines
    class TargetParser {
        public TargetParser() {
        
        }
        /**
         * Collects one target per logical line; lines are joined as described above and each
         * joined line is tested once. E.g. "ALL : A.OBJ -" then "B.OBJ" join to "ALL : A.OBJ
         * B.OBJ", which is lowercased and yields "all".
         */
        public String[] parse(InputStream istrm ) throws IOException {
            Vector vec = new Vector();
            // InputStreamReader here decodes with the platform default charset.
            BufferedReader br = new BufferedReader(new InputStreamReader(istrm));
            String str = null;
            StringBuffer prevSb = new StringBuffer();
            while ( (str = br.readLine()) != null) {
                StringBuffer sb = new StringBuffer(str);
                // Trailing blanks go first so a continuation mark followed by spaces or tabs is
                // still seen.
                for ( int i = sb.length()-1; i >= 0 && ( sb.charAt(i) == ' ' || sb.charAt(i) == '\t'); i--)
                sb.deleteCharAt(i);
                if ( sb.length() > 0 && ( sb.charAt(sb.length()-1) == '-' ||
                    sb.charAt(sb.length()-1) == '\\')) {
                    // Only the mark is dropped; the text before it, with any space, is kept for
                    // joining.
                    sb.deleteCharAt(sb.length()-1);
                    prevSb.append(sb);
                    continue;
                } else {
                    prevSb.append(sb);
                    // Lowercasing makes every returned target lower case, whatever its case in the
                    // file.
                    String sbstr = prevSb.toString().trim().toLowerCase();
                    // Lines starting with '#' or '!' after trimming are skipped, including joined
                    // ones.
                    if ( !sbstr.startsWith("#") && !sbstr.startsWith("!")) {
                        // Needs whitespace on both sides of the separator, so "all: foo" gives no
                        // target; .+ is greedy, so "a : b : c" yields "a : b".
                        Pattern p = Pattern.compile("(.+)\\s(depends_on|:)\\s(.*)");
                        Matcher m = p.matcher(sbstr);
                        if ( m.matches()) {
                            // Duplicates are kept, in file order.
                            vec.add(m.group(1));
                        }  
                    } 
                    // The buffer is emptied after every complete logical line, matched or not.
                    if ( prevSb.length() > 0)
                       prevSb.delete(0,prevSb.length());
                }
            }
            // Text held from a continuation on the last line is never tested.
            return (String[]) vec.toArray(new String[0]);
        }
    }
}
