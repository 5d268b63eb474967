/*
 * Adds nothing to androidx FileProvider; all behavior, including which paths are shared, comes
 * from the base class and its configuration.
 */
package com.daldanex.app.fileprovider;

import androidx.core.content.FileProvider;

public class FilesProvider extends FileProvider {

}
