/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.loaders;

import java.io.IOException;

import org.openide.filesystems.FileObject;
import org.openide.util.actions.SystemAction;

/** A loader that recognizes one file by its extension. */
public abstract class UniFileLoader {
    private final Class representationClass;
    private ExtensionList extensions = new ExtensionList();
    private SystemAction[] actions;

    protected UniFileLoader(Class representationClass) {
        this.representationClass = representationClass;
    }

    /** Called once by the host when the loader is installed. */
    protected void initialize() {
    }

    public ExtensionList getExtensions() {
        return extensions;
    }

    public void setExtensions(ExtensionList extensions) {
        this.extensions = extensions;
    }

    public String getDisplayName() {
        return defaultDisplayName();
    }

    protected String defaultDisplayName() {
        return representationClass.getName();
    }

    public synchronized SystemAction[] getActions() {
        if (actions == null) {
            actions = defaultActions();
        }
        return actions;
    }

    protected SystemAction[] defaultActions() {
        return new SystemAction[0];
    }

    protected abstract MultiDataObject createMultiObject(FileObject primaryFile) throws DataObjectExistsException, IOException;

    protected abstract MultiDataObject.Entry createPrimaryEntry(MultiDataObject obj, FileObject primaryFile);
}
