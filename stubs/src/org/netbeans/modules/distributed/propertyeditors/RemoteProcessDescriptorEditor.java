/* Stand-in for the remote OpenVMS development module: only the members this module calls. */
package org.netbeans.modules.distributed.propertyeditors;

import java.beans.PropertyEditorSupport;

/** Shows a remote process descriptor as its command line. */
public class RemoteProcessDescriptorEditor extends PropertyEditorSupport {
    public String getAsText() {
        return String.valueOf(getValue());
    }
}
