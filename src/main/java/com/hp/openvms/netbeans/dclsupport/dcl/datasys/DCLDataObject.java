/*
 * Represents one DCL file and attaches its behaviour through the cookie set filled in init:
 * editing, compiling, local and remote execution, and remote properties. Saving follows the
 * editor's modified state. DCLEditorSupport calls addSaveCookie with its DCLEnv when the document
 * changes and removeSaveCookie when it becomes unmodified again. DCLEnv.save writes through the
 * editor support it finds by the EditCookie lookup. On save, the editor support also appends a
 * missing trailing newline for files that live on a NetworkFileSystem.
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
import org.openide.filesystems.FileSystem;
import org.openide.loaders.DataObjectExistsException;
import org.openide.loaders.MultiDataObject;
import org.openide.nodes.Node;
import org.openide.text.DataEditorSupport;
import org.openide.util.HelpCtx;
import org.openide.windows.CloneableOpenSupport;

public class DCLDataObject extends MultiDataObject {
  
  
  
  public DCLDataObject (FileObject pf, DCLDataLoader loader) throws DataObjectExistsException {
    super (pf, loader);
    init ();
  }
  
  
  private void init () {
    // The editor support is registered here so that DCLEnv can locate it later through the
    // EditCookie lookup.
    DCLEditorSupport de = new DCLEditorSupport (this);
    getCookieSet().add (de);
    getCookieSet ().add (new DCLBuildSupport.Compile (getPrimaryEntry ()));
    getCookieSet ().add (new DCLExecSupport (getPrimaryEntry ()));
    getCookieSet().add(new DCLRemoteExecSupport(getPrimaryEntry()));
    // The remote cookie's operations do nothing, while the remote property cookie passes the
    // chosen nodes to RemotePropertiesAction.
    getCookieSet ().add (new RemoteCookie ()
    {
      public void operations() {
      }
    } );
    getCookieSet ().add (new RemotePropertyCookie ()
    {
      public void operations(Node [] nodes) {
        RemotePropertiesAction.doAction(nodes);
      }
    });
    
  }
  
  
  protected Node createNodeDelegate () {
    return new DCLDataNode (this);
  }
  
  
  void addSaveCookie (SaveCookie save) {
    // Only one SaveCookie is kept: repeated modification notices find it already present and
    // change nothing.
    if (getCookie (SaveCookie.class) == null) {
      getCookieSet().add (save);
      setModified(true);
    }
  }
  
  
  void removeSaveCookie (SaveCookie save) {
    // The comparison is by identity, so a save cookie registered by anything else is left in place
    // and the modified flag stays set.
    if (getCookie (SaveCookie.class) == save) {
      getCookieSet().remove (save);
      setModified(false);
    }
  }
  
  
  public HelpCtx getHelpCtx () {
    return new HelpCtx ("com.hp.openvms.netbeans.dclsupport.dcl.datasys.DCLSource");
  }
  
  
  /**
   * Serves both as the environment of the editor support and as the SaveCookie offered while the
   * document has unsaved changes.
   */
  static class DCLEnv extends DataEditorSupport.Env implements SaveCookie {
    
    public DCLEnv (DCLDataObject obj) {
      super (obj);
    }
    
    
    DCLDataObject getDCLDataObject () {
      return (DCLDataObject) getDataObject ();
    }
    
    
    protected FileObject getFile () {
      return getDataObject ().getPrimaryFile ();
    }
    
    
    protected FileLock takeLock () throws IOException {
      return getDataObject ().getPrimaryFile ().lock ();
    }
    
    
    /* For SaveCookie interface */
    public void save () throws IOException {
      ((DCLEditorSupport)findCloneableOpenSupport ()).saveDocument ();
      
      // The flag is cleared only after the document is written, so a save that throws leaves the
      // object marked modified.
      getDataObject ().setModified (false);
    }
    
    
    public CloneableOpenSupport findCloneableOpenSupport () {
      // The EditCookie found here is the DCLEditorSupport added in init; save depends on that when
      // it casts the result.
      return (CloneableOpenSupport)getDataObject ().getCookie (EditCookie.class);
    }
    
  } // end of DCLEnv inner class
  
  
  private static class DCLEditorSupport extends DataEditorSupport 
                                        implements OpenCookie, EditCookie,
                                        EditorCookie, PrintCookie {
    
    /**
     * True when the primary file's filesystem is not a NetworkFileSystem; stays false if the
     * filesystem cannot be obtained.
     */
    private boolean ftpFS;
    
    public DCLEditorSupport (DCLDataObject obj) {
      super (obj, new DCLEnv (obj));
      FileObject fobj = obj.getPrimaryFile();
      try {
        FileSystem fs=fobj.getFileSystem();
        ftpFS = !(fs instanceof NetworkFileSystem);
      } catch (FileStateInvalidException e) {        
        // silently ignored
      }
      // The MIME type selects the editor kit and settings registered for DCL text.
      setMIMEType("text/x-dcl");
    }
    
    
    protected boolean notifyModified () {
      // If the superclass refuses the change, no save cookie is added and the call reports false.
      if (!super.notifyModified ())
        return false;
      DCLEnv e = (DCLEnv)env;
      e.getDCLDataObject ().addSaveCookie (e);
      return true;
    }
    
    
    protected void notifyUnmodified () {
      super.notifyUnmodified ();
      DCLEnv e = (DCLEnv)env;
      e.getDCLDataObject ().removeSaveCookie (e);
    }
    
    
    /**
     *  Writes the document to the stream and, unless <CODE>ftpFS</CODE> is set,
     *  appends a newline when the document does not already end with one.
     */
    protected void saveFromKitToStream(
      StyledDocument doc, EditorKit kit, 
      OutputStream stream) throws IOException, BadLocationException {
      
      kit.write(stream, doc, 0, doc.getLength ());    
      
      // An empty document never gets a newline. For example, the 11-character text
      // "$ SHOW TIME" on a NetworkFileSystem ends in "E", so a newline is written after it; the
      // same text on any other filesystem is saved unchanged.
      if (doc.getLength() > 0) {
        if (ftpFS) {
          // newline is not necessary
        } else if (!(doc.getText(doc.getLength()-1, 1).equals("\n"))) {
          // append the missing trailing newline
          stream.write('\n');
        }
      }
    } // end of saveFromKitToStream
    
  } // end of DCLEditorSupport inner class
  
  
  
}
