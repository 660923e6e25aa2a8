/*
 * Checks how local paths map to OpenVMS specifications and that the distributed module's reverse
 * mapping restores them.
 */
package com.hp.openvms.netbeans.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FileUtilityTest {
    @Test
    void unixPathsMapToOpenVMSSpecifications() {
        assertEquals("tmp:[a.b]run.com", FileUtility.unixPathToOpenVMSPath("/tmp/a/b/run.com", false));
        assertEquals("tmp:[a.b]", FileUtility.unixPathToOpenVMSPath("/tmp/a/b/", true));
        // A file right under the device gets the [000000] directory.
        assertEquals("tmp:[000000]run.com", FileUtility.unixPathToOpenVMSPath("/tmp/run.com", false));
        assertEquals("[.a]run.com", FileUtility.unixPathToOpenVMSPath("a/run.com", false));
        assertEquals("run.com", FileUtility.unixPathToOpenVMSPath("run.com", false));
        // An empty path has no components and maps to empty text.
        assertEquals("", FileUtility.unixPathToOpenVMSPath("", true));
        // The dot in a directory name is escaped as ^. so it is not read as a separator.
        assertEquals("tmp:[v1^.2]x.sh", FileUtility.unixPathToOpenVMSPath("/tmp/v1.2/x.sh", false));
    }

    @Test
    void windowsPathsTakeTheDriveAsDevice() {
        // The drive letter becomes the device; for C:\a with isDir true, a is the directory and
        // there is no file name.
        assertEquals("C:[a.b]run.com", FileUtility._winPathToOpenVMSPath("C:\\a\\b\\run.com", false, null));
        assertEquals("C:[a]", FileUtility._winPathToOpenVMSPath("C:\\a", true, null));
    }

    @Test
    void mappingIsUndoneForTheServer() {
        // The paths cover each form the forward mapping produces: nested directories, [000000], a
        // relative directory and an escaped dot.
        for (String p : new String[] {"/tmp/a/b/run.sh", "/tmp/run.sh", "a/run.sh", "/tmp/v1.2/x.sh"}) {
            String vms = FileUtility.unixPathToOpenVMSPath(p, false);
            assertEquals(p, org.netbeans.modules.distributed.util.FileUtility.openVMSPathToUnixPath(vms, false));
        }
    }
}
