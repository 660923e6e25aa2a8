/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.util.actions;

import javax.swing.JMenuItem;

public interface Presenter {
    interface Popup extends Presenter {
        JMenuItem getPopupPresenter();
    }
}
