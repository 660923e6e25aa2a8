/*
 * Represents one MMS source file and wires up the cookies that give it behavior: editor support,
 * compile, local and remote execution, a remote marker for files on network file systems, and a
 * remote-properties handler. Editing and saving follow a cycle. When the document is first
 * modified, the editor support registers its environment as the SaveCookie and marks the object
 * modified. Saving writes the document, and the unmodify notification then removes that cookie
 * again.
 */
package com.hp.openvms.netbeans.dclsupport.dcl.datasys;

import com.hp.openvms.netbeans.dclsupport.dcl.RemotePropertiesAction;

import java.io.IOException;
import java.io.OutputStream;

import javax.swing.text.BadLocationException;
import javax.swing.text.EditorKit;
import javax.swing.text.StyledDocument;

import org.netbeans.modules.distributed.remotefs.AbstractNetworkFileSystem;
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

/** Represents a MMS (source) file.
 */
public class MMSDataObject
    extends MultiDataObject
{

    public MMSDataObject(FileObject pf, MMSDataLoader loader)
        throws DataObjectExistsException
    {
        super(pf, loader);
        init();
    }

    private void init()
    {
    	// This editor support is the instance that MMSEnv.findCloneableOpenSupport later finds
    	// through EditCookie.
    	MMSEditorSupport de = new MMSEditorSupport(this);
        getCookieSet().add(de);
        getCookieSet().add(new DCLBuildSupport.Compile(getPrimaryEntry()));
        getCookieSet().add(new DCLExecSupport(getPrimaryEntry()));
        getCookieSet().add(new DCLRemoteExecSupport(getPrimaryEntry()));
	try {
	    // RemoteCookie carries no behavior here; its presence alone marks files on an
	    // AbstractNetworkFileSystem, and the same marker is added when the file system cannot be
	    // read.
	    if (getPrimaryEntry().getFile().getFileSystem() instanceof AbstractNetworkFileSystem) {
	
		getCookieSet().add(new RemoteCookie() {
		    public void operations() {
		    }
		});
	    }
	} catch (FileStateInvalidException ex) {
	    // file object was invalid, making it as remote just to be safe
            getCookieSet().add(new RemoteCookie() {
                public void operations() {
                }
            });
	}    

	// Added for every file, local or remote; the handler passes the selected nodes on to
	// RemotePropertiesAction.
	getCookieSet().add(new RemotePropertyCookie() {
	    public void operations(Node[] nodes) {
		RemotePropertiesAction.doAction(nodes);
	    }
	});
    }

    /** Create node delegate for this data object.
    * @return the node delegate
    */
    protected Node createNodeDelegate()
    {
        return new MMSDataNode(this);
    }

    void addSaveCookie(SaveCookie save) {
        // Adds the cookie only when no SaveCookie is registered, so repeated modify notifications
        // neither duplicate it nor mark the object again.
        if(getCookie(SaveCookie.class) == null) {
            getCookieSet().add(save);
            setModified(true);
        }
    }

    void removeSaveCookie(SaveCookie save) {
        // Removes the cookie only when the registered one is this very instance, compared by
        // identity; any other SaveCookie stays, and the modified flag stays set.
        if(getCookie(SaveCookie.class) == save) {
            getCookieSet().remove(save);
            setModified(false);
        }
    }



    public HelpCtx getHelpCtx()
    {
        return new HelpCtx ("com.hp.openvms.netbeans.dclsupport.dcl.datasys.DCLSource"); // NOI18N
    }

    private static class MMSEditorSupport
        extends DataEditorSupport
        implements OpenCookie, EditCookie, EditorCookie, PrintCookie
    {
	/**
	 * True when the file's file system is not a NetworkFileSystem, and left false when the file
	 * system cannot be read.
	 */
	private boolean ftpFS;

        public MMSEditorSupport (MMSDataObject obj)
        {
            super (obj, new MMSEnv (obj));

	    FileObject f = obj.getPrimaryFile();
	    try {
		ftpFS = ! (f.getFileSystem() instanceof NetworkFileSystem);
	    } catch (FileStateInvalidException ex) {
		// the file should be valid, if not, then just be safe and check for the \n during saving anyway ...
	    }
            setMIMEType("text/x-mms"); // NOI18N
        }
        

        /** Method inherited from DataEditorSupport, the first that is accessible
        * from the new Save class.
        */
        protected boolean notifyModified()
        {
            // When the superclass refuses the change, no save cookie is added and false is passed
            // back.
            if (!super.notifyModified())
                return false;

            MMSEnv e = (MMSEnv) env;
            e.getMMSDataObject().addSaveCookie(e);
            return true;
        }

        /** Method inherited from DataEditorSupport, the first that is accessible
        * from the new Save class.
        */
        protected void notifyUnmodified()
        {
            super.notifyUnmodified();
            MMSEnv e = (MMSEnv) env;
            e.getMMSDataObject().removeSaveCookie(e);
        }

        /**
         * Save the document - overriding the superimplementation.
         * Writes the document with the kit and appends a trailing new line
         * where needed.
         * @param doc doc to serialize
         * @param kit kit to serialize with
         * @param stream stream to serialize to
         */
        protected void saveFromKitToStream(StyledDocument doc, EditorKit kit, OutputStream stream)
            throws IOException, BadLocationException {
            // The whole document is written from offset 0 first; the check below then looks only
            // at its last character.
            kit.write(stream, doc, 0, doc.getLength());

	    // Add a new line if the file does not yet end in a new line;
	    // skipped when ftpFS is set.
	    if ((doc.getLength() > 0) && (! ftpFS )
		&& (! doc.getText(doc.getLength()-1,1).equals("\n")))
		stream.write('\n');	  	          
        }

        /**
         * Environment that ties the editor support to the data object's primary file; it is also
         * the SaveCookie that notifyModified registers.
         */
        private static class MMSEnv
            extends DataEditorSupport.Env
            implements SaveCookie
        {

            public MMSEnv (MMSDataObject obj)
            {
                super(obj);
            }

            MMSDataObject getMMSDataObject()
            {
                return (MMSDataObject) getDataObject();
            }

            protected FileObject getFile()
            {
                return getDataObject().getPrimaryFile();
            }

            protected FileLock takeLock()
                throws IOException
            {
                return getDataObject().getPrimaryFile().lock();
            }

            public void save() throws IOException
            {
                // do save via editor supports
                ((MMSEditorSupport) findCloneableOpenSupport()).saveDocument();
                // Saving goes through the editor support so that the kit write and the trailing
                // line feed logic run, and the modified flag is then cleared explicitly.
                getDataObject().setModified(false);
            }

            public CloneableOpenSupport findCloneableOpenSupport() {
                // The object's EditCookie is the MMSEditorSupport added in init, so the cast in
                // save holds.
                return (CloneableOpenSupport) getDataObject().getCookie(EditCookie.class);
            }

        } // end of MMSEnv
    } // end of MMSEditorSupport







}
