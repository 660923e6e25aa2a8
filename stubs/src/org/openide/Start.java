/*
 * Stand-in for the IDE host's start: reads the module manifest, installs the module and its
 * loaders, mounts a folder, finds the data object of a file in it and runs one action on it.
 * Usage: Start [--local] FOLDER FILE ACTION [ARGS]
 */
package org.openide;

import java.beans.PropertyEditor;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import javax.swing.JMenu;

import org.netbeans.modules.distributed.remotefs.ftpfs.FTPFileSystem;
import org.netbeans.modules.distributed.settings.DistributedSettings;
import org.netbeans.modules.distributed.util.RemoteExecCookie;
import org.netbeans.modules.distributed.util.RemotePropertyCookie;
import org.openide.actions.AbstractCompileAction;
import org.openide.cookies.CompilerCookie;
import org.openide.cookies.EditorCookie;
import org.openide.cookies.SaveCookie;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileSystem;
import org.openide.filesystems.Repository;
import org.openide.loaders.DataObject;
import org.openide.loaders.MultiDataObject;
import org.openide.loaders.UniFileLoader;
import org.openide.modules.ModuleInstall;
import org.openide.nodes.Node;
import org.openide.util.RequestProcessor;
import org.openide.util.actions.NodeAction;
import org.openide.util.actions.SystemAction;

public class Start {
    public static void main(String[] args) throws Exception {
        if (!run(args)) {
            System.exit(1);
        }
    }

    public static boolean run(String[] args) throws Exception {
        boolean local = args.length > 0 && args[0].equals("--local");
        int a = local ? 1 : 0;
        if (args.length < a + 3) {
            System.out.println("usage: Start [--local] FOLDER FILE ACTION [ARGS]");
            return false;
        }
        install();
        File dir = new File(args[a]);
        FileSystem fs = local ? new FileSystem(dir) : new FTPFileSystem(dir, new String[0]);
        Repository.getDefault().mount(fs);
        FileObject fo = fs.findResource(args[a + 1]);
        if (fo == null) {
            System.out.println("no file " + args[a + 1] + " in " + dir);
            return false;
        }
        DataObject obj = DataObject.find(fo);
        Node node = obj.getNodeDelegate();
        NodeAction.setActivatedNodes(new Node[] {node});
        String action = args[a + 2];
        String arg = args.length > a + 3 ? args[a + 3] : "";
        switch (action) {
            case "properties":
                return perform(obj, "MyPropertiesAction");
            case "set":
                return set(node, arg);
            case "edit": {
                EditorCookie ec = (EditorCookie) obj.getCookie(EditorCookie.class);
                ec.openDocument().insertString(ec.openDocument().getLength(), arg.replace("\\n", "\n"), null);
                ((SaveCookie) obj.getCookie(SaveCookie.class)).save();
                System.out.println("saved " + fo.getNameExt());
                return true;
            }
            case "template": {
                FileObject made = ((MultiDataObject) obj).getPrimaryEntry().createFromTemplate(fo.getParent(), arg);
                System.out.println("created " + made.getNameExt() + " as " + DataObject.find(made).getClass().getSimpleName());
                return true;
            }
            case "compile":
            case "build":
                return AbstractCompileAction.compile(Collections.enumeration(Collections.singleton(obj.getCookie(CompilerCookie.class))),
                        fo.getNameExt(), action.equals("build") ? CompilerCookie.Build.class : CompilerCookie.Compile.class);
            case "execute":
                return perform(obj, "ExecAction");
            case "remote-execute":
                ((RemoteExecCookie) obj.getCookie(RemoteExecCookie.class)).start();
                return true;
            case "remote-properties":
                try {
                    ((RemotePropertyCookie) obj.getCookie(RemotePropertyCookie.class)).operations(new Node[] {node});
                } catch (java.awt.HeadlessException e) {
                    System.out.println("(no display: the dialog is not opened)");
                }
                return true;
            case "targets":
            case "run-target":
                return targets(obj, action.equals("run-target") ? arg : null);
            default:
                System.out.println("unknown action " + action);
                return false;
        }
    }

    /** Installs the module that the manifest on the class path names, and its loaders. */
    static void install() throws Exception {
        Enumeration urls = Start.class.getClassLoader().getResources("META-INF/MANIFEST.MF");
        while (urls.hasMoreElements()) {
            Manifest mf;
            try (InputStream in = ((URL) urls.nextElement()).openStream()) {
                mf = new Manifest(in);
            }
            String install = mf.getMainAttributes().getValue("OpenIDE-Module-Install");
            if (install == null) {
                continue;
            }
            ((ModuleInstall) Class.forName(className(install)).getDeclaredConstructor().newInstance()).restored();
            for (Object e : mf.getEntries().entrySet()) {
                Map.Entry entry = (Map.Entry) e;
                if ("Loader".equals(((Attributes) entry.getValue()).getValue("OpenIDE-Module-Class"))) {
                    DataObject.registerLoader((UniFileLoader) Class.forName(className((String) entry.getKey())).getDeclaredConstructor().newInstance());
                }
            }
            System.out.println("installed " + mf.getMainAttributes().getValue("OpenIDE-Module-Name")
                    + "; remote objects: " + String.join(",", DistributedSettings.getDefault().getRemoteObjList()));
        }
    }

    private static String className(String resource) {
        return resource.replaceAll("\\.class$", "").replace('/', '.');
    }

    /** Performs the loader's action of that class name when it is enabled, as its menu item would. */
    private static boolean perform(DataObject obj, String name) {
        SystemAction[] actions = obj.getLoader().getActions();
        for (int i = 0; i < actions.length; i++) {
            if (actions[i] != null && actions[i].getClass().getSimpleName().equals(name)) {
                NodeAction na = (NodeAction) actions[i];
                if (!na.isEnabled()) {
                    System.out.println(na.getName() + " is not enabled here (" + System.getProperty("os.name") + ")");
                    return false;
                }
                na.performAction();
                return true;
            }
        }
        System.out.println("no " + name + " for " + obj.getPrimaryFile().getNameExt());
        return false;
    }

    /** Sets a property of the node's sheet, by name or display name, through its editor. */
    private static boolean set(Node node, String assignment) throws Exception {
        int eq = assignment.indexOf('=');
        String name = assignment.substring(0, Math.max(eq, 0));
        Node.PropertySet[] sets = node.getPropertySets();
        for (int s = 0; s < sets.length; s++) {
            Node.Property[] ps = sets[s].getProperties();
            for (int p = 0; p < ps.length; p++) {
                if (ps[p].getName().equals(name) || ps[p].getDisplayName().equals(name)) {
                    PropertyEditor ed = ps[p].getPropertyEditor();
                    ed.setAsText(assignment.substring(eq + 1));
                    ps[p].setValue(ed.getValue());
                    System.out.println(ps[p].getDisplayName() + " = " + ps[p].getValue());
                    return true;
                }
            }
        }
        System.out.println("no property " + name);
        return false;
    }

    /** Lists the targets of the run-targets submenu, or runs the one named. */
    private static boolean targets(DataObject obj, String target) throws Exception {
        SystemAction[] actions = obj.getLoader().getActions();
        for (int i = 0; i < actions.length; i++) {
            if (actions[i] instanceof org.openide.util.actions.Presenter.Popup) {
                if (!((NodeAction) actions[i]).isEnabled()) {
                    System.out.println(actions[i].getName() + " is not enabled for " + obj.getPrimaryFile().getNameExt());
                    return false;
                }
                JMenu menu = (JMenu) ((org.openide.util.actions.Presenter.Popup) actions[i]).getPopupPresenter();
                menu.addNotify();
                for (int k = 0; k < menu.getItemCount(); k++) {
                    if (target == null) {
                        System.out.println("target: " + menu.getItem(k).getText());
                    } else if (menu.getItem(k).getText().equals(target)) {
                        menu.getItem(k).doClick(0);
                        RequestProcessor.waitFinished();
                        return true;
                    }
                }
                if (target != null) {
                    System.out.println("no target " + target + " in " + obj.getPrimaryFile().getNameExt());
                }
                return target == null;
            }
        }
        System.out.println("no targets action for " + obj.getPrimaryFile().getNameExt());
        return false;
    }
}
