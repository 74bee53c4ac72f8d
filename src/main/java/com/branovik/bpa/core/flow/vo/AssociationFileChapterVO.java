/*
 * View object with exactly the fields of AssociationFileChapter, adding none.
 */
package com.branovik.bpa.core.flow.vo;

import com.branovik.bpa.core.flow.model.AssociationFileChapter;

public class AssociationFileChapterVO extends AssociationFileChapter {
}
