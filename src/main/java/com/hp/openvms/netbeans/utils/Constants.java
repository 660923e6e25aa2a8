/*
 * File extensions that the module's three loaders recognize: DCL command procedures, MMS
 * description files and shell scripts.
 */
package com.hp.openvms.netbeans.utils;

public class Constants {
    public static final String[] DCL_EXTENSIONS = {"com"}; // NOI18N
    public static final String[] MMS_EXTENSIONS = {"mms"}; // NOI18N
    public static final String[] SH_EXTENSIONS = {"sh"}; // NOI18N
}
