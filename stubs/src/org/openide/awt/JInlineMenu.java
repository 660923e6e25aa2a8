/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.awt;

import javax.swing.JMenuItem;

/** A menu item standing for several items placed inline. */
public class JInlineMenu extends JMenuItem {
    private JMenuItem[] items = new JMenuItem[0];

    public void setMenuItems(JMenuItem[] items) {
        this.items = items;
    }
}
