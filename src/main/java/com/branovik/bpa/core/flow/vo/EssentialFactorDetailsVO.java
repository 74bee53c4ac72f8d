/*
 * View object with exactly the fields of EssentialFactorDetails, adding none.
 */
package com.branovik.bpa.core.flow.vo;

import com.branovik.bpa.core.flow.model.EssentialFactorDetails;

public class EssentialFactorDetailsVO extends EssentialFactorDetails {
}
