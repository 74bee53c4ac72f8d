/*
 * View object with exactly the fields of FlowLibrary, adding none.
 */
package com.branovik.bpa.core.flow.vo;

import com.branovik.bpa.core.flow.model.FlowLibrary;

public class FlowLibraryVO extends FlowLibrary {
}
