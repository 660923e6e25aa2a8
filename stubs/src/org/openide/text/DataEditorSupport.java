/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.text;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.EditorKit;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;

import org.openide.filesystems.FileLock;
import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObject;
import org.openide.windows.CloneableOpenSupport;

/** Loads a data object's file into a document, tracks its changes and writes it back. */
public abstract class DataEditorSupport extends CloneableOpenSupport {
    protected final Env env;
    private final EditorKit kit = new StyledEditorKit();
    private StyledDocument doc;
    private boolean modified;
    private String mimeType;

    /**
     * The data object argument is dropped here, while NetBeans keeps it for getDataObject.
     */
    public DataEditorSupport(DataObject obj, Env env) {
        this.env = env;
    }

    /**
     * The type is stored but never read; the kit stays a StyledEditorKit, whereas NetBeans picks
     * the editor kit by MIME type.
     */
    public void setMIMEType(String mimeType) {
        this.mimeType = mimeType;
    }

    public synchronized StyledDocument openDocument() throws IOException {
        if (doc == null) {
            doc = new DefaultStyledDocument();
            try (InputStream in = env.getFile().getInputStream()) {
                kit.read(in, doc, 0);
            } catch (BadLocationException e) {
                throw new IOException(e);
            }
            doc.addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    changed();
                }

                public void removeUpdate(DocumentEvent e) {
                    changed();
                }

                public void changedUpdate(DocumentEvent e) {
                }
            });
        }
        return doc;
    }

    private void changed() {
        if (!modified && notifyModified()) {
            modified = true;
        }
    }

    public void saveDocument() throws IOException {
        if (doc == null) {
            return;
        }
        FileLock lock = env.takeLock();
        try (OutputStream out = env.getFile().getOutputStream(lock)) {
            saveFromKitToStream(doc, kit, out);
        } catch (BadLocationException e) {
            throw new IOException(e);
        } finally {
            lock.releaseLock();
        }
        modified = false;
        notifyUnmodified();
    }

    protected boolean notifyModified() {
        return true;
    }

    protected void notifyUnmodified() {
    }

    protected void saveFromKitToStream(StyledDocument doc, EditorKit kit, OutputStream stream) throws IOException, BadLocationException {
        kit.write(stream, doc, 0, doc.getLength());
    }

    public abstract static class Env {
        private final DataObject obj;

        public Env(DataObject obj) {
            this.obj = obj;
        }

        public DataObject getDataObject() {
            return obj;
        }

        protected abstract FileObject getFile();

        protected abstract FileLock takeLock() throws IOException;

        public abstract CloneableOpenSupport findCloneableOpenSupport();
    }
}
