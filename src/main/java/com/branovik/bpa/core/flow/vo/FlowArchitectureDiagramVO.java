/*
 * View object with exactly the fields of FlowArchitectureDiagram, adding none.
 */
package com.branovik.bpa.core.flow.vo;

import com.branovik.bpa.core.flow.model.FlowArchitectureDiagram;

public class FlowArchitectureDiagramVO extends FlowArchitectureDiagram {
}
