/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide;

/** Prints each notification instead of opening a dialog. */
public class DialogDisplayer {
    private static final DialogDisplayer DEFAULT = new DialogDisplayer();

    public static DialogDisplayer getDefault() {
        return DEFAULT;
    }

    public Object notify(NotifyDescriptor d) {
        String kind = d.getMessageType() == NotifyDescriptor.WARNING_MESSAGE ? "WARNING" : "MESSAGE";
        System.out.println(kind + ": " + d.getMessage());
        return null;
    }
}
