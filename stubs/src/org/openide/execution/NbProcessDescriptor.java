/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.execution;

import java.io.IOException;
import java.text.Format;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A command: a process and its arguments, both formatted before it starts. */
public class NbProcessDescriptor {
    private final String process;
    private final String arguments;

    public NbProcessDescriptor(String process, String arguments) {
        this(process, arguments, null);
    }

    public NbProcessDescriptor(String process, String arguments, String info) {
        this.process = process;
        this.arguments = arguments;
    }

    public String getProcessName() {
        return process;
    }

    public String getArguments() {
        return arguments;
    }

    public Process exec(Format format) throws IOException {
        List cmd = new ArrayList();
        cmd.add(format.format(process));
        String args = format.format(arguments).trim();
        if (!args.equals("")) {
            cmd.addAll(Arrays.asList(args.split("\\s+")));
        }
        return new ProcessBuilder(cmd).start();
    }
}
