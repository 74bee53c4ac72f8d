/*
 * View object with exactly the fields of EssentialFactor, adding none.
 */
package com.branovik.bpa.core.flow.vo;

import com.branovik.bpa.core.flow.model.EssentialFactor;

public class EssentialFactorVO extends EssentialFactor {
}
