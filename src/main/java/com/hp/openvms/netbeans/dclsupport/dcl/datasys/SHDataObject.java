/*
 * Represents one shell-script file. On construction it registers cookies for editing, building,
 * local and remote execution, remote operations and remote properties. Editing goes through
 * SHEditorSupport, whose SHEnv also acts as the SaveCookie. When the document becomes modified,
 * the env is added as the save cookie and the object is marked modified; both are undone when the
 * document becomes unmodified. Saving writes the document and can append a final newline.
 */
package com.hp.openvms.netbeans.dclsupport.dcl.datasys;

import com.hp.openvms.netbeans.dclsupport.dcl.RemotePropertiesAction;

import java.io.IOException;
import java.io.OutputStream;

import javax.swing.text.BadLocationException;
import javax.swing.text.EditorKit;
import javax.swing.text.StyledDocument;

import org.netbeans.modules.distributed.remotefs.NetworkFileSystem;
import org.netbeans.modules.distributed.util.RemoteCookie;
import org.netbeans.modules.distributed.util.RemotePropertyCookie;
import org.openide.cookies.EditCookie;
import org.openide.cookies.EditorCookie;
import org.openide.cookies.OpenCookie;
import org.openide.cookies.PrintCookie;
import org.openide.cookies.SaveCookie;
import org.openide.filesystems.FileLock;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileStateInvalidException;
import org.openide.loaders.DataObjectExistsException;
import org.openide.loaders.MultiDataObject;
import org.openide.nodes.Node;
import org.openide.text.DataEditorSupport;
import org.openide.util.HelpCtx;
import org.openide.windows.CloneableOpenSupport;

public class SHDataObject extends MultiDataObject {


    public SHDataObject(FileObject pf, SHDataLoader loader) throws DataObjectExistsException {
        super(pf, loader);
        init();
    }

    private void init() {
        // The editor support is registered first, so lookups for open, edit, editor and print
        // cookies all resolve to this one instance.
        SHEditorSupport editorSupport = new SHEditorSupport(this);
        getCookieSet().add(editorSupport);
        
        getCookieSet().add(new com.hp.openvms.netbeans.dclsupport.dcl.datasys.DCLBuildSupport.Compile(getPrimaryEntry()));
        getCookieSet().add(new DCLExecSupport(getPrimaryEntry()));
        getCookieSet().add(new DCLRemoteExecSupport(getPrimaryEntry()));
        // operations() does nothing; the object simply answers lookups for RemoteCookie.
        getCookieSet().add(new RemoteCookie() {
            public void operations() {
            }
        });
        getCookieSet().add(new RemotePropertyCookie() {

            public void operations(Node[] nodes) {
                // Delegates to RemotePropertiesAction with the selected nodes.
                RemotePropertiesAction.doAction(nodes);
            }
        });
    }
    @Override
    protected Node createNodeDelegate() {
        return new SHDataNode(this);
    }

    /**
     * Adds the cookie only when no SaveCookie is present, so repeated modification notices neither
     * add duplicates nor set the modified flag again.
     */
    void addSaveCookie(SaveCookie save) {
        if (getCookie(SaveCookie.class) == null) {
            getCookieSet().add(save);
            setModified(true);
        }
    }

    /**
     * Removes the cookie only if the registered SaveCookie is this same instance; any other
     * instance stays, and the modified flag is left unchanged.
     */
    void removeSaveCookie(SaveCookie save) {
        if (getCookie(SaveCookie.class) == save) {
            getCookieSet().remove(save);
            setModified(false);
        }
    }

    @Override
    public HelpCtx getHelpCtx() {
        return new HelpCtx("com.hp.openvms.netbeans.dclsupport.dcl.datasys.DCLSource");
    }


    private static class SHEditorSupport extends DataEditorSupport implements OpenCookie, EditCookie, EditorCookie, PrintCookie {

        /**
         * True when the primary file's file system is not a NetworkFileSystem; if that lookup
         * fails, the field stays false.
         */
        private boolean ftpFS;

        public SHEditorSupport(SHDataObject obj) {
            super(obj, new SHEnv(obj));
            FileObject fobj = obj.getPrimaryFile();
            try {
                ftpFS = !(fobj.getFileSystem() instanceof NetworkFileSystem);
            } catch (FileStateInvalidException ex) {
            }
            // Sets the MIME type, which selects the editor kit used for this document.
            setMIMEType("text/x-sh");
        }

        @Override
        protected boolean notifyModified() {
            // When the superclass reports false, no save cookie is registered.
            if (!super.notifyModified()) {
                return false;
            }
            SHEnv env = (SHEnv) this.env;
            env.getSHDataObject().addSaveCookie(env);
            return true;
        }

        @Override
        protected void notifyUnmodified() {
            super.notifyUnmodified();
            SHEnv env = (SHEnv) this.env;
            env.getSHDataObject().removeSaveCookie(env);
        }

        @Override
        protected void saveFromKitToStream(StyledDocument doc, EditorKit kit, OutputStream stream) throws IOException, BadLocationException {
            kit.write(stream, doc, 0, doc.getLength());
            if ((doc.getLength() > 0) && !ftpFS && !doc.getText(doc.getLength() - 1, 1).equals("\n")) {
                stream.write('\n');
            }
        }

        /**
         * The environment is the SaveCookie itself, so the same instance is added and removed by
         * the modified and unmodified notices.
         */
        private static class SHEnv extends DataEditorSupport.Env implements SaveCookie {

            public SHEnv(SHDataObject obj) {
                super(obj);
            }

            SHDataObject getSHDataObject() {
                return (SHDataObject) getDataObject();
            }

            @Override
            protected FileObject getFile() {
                return getDataObject().getPrimaryFile();
            }

            @Override
            protected FileLock takeLock() throws IOException {
                return getDataObject().getPrimaryFile().lock();
            }

            /**
             * Saves through the editor support, then clears the modified flag on the data object
             * explicitly.
             */
            public void save() throws IOException {
                ((SHEditorSupport) findCloneableOpenSupport()).saveDocument();
                getDataObject().setModified(false);
            }

            /**
             * The EditCookie found here is the SHEditorSupport registered in init, which the cast
             * in save depends on.
             */
            public CloneableOpenSupport findCloneableOpenSupport() {
                return (CloneableOpenSupport) getDataObject().getCookie(EditCookie.class);
            }
        }
    }
}
