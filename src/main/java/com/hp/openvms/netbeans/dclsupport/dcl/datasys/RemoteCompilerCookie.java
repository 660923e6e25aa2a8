/*
 * Declares nothing beyond CompilerCookie; it serves only as a distinct cookie type.
 */
package com.hp.openvms.netbeans.dclsupport.dcl.datasys;

import org.openide.cookies.CompilerCookie;

public interface RemoteCompilerCookie
    extends CompilerCookie
{
}
