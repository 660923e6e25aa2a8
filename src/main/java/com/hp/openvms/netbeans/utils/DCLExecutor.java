/*
 * Runs a list of command lines with the local command interpreter: the lines are written to the
 * given command file, which cmd runs on Windows and sh elsewhere. Mode 0 asks for a new terminal
 * window (an xterm on the display); where none can be opened, and in any other mode, the file runs
 * in the returned process itself.
 */
package com.hp.openvms.netbeans.utils;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import org.openide.util.Utilities;

public class DCLExecutor {
    public static final int NEW_TERMINAL = 0;

    public static Process execute(String tmpFile, String[] cmds, int mode) throws IOException {
        try (PrintWriter w = new PrintWriter(new FileWriter(tmpFile))) {
            for (int i = 0; i < cmds.length; i++) {
                w.println(cmds[i]);
            }
        }
        String[] run = Utilities.isWindows() ? new String[] {"cmd", "/c", tmpFile} : new String[] {"sh", tmpFile}; // NOI18N
        if (mode == NEW_TERMINAL && !Utilities.isWindows() && System.getenv("DISPLAY") != null) { // NOI18N
            try {
                return Runtime.getRuntime().exec(new String[] {"xterm", "-hold", "-e", "sh", tmpFile}); // NOI18N
            } catch (IOException noTerminal) {
                // no terminal program: run in this process below
            }
        }
        return Runtime.getRuntime().exec(run);
    }
}
