/*
 * Recognizes DCL command files by their extension and builds the NetBeans objects that represent
 * them. The platform calls initialize to register the extensions from Constants.DCL_EXTENSIONS.
 * For each matching file, createMultiObject makes a DCLDataObject and createPrimaryEntry wraps the
 * file in a DclFileEntry. That entry copies a template file line by line, replacing the __NAME__,
 * __DATE__, __TIME__ and __USER__ markers.
 */
package com.hp.openvms.netbeans.dclsupport.dcl.datasys;

import com.hp.openvms.netbeans.baseclasses.actions.MyPropertiesAction;
import com.hp.openvms.netbeans.utils.Constants;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.text.Format;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import org.openide.actions.CopyAction;
import org.openide.actions.CutAction;
import org.openide.actions.DeleteAction;
import org.openide.actions.FileSystemAction;
import org.openide.actions.OpenAction;
import org.openide.actions.PasteAction;
import org.openide.actions.RenameAction;
import org.openide.actions.SaveAsTemplateAction;
import org.openide.actions.ToolsAction;
import org.openide.filesystems.FileLock;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.loaders.DataObjectExistsException;
import org.openide.loaders.ExtensionList;
import org.openide.loaders.FileEntry;
import org.openide.loaders.MultiDataObject;
import org.openide.loaders.UniFileLoader;
import org.openide.util.MapFormat;
import org.openide.util.NbBundle;
import org.openide.util.actions.SystemAction;

public class DCLDataLoader extends UniFileLoader {
  
  /** Bundle with MessageFormats. */
  private static ResourceBundle bundle;
  
  public DCLDataLoader () {
    // Tells UniFileLoader that the data objects it produces are DCLDataObject instances.
    super (DCLDataObject.class);
  }
  
  /**
   * Lets a subclass name its own recognized data object class instead of DCLDataObject.
   */
  public DCLDataLoader (Class recognizedObject) {
    super(recognizedObject);
  }
  
  
  /* @param name the resource key
   * @return the value for the given key
   */
  public static String getString(String name) {
    // The bundle is looked up on the first call and reused afterwards; a key missing from it makes
    // getString throw MissingResourceException.
    if (bundle == null) {
      bundle = NbBundle.getBundle(DCLDataLoader.class);
    }
    return bundle.getString (name);
  }
  
  
  protected String defaultDisplayName () {
    return NbBundle.getMessage (DCLDataLoader.class, "PROP_DCL_LOADER");
  }
  
  
  protected void initialize () {
    // The superclass setup runs first. The new extension list then replaces any earlier one, so
    // only files whose extension is listed in Constants.DCL_EXTENSIONS are recognized.
    super.initialize ();
    ExtensionList extensions = new ExtensionList ();
    for (int i=0 ; i<Constants.DCL_EXTENSIONS.length ; i++) {
      extensions.addExtension (Constants.DCL_EXTENSIONS[i]);
    }
    setExtensions (extensions);
  }
  
  
  protected SystemAction[] defaultActions () {
    // Builds the popup menu for DCL nodes. Each null entry becomes a separator, splitting the menu
    // into groups: open, execute, clipboard, delete and rename, template, and tools with
    // properties.
    return new SystemAction [] {
      SystemAction.get(OpenAction.class),
      SystemAction.get(FileSystemAction.class),
      null,
      SystemAction.get(ExecAction.class),
      null,
      SystemAction.get(CutAction.class),
      SystemAction.get(CopyAction.class),
      SystemAction.get(PasteAction.class),
      null,
      SystemAction.get(DeleteAction.class),
      SystemAction.get(RenameAction.class),
      null,
      SystemAction.get(SaveAsTemplateAction.class),
      null,
      SystemAction.get(ToolsAction.class),
      SystemAction.get(MyPropertiesAction.class)
    };
  }
  
  
  protected MultiDataObject createMultiObject (FileObject primaryFile) throws DataObjectExistsException, IOException {
    // Called for each file this loader recognizes; that file becomes the primary file of a new
    // DCLDataObject.
    return new DCLDataObject (primaryFile, this);
  }
  
  
  protected MultiDataObject.Entry createPrimaryEntry (MultiDataObject obj, FileObject primaryFile) {
    // Using DclFileEntry rather than a plain entry is what makes instantiating a DCL template
    // substitute its markers.
    return new DclFileEntry (this, obj, primaryFile);
  }
  
  
  /**
   * Primary-file entry whose template instantiation rewrites each line through the map built by
   * createFormat.
   */
  public static class DclFileEntry extends FileEntry.Format {
    
    static final long serialVersionUID = 8244159045498569616L;
    
    boolean disableInputStream;
    
    private Collection activeReaders;
    
    /** Reference to loader to which this entry belongs */
    private final DCLDataLoader loader;
    
    
    public DclFileEntry(DCLDataLoader loader, MultiDataObject obj, FileObject file) {
      super (obj, file);
      this.loader = loader;
    }
    
    
    /** Creates a file from the template.
     */
    
    public FileObject createFromTemplate(FileObject f, String name) throws IOException {
      String ext = getFile ().getExt ();
      // With no name given, a name not yet taken in the target folder is derived from the
      // template's own name, so an existing file is not overwritten.
      if (name == null) name = FileUtil.findFreeFileName (f, getFile ().getName (), ext);
      
      FileObject fo = f.createData (name, ext);
      Format frm = createFormat (f, name, ext);
      
      // Reading and writing both use the platform's default character encoding.
      BufferedReader r = new BufferedReader (new InputStreamReader (getFile ().getInputStream ()));
      
      // The nested finally blocks close the writer, then release the lock, then close the reader,
      // so each resource is freed even when a read, format or write fails.
      try {
        FileLock lock = fo.lock ();
        try {
          BufferedWriter w = new BufferedWriter (new OutputStreamWriter (fo.getOutputStream(lock)));
          try {
            String current;
            // readLine drops the original line terminators, so every line in the copy, the last
            // one included, ends with a single newline.
            while ((current = r.readLine ()) != null) {
              String line = frm.format (current);
              w.write (line);
              w.write ('\n');
            }
          } finally {
            w.close ();
          }
        } finally {
          lock.releaseLock ();
        }
      } finally {
        r.close ();
      }
      
      // copy attributes
      org.openide.filesystems.FileUtil.copyAttributes (getFile (), fo);
      // Clearing the marker must come after copyAttributes, because that call also copies the
      // template's own marker.
      fo.setAttribute ("template", null); // unmark the file as template (because it's no longer) // NOI18N
      
      return fo;
    }
    
    
    /* Creates an object format for this file entry. May be redefined in subclasses
     * to handle name and date in a different way.
     * @param target target folder of instantiation
     * @param n name of created object
     * @param e extension of instantiated file
     */
    protected Format createFormat (FileObject target, String n, String e) {
      // The map keys, without braces, are the names a template can use. NAME is the new file's
      // name without extension. DATE and TIME come from the current clock in the default locale.
      // USER comes from the user.name system property.
      Map m = new HashMap ();
      m.put ("NAME", n); // NOI18N
      m.put ("DATE", DateFormat.getDateInstance (DateFormat.LONG).format (new Date ())); // NOI18N
      m.put ("TIME", DateFormat.getTimeInstance (DateFormat.SHORT).format (new Date ())); // NOI18N
      m.put ("USER", System.getProperty ("user.name")); // NOI18N
      
      MapFormat format = new MapFormat (m);
      // With "__" as both braces, a marker is written __KEY__. For n = "build", the line "$ !
      // __NAME__.COM" becomes "$ ! build.COM".
      format.setLeftBrace ("__"); // NOI18N
      format.setRightBrace ("__"); // NOI18N
      
      return format;
    }
    
  } // end of inner class DclFileEntry
  
  
  
}
