/*
 * View object with exactly the fields of AssociationFile, adding none.
 */
package com.branovik.bpa.core.flow.vo;

import com.branovik.bpa.core.flow.model.AssociationFile;

public class AssociationFileVO extends AssociationFile {
}
