/*
 * Runs the module's commands end to end through Start.run on a fresh temporary folder and checks
 * what they print to standard output or leave on disk. Each call passes the folder first, then a
 * file name, a command and its arguments, and a setting stored by one set call is read back by
 * later calls. Three fixture files cover the three loaders: a DCL procedure with a __NAME__
 * placeholder, a shell script and an MMS description. A few tests also build compilers, formats
 * and actions directly to check the commands they compose and when they are enabled.
 */
package com.hp.openvms.netbeans.dclsupport;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JMenu;

import com.hp.openvms.netbeans.dclsupport.dcl.RemoteDCLRunTargetsAction;
import com.hp.openvms.netbeans.dclsupport.dcl.RemotePropertiesAction;
import com.hp.openvms.netbeans.dclsupport.dcl.SHCompilerType;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openide.Start;
import org.openide.compiler.CompilerType;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.actions.NodeAction;

/** Each job of the module, run the way the host's start joins it. */
class JobsTest {
    /**
     * JUnit gives each test its own empty folder, so the fixtures below are written anew every
     * time.
     */
    @TempDir
    Path dir;

    @BeforeEach
    void files() throws Exception {
        Files.writeString(dir.resolve("t.com"), "$ write sys$output \"hi __NAME__\"\n");
        Files.writeString(dir.resolve("t.sh"), "echo hello from sh\n");
        // The first rule continues onto the next line with a trailing hyphen, the # line is a
        // comment that must not show as a target, and clean is a second target;
        // targetsAreListedAndOneRuns expects them listed as all and clean.
        Files.writeString(dir.resolve("b.mms"), "ALL : A.OBJ -\n  B.OBJ\n# x : y\nclean depends_on all\n");
    }

    /**
     * System.out is restored in the finally block even when Start.run throws, so a failing call
     * does not swallow the output of later ones; autoflush makes every println reach the buffer
     * before it is read.
     */
    private String run(String... args) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            // The folder always goes first: run("t.sh", "build") calls Start.run with {dir,
            // "t.sh", "build"}.
            String[] all = new String[args.length + 1];
            all[0] = dir.toString();
            System.arraycopy(args, 0, all, 1, args.length);
            Start.run(all);
        } finally {
            System.setOut(old);
        }
        return out.toString();
    }

    /**
     * For a folder /tmp/junit1 this gives tmp:[junit1], since the first component becomes the
     * device and the rest the directory.
     */
    private String vmsDir() {
        return com.hp.openvms.netbeans.utils.FileUtility.unixPathToOpenVMSPath(dir.toString(), true);
    }

    @Test
    void installRegistersExtensionsAndPropertiesShowTheSheet() throws Exception {
        String out = run("t.sh", "properties");
        // The com extension registered at install shows in the output, and the shell compiler's
        // default command is bash {file}.
        assertTrue(out.contains("remote objects: com"), out);
        assertTrue(out.contains("External Compiler (cqpDclExternalCompiler) = bash {file}"), out);
    }

    @Test
    void buildSettingIsKeptForTheNextStart() throws Exception {
        // Each set is a separate Start.run, so the properties call below passes only if both
        // values were stored and loaded again.
        run("t.com", "set", "cqpDclExternalCompiler=echo run {file}");
        run("t.com", "set", "cpqDclBuildDirectory=" + dir.resolve("out"));
        String out = run("t.com", "properties");
        assertTrue(out.contains("(cqpDclExternalCompiler) = echo run {file}"), out);
        assertTrue(out.contains("(cpqDclBuildDirectory) = " + dir.resolve("out")), out);
        // Changing the shell compiler type's command and then putting the old one back must leave
        // the build directory set on t.sh in place.
        run("t.sh", "set", "cpqDclBuildDirectory=" + dir.resolve("out"));
        SHCompilerType sh = (SHCompilerType) CompilerType.find(SHCompilerType.class);
        String projectDefault = sh.getExternalCompilerString();
        sh.setExternalCompilerString("sh {file}");
        sh.setExternalCompilerString(projectDefault);
        assertTrue(run("t.sh", "properties").contains("(cpqDclBuildDirectory) = " + dir.resolve("out")));
    }

    @Test
    void editSavesThroughTheEditorCookie() throws Exception {
        run("t.sh", "edit", "echo more");
        // The appended line is saved after the original content, each ending in a newline.
        assertEquals("echo hello from sh\necho more\n", Files.readString(dir.resolve("t.sh")));
    }

    @Test
    void templateSubstitutesTheName() throws Exception {
        assertTrue(run("t.com", "template", "fresh").contains("created fresh.com as DCLDataObject"));
        // The new file takes the template's extension, and __NAME__ is replaced by the name given.
        assertEquals("$ write sys$output \"hi fresh\"\n", Files.readString(dir.resolve("fresh.com")));
    }

    @Test
    void buildRunsTheComposedCommandsLocallyForEachKind() throws Exception {
        assertTrue(run("t.sh", "build").contains("hello from sh"));
        // With the compiler set to echo, the output shows {file} expanded to the file's local
        // absolute path.
        run("t.com", "set", "cqpDclExternalCompiler=echo dcl {file}");
        assertTrue(run("t.com", "build").contains("dcl " + dir.resolve("t.com")));
        run("b.mms", "set", "cqpDclExternalCompiler=echo mms {file}");
        assertTrue(run("b.mms", "build").contains("mms " + dir.resolve("b.mms")));
    }

    @Test
    void compileSendsOpenVMSPathsToTheServer() throws Exception {
        // The script prints its working directory, which shows where the compile ran.
        Files.writeString(dir.resolve("t.sh"), "pwd\n");
        Files.createDirectory(dir.resolve("out"));
        run("t.sh", "set", "cpqDclBuildDirectory=" + dir.resolve("out"));
        String out = run("t.sh", "compile");
        // The compile must run in the build directory, compared by its real path with links
        // resolved, and then report Finished.
        assertTrue(out.contains(dir.resolve("out").toRealPath() + "\n") && out.contains("Finished t.sh"), out);
    }

    @Test
    void compileWithoutServerOrConnectionReportsTheModuleError() throws Exception {
        // An empty server name makes the mounted file system report no server, and connected set
        // to false leaves the server without a runtime; each property is cleared in finally so
        // other tests see the defaults.
        System.setProperty("distributed.server", "");
        try {
            assertTrue(run("t.sh", "compile").contains("No matching remote server is found."));
        } finally {
            System.clearProperty("distributed.server");
        }
        System.setProperty("distributed.connected", "false");
        try {
            assertTrue(run("t.sh", "compile").contains("Remote server is diconnected."));
        } finally {
            System.clearProperty("distributed.connected");
        }
    }

    @Test
    void executeIsLeftToOpenVMSHosts() throws Exception {
        // Running t.com directly is refused on this host with a message instead of being started.
        assertTrue(run("t.com", "execute").contains("is not enabled here"));
    }

    @Test
    void remoteExecuteRunsTheScriptInItsMappedDirectory() throws Exception {
        Files.writeString(dir.resolve("t.sh"), "pwd\n");
        // The script prints its working directory, so the output shows it ran in the folder that
        // holds t.sh.
        assertTrue(run("t.sh", "remote-execute").contains(dir.toRealPath().toString()));
    }

    @Test
    void targetsAreListedAndOneRuns() throws Exception {
        String out = run("b.mms", "targets");
        // The comment line in b.mms must not be taken for a target.
        assertTrue(out.contains("target: all") && out.contains("target: clean") && !out.contains("target: #"), out);
        // {target} and {file} in the command are filled from the chosen target and the file's
        // local path.
        run("b.mms", "set", "cqpDclExternalCompiler=echo target={target} file={file}");
        assertTrue(run("b.mms", "run-target", "clean").contains("target=clean file=" + dir.resolve("b.mms")));
        // An unknown target gives a message naming it and the file rather than a run.
        assertTrue(run("b.mms", "run-target", "none").contains("no target none in b.mms"));
        JMenu menu = (JMenu) new RemoteDCLRunTargetsAction().getPopupPresenter();
        // addNotify is called twice to check that filling the menu again does not add its items a
        // second time; two items remain, one per target.
        menu.addNotify();
        menu.addNotify();
        assertEquals(2, menu.getItemCount());
    }

    @Test
    void remotePropertiesShowTheRemoteSheet() throws Exception {
        String out = run("t.sh", "remote-properties");
        // vmsDir gives a form such as tmp:[junit1], so replacing its closing bracket yields
        // tmp:[junit1]t.sh, the file's OpenVMS specification.
        assertTrue(out.contains("Remote File Path (Remote File Path) = " + vmsDir().replace("]", "]t.sh")), out);
        RemotePropertiesAction action = new RemotePropertiesAction();
        // No nodes are set here, so the action is enabled by the ones the run left activated.
        assertTrue(action.isEnabled());
        // An empty selection disables the action.
        NodeAction.setActivatedNodes(new Node[0]);
        assertFalse(action.isEnabled());
        // So does a plain leaf node that no file backs, for both this action and the targets
        // action.
        NodeAction.setActivatedNodes(new Node[] {new AbstractNode(Children.LEAF)});
        assertFalse(action.isEnabled());
        assertFalse(new RemoteDCLRunTargetsAction().isEnabled());
    }

    @Test
    void localMountHasNoRemoteTargets() throws Exception {
        PrintStream old = System.out;
        System.setOut(new PrintStream(new ByteArrayOutputStream()));
        try {
            // With --local before the folder, listing targets fails and Start.run returns false;
            // its output is discarded.
            assertFalse(Start.run(new String[] {"--local", dir.toString(), "b.mms", "targets"}));
        } finally {
            System.setOut(old);
        }
    }

    @Test
    void composedCommandsSetTheDefaultDirectoryBeforeTheCommand() throws Exception {
        run("t.sh", "properties");
        org.openide.loaders.DataObject obj = org.openide.loaders.DataObject.find(
                new org.openide.filesystems.FileSystem(dir.toFile()).findResource("t.sh"));
        org.openide.compiler.ExternalCompiler[] cs = {new com.hp.openvms.netbeans.dclsupport.dcl.DCLCompiler(
                org.openide.cookies.CompilerCookie.Build.class, obj.getPrimaryFile(), null, null, null)};
        // Both lists first set the default directory to the file's folder; with false the file is
        // given by its local path, with true by its OpenVMS specification, such as
        // tmp:[junit1]t.sh.
        assertArrayEquals(new String[] {"set default " + vmsDir(), "bash " + dir.resolve("t.sh")},
                new com.hp.openvms.netbeans.dclsupport.dcl.DCLCompilerGroup.DCLFormat(cs, false).getCmds());
        assertArrayEquals(new String[] {"set default " + vmsDir(), "bash " + vmsDir() + "t.sh"},
                new com.hp.openvms.netbeans.dclsupport.dcl.DCLCompilerGroup.DCLFormat(cs, true).getCmds());
    }

    @Test
    void aCompilerTypeRejectsAnotherKindOfFile() throws Exception {
        run("t.sh", "properties");
        org.openide.loaders.DataObject sh = org.openide.loaders.DataObject.find(
                new org.openide.filesystems.FileSystem(dir.toFile()).findResource("t.sh"));
        org.openide.compiler.CompilerJob job = new org.openide.compiler.CompilerJob();
        // A DCL compiler type is handed the shell script, so the job it prepares fails on start.
        new com.hp.openvms.netbeans.dclsupport.dcl.DCLCompilerType().prepareJob(job, org.openide.cookies.CompilerCookie.Build.class, sh);
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            assertFalse(job.start());
        } finally {
            System.setOut(old);
        }
        // The reason is printed to standard output, which is why output is captured around
        // job.start.
        assertTrue(out.toString().contains("DCL Compiler cannot compile t.sh"), out.toString());
    }
}
