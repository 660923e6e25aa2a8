/* Stand-in for the remote OpenVMS development module: only the members this module calls. */
package org.netbeans.modules.distributed.propertyeditors;

import java.beans.PropertyEditorSupport;

import org.netbeans.modules.distributed.remotefs.core.RemoteFSFile;

/** Edits a remote path as text; empty text means no path. */
public class FileEditor extends PropertyEditorSupport {
    public String getAsText() {
        return getValue() == null ? "" : ((RemoteFSFile) getValue()).getPath();
    }

    public void setAsText(String text) {
        setValue(text.trim().equals("") ? null : new RemoteFSFile(text.trim()));
    }
}
