/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.loaders;

public class DataObjectExistsException extends java.io.IOException {
}
