/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.awt;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.ChangeListener;

import org.openide.util.HelpCtx;
import org.openide.util.actions.NodeAction;
import org.openide.util.actions.SystemAction;

public class Actions {
    /** A menu item that performs a node action. */
    public static class MenuItem extends JMenuItem {
        public MenuItem(SystemAction action, boolean popup) {
            super(action.getName());
            if (action instanceof NodeAction) {
                addActionListener(e -> ((NodeAction) action).performAction());
            }
        }
    }

    public interface SubMenuModel {
        int getCount();

        String getLabel(int index);

        HelpCtx getHelpCtx(int index);

        void performActionAt(int index);

        void addChangeListener(ChangeListener l);

        void removeChangeListener(ChangeListener l);
    }

    /** A submenu whose items are read from its model each time it is about to show. */
    public static class SubMenu extends JMenu {
        private final SubMenuModel model;

        public SubMenu(SystemAction action, SubMenuModel model, boolean popup) {
            super(action.getName());
            this.model = model;
        }

        public void addNotify() {
            super.addNotify();
            removeAll();
            for (int i = 0; i < model.getCount(); i++) {
                final int index = i;
                JMenuItem item = new JMenuItem(model.getLabel(i));
                item.addActionListener(e -> model.performActionAt(index));
                add(item);
            }
        }
    }
}
