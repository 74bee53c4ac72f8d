/*
 * View object with exactly the fields of AssociatedElements, adding none.
 */
package com.branovik.bpa.core.flow.vo;

import com.branovik.bpa.core.flow.model.AssociatedElements;

public class AssociatedElementsVO extends AssociatedElements {
}
