/*
 * Registers shell-script files with the NetBeans loader system so that each file whose extension
 * appears in Constants.SH_EXTENSIONS becomes an SHDataObject with an SHFileEntry as its primary
 * entry. The loader also supplies the popup-menu actions for these objects. SHFileEntry builds new
 * files from a template by copying it line by line and replacing __NAME__, __DATE__, __TIME__ and
 * __USER__ placeholders.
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

/**
 * As a UniFileLoader it recognizes a file by its extension alone and wraps one primary file per
 * data object.
 */
public class SHDataLoader extends UniFileLoader {

    /**
     * Filled by the first getString call and shared by every later call.
     */
    private static ResourceBundle bundle;

    public SHDataLoader() {
        // Tells the superclass which data object type this loader produces.
        super(SHDataObject.class);
    }

    public SHDataLoader(Class recognizedObject) {
        super(recognizedObject);
    }

    /**
     * Looks up a key in this package's resource bundle, which is loaded on the first call; a
     * missing key makes ResourceBundle throw MissingResourceException.
     */
    public static String getString(String s) {
        if (bundle == null) {
            bundle = NbBundle.getBundle(SHDataLoader.class);
        }
        return bundle.getString(s);
    }

    /**
     * Fixed English text, not read from the resource bundle.
     */
    protected String defaultDisplayName() {
        return "Bash Source Objects";
    }

    /**
     * The superclass runs first so its state exists before the extension list is replaced; if
     * Constants.SH_EXTENSIONS is empty, the loader recognizes no files.
     */
    protected void initialize() {
        super.initialize();
        ExtensionList exlist = new ExtensionList();
        for (int i = 0; i < Constants.SH_EXTENSIONS.length; i++) {
            exlist.addExtension(Constants.SH_EXTENSIONS[i]);
        }
        this.setExtensions(exlist);
    }

    /**
     * The array order is the menu order, and each null entry becomes a separator between action
     * groups.
     */
    protected SystemAction[] defaultActions() {
        return new SystemAction[]{
                    SystemAction.get(OpenAction.class),
                    SystemAction.get(FileSystemAction.class),
                    null,
                    SystemAction.get(ExecAction.class), null, SystemAction.get(CutAction.class),
                    SystemAction.get(CopyAction.class),
                    SystemAction.get(PasteAction.class), null, SystemAction.get(DeleteAction.class),
                    SystemAction.get(RenameAction.class), null, SystemAction.get(SaveAsTemplateAction.class),
                    null, SystemAction.get(ToolsAction.class),
                    SystemAction.get(MyPropertiesAction.class),};
    }

    /**
     * Called once for each recognized primary file; the superclass reports a file that already has
     * an object with DataObjectExistsException.
     */
    protected MultiDataObject createMultiObject(FileObject primaryFile) throws DataObjectExistsException, IOException {
        return new SHDataObject(primaryFile, this);
    }

    /**
     * Replaces the default entry so that creating a file from a template goes through
     * SHFileEntry's placeholder substitution.
     */
    protected org.openide.loaders.MultiDataObject.Entry createPrimaryEntry(
            org.openide.loaders.MultiDataObject obj,
            org.openide.filesystems.FileObject primaryFile) {
        return new SHFileEntry(this, obj, primaryFile);
    }


    public static class SHFileEntry extends FileEntry.Format {

        final static long serialVersionUID = 8244159045498569316L;
        boolean disableInputStream;
        private Collection activeReaders;
        private final SHDataLoader loader;

        public SHFileEntry(
                SHDataLoader loader,
                org.openide.loaders.MultiDataObject obj,
                org.openide.filesystems.FileObject file) {
            super(obj, file);
            this.loader = loader;
        }

        /**
         * With a null name, a free name is derived from the template's own name in the target
         * folder; the extension always comes from the template.
         */
        public FileObject createFromTemplate(FileObject f, String name) throws IOException {
            String ext = getFile().getExt();

            if (name == null) {
                name = FileUtil.findFreeFileName(f, getFile().getName(), ext);
            }

            // The target is created before the template is read, so a name clash fails with
            // IOException before any copying.
            FileObject fo = f.createData(name, ext);
            java.text.Format frmt = createFormat(f, name, ext);

            // The reader and the writer both use the platform default charset.
            BufferedReader is = new BufferedReader(new InputStreamReader(
                    getFile().getInputStream()));

            try {
                // The lock covers the whole write; the nested finally blocks close the writer,
                // then release the lock, then close the reader, even when a step throws.
                FileLock flock = fo.lock();

                try {
                    BufferedWriter os = new BufferedWriter(new OutputStreamWriter(
                            fo.getOutputStream(flock)));

                    try {
                        String line;

                        while ((line = is.readLine()) != null) {
                            // Each line is formatted on its own, so a placeholder split across
                            // lines is not replaced. Because readLine drops line terminators, the
                            // output always uses '\n' and ends with a newline.
                            line = frmt.format(line);
                            os.write(line);
                            os.write('\n');
                        }
                    } finally {
                        os.close();
                    }
                } finally {
                    flock.releaseLock();
                }
            } finally {
                is.close();
            }

            // Attributes are copied from the template, and then the template flag is cleared so
            // the new file is not itself offered as a template.
            org.openide.filesystems.FileUtil.copyAttributes(getFile(), fo);
            fo.setAttribute("template", null); //NOI18N
            return fo;
        }

        /**
         * For name "build", __NAME__ becomes "build", __DATE__ becomes today's date in the
         * locale's long style, __TIME__ becomes the short-style time, and __USER__ becomes the
         * user.name property. The values are fixed when the format is built, so every line gets
         * the same values.
         */
        protected java.text.Format createFormat(FileObject target, String name, String ext) {
            Map map = new HashMap();
            map.put("NAME", name); //NOI18N
            map.put("DATE", java.text.DateFormat.getDateInstance(DateFormat.LONG).format(new Date())); //NOI18N
            map.put("TIME", java.text.DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date())); //NOI18N
            map.put("USER", System.getProperty("user.name")); //NOI18N
            MapFormat template = new MapFormat(map);
            // With "__" on both sides, a key appears in the template as __KEY__.
            template.setLeftBrace("__");
            template.setRightBrace("__");
            return template;
        }
    }
}
