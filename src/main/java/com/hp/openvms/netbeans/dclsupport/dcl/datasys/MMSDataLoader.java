/*
 * Teaches the NetBeans data-loader framework to recognize MMS source files by extension and to
 * wrap each one in an MMSDataObject. The framework calls initialize once to register the
 * extensions. It then calls createMultiObject and createPrimaryEntry for each matching file. The
 * primary entry, MMSFileEntry, creates new files from templates by copying the template line by
 * line through a MapFormat that substitutes __NAME__, __DATE__, __TIME__ and __USER__.
 */
package com.hp.openvms.netbeans.dclsupport.dcl.datasys;

import com.hp.openvms.netbeans.baseclasses.actions.MyPropertiesAction;
import com.hp.openvms.netbeans.dclsupport.dcl.RemoteDCLRunTargetsAction;
import com.hp.openvms.netbeans.utils.Constants;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Collection;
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

/** Loader for MMS (source) files.
 */
public class MMSDataLoader extends UniFileLoader
{
    /**
     * Filled lazily by getString on its first call and reused for every later lookup.
     */
    private static ResourceBundle bundle;

    static public String getString(String s)
    {
       // The bundle is located through this class, so keys resolve in the resource bundle of this
       // package.
       if (bundle == null)
           bundle = NbBundle.getBundle(MMSDataLoader.class);
       return bundle.getString(s);
    }

    /* Creates a new instance of MMSDataLoader */
    public MMSDataLoader() {
	// The no-argument form names MMSDataObject as the representation class, resolving it once and
	// caching it in mmsDataObjectClass.
	this (MMSDataObject.class);
    }


    /**
     * Any representation class can be passed here, but createMultiObject still creates
     * MMSDataObject instances.
     */
    public MMSDataLoader(Class representationClass)
    {
        super(representationClass);
    }

    /** Human presentable name */
    protected String defaultDisplayName () {
        // Returned as a literal rather than read from the bundle, so it shows in this form in
        // every locale.
        return  "MMS Source Objects";
    }

    /** Adds extensions.
     *
     */
    protected void initialize () {
        // The inherited setup runs first, so this loader's own extension list is set on top of it.
        super.initialize ();
        ExtensionList extensions = new ExtensionList ();
        // Each entry of Constants.MMS_EXTENSIONS is added, and a file whose extension matches any
        // of them is claimed by this loader; an empty array leaves the list empty, and then no
        // file is recognized.
        for (int i = 0; i < Constants.MMS_EXTENSIONS.length; i++)
        {
           extensions.addExtension(Constants.MMS_EXTENSIONS[i]);
        }
        setExtensions (extensions);
    }



    /** Default system actions.
     * @return  system actions that should be present for data objects
     */
    protected SystemAction[] defaultActions ()
    {
	// The order here is the popup menu order, and each null entry becomes a separator between
	// groups.
	return new SystemAction[] {
	    SystemAction.get (OpenAction.class),
	    SystemAction.get (FileSystemAction.class),
	    null,
	    SystemAction.get (RemoteDCLRunTargetsAction.class),
		SystemAction.get (ExecAction.class),
	    null,
	    SystemAction.get (CutAction.class),
	    SystemAction.get (CopyAction.class),
	    SystemAction.get (PasteAction.class),
	    null,
	    SystemAction.get (DeleteAction.class),
	    SystemAction.get (RenameAction.class),
	    null,
	    SystemAction.get (SaveAsTemplateAction.class),
	    null,
	    SystemAction.get (ToolsAction.class),
	    SystemAction.get (MyPropertiesAction.class)
	};
    }

    /** Creates the MMS data object for the primary file.
      */
    protected MultiDataObject createMultiObject (FileObject primaryFile)
      throws DataObjectExistsException,
	IOException
    {
        // Called by the framework for a recognized primary file; the data object then registers
        // its own editor, build and execution cookies.
        return new MMSDataObject (primaryFile, this);
    }

    /** Creates the MMS file entry for the primary file.
     */
    protected MultiDataObject.Entry createPrimaryEntry (MultiDataObject obj,
							FileObject primaryFile)
    {
        // Supplies the entry whose createFromTemplate performs the placeholder substitution when a
        // new file is made from an MMS template.
        return new MMSFileEntry (this, obj, primaryFile);
    }


    /**
     * Primary file entry for MMS data objects; it overrides template creation so the template is
     * read as text lines and formatted, rather than copied as raw bytes.
     */
    public static class MMSFileEntry
        extends FileEntry.Format
    {
    static final long serialVersionUID = 8244159045498569316L;

        boolean disableInputStream;

        private Collection activeReaders;

        /** The owning loader.
         */
        private final MMSDataLoader loader;

        /** Creates us
         */
        public MMSFileEntry (MMSDataLoader loader,
				      MultiDataObject obj,
				      FileObject file)
        {
            super (obj, file);
            this.loader = loader;
        }

        /**
         * Creates a new file from this template in the given folder,
         * replacing the __NAME__-style placeholders line by line.
         *
         * @param f the folder to create the new file in
         * @param name the name of the new file; if null, a free name
         * based on the template's name is chosen
         */
        public FileObject createFromTemplate (FileObject f, String name)
        throws java.io.IOException {
            String ext = getFile().getExt();
            // With no name given, a free name is derived from the template's own name within the
            // target folder.
            if (name == null) {
                name = FileUtil.findFreeFileName(f, getFile().getName(), ext);
            }
            // The new file keeps the template's extension and is created before the format, so the
            // format receives the final name.
            FileObject fo = f.createData(name, ext);
            java.text.Format frm = createFormat(f, name, ext);
            // InputStreamReader and OutputStreamWriter are built without a charset, so both sides
            // use the platform default encoding.
            BufferedReader r =
                new BufferedReader(new InputStreamReader(getFile().getInputStream()));
            try {
                // The lock is taken before the output stream is opened. The writer is closed
                // inside the lock's try, so all text is flushed before the lock is released, and
                // the reader closes last.
                FileLock lock = fo.lock();
                try {
                    BufferedWriter w =
                        new BufferedWriter(new OutputStreamWriter(fo.getOutputStream(lock)));
                    try {
                        String s;
                        while ((s = r.readLine()) != null) {
                            // Each line is formatted on its own, so a placeholder must open and
                            // close on one line; for example, the line "$ ! __NAME__" with name
                            // BUILD becomes "$ ! BUILD".
                            String line = frm.format(s);
                            w.write(line);
                            // Lines are always rejoined with a bare line feed, so the output ends
                            // in a line feed and the template's carriage returns are not carried
                            // over.
                            w.write('\n');
                        }
                    }
                    finally {
                        w.close();
                    }
                }
                finally {
                    lock.releaseLock();
                }
            }
            finally {
                r.close();
            }
        
            // Attributes are copied after the content is written, and the template attribute is
            // then cleared so the new file is not treated as a template itself.
            FileUtil.copyAttributes(getFile(), fo);
            fo.setAttribute("template", null); // NOI18N
            return fo;
        }

        /** Create format used for export.
         * @param target folder where the object is exported to
         * @param n the name of exported object without extension
         * @param e the extension of exported object
         * @return format to use for replacements in exported file
         */
        protected java.text.Format createFormat (FileObject target, String n, String e) {
            // The values are taken once, when the format is created, so every line of one new file
            // gets the same date and time.
            java.util.Map map = new java.util.HashMap ();
            map.put ("NAME", n); // NOI18N
        // Date and time use the default locale's long date and short time styles.
        map.put ("DATE", java.text.DateFormat.getDateInstance(java.text.DateFormat.LONG).format(new java.util.Date())); // NOI18N
        map.put ("TIME", java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(new java.util.Date())); // NOI18N
        map.put("USER", System.getProperty("user.name")); // NoI18N
            MapFormat format = new MapFormat (map);
            // With both braces set to two underscores, a map key K is matched in the text as
            // __K__.
            format.setLeftBrace("__"); // NOI18N
            format.setRightBrace("__"); // NOI18N
            return format;
        }
    } // end of MMSFileEntry








}
