/*
 * View object with exactly the fields of ProcessPromotion, adding none.
 */
package com.branovik.bpa.core.flow.vo;

import com.branovik.bpa.core.flow.model.ProcessPromotion;

public class ProcessPromotionVO extends ProcessPromotion {
}
